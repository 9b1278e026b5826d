/*
 * Entry point for creating DbDesignSpecs from an id and name, from an output directory and design
 * id, or from a string. It also lists the designs available in a directory.
 */
package com.ibm.bpm.db.config.metadata;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.impl.DbDesignSpecsFactoryImpl;

import java.io.File;
import java.util.Set;

public interface DbDesignSpecsFactory {

	/**
	 * Implicitly static and final: a single shared implementation built when the interface is
	 * initialized.
	 */
	public final static DbDesignSpecsFactory INSTANCE = 
		new DbDesignSpecsFactoryImpl();

	public abstract DbDesignSpecs create(String id, String name)
			throws MetadataException;

	public abstract DbDesignSpecs create(File outDir, String designId) 
			throws MetadataException;

	public abstract DbDesignSpecs create(String comp_config)
			throws MetadataException;

	/**
	 * Returns a Set, so any design name found more than once appears only once.
	 */
	public abstract Set<String> getAllDesigns(String directory) throws MetadataException;
}
