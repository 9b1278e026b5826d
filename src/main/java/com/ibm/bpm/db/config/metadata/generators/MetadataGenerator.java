/*
 * Generator contract: generate yields an OutputStream or throws MetadataException, and getSpecs
 * and getFormatter return the generator's specs and formatter.
 */
package com.ibm.bpm.db.config.metadata.generators;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbSpecs;

import java.io.OutputStream;

public interface MetadataGenerator {
    public OutputStream generate() throws MetadataException;
    public DbSpecs getSpecs();
    public MetadataFormatter getFormatter();
}
