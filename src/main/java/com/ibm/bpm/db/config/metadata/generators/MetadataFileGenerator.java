/*
 * Extends MetadataGenerator with an output directory and file name; setting the directory can be
 * asked to create it, and may fail with MetadataException.
 */
package com.ibm.bpm.db.config.metadata.generators;

import com.ibm.bpm.db.config.exceptions.MetadataException;

public interface MetadataFileGenerator extends MetadataGenerator {
    public String getOutputFileDir();
    public String getOutputFileName();
    public void setOutputFileDir(String outDir, boolean createIfNotExists) throws MetadataException;
    public void setOutputFileName(String outName);
}
