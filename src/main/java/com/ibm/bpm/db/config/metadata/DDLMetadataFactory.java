/*
 * Entry point for building DDLMetadata from a stream, a string, a Provider, a general object or a
 * MetadataSpecs. Each overload declares MetadataException for input it cannot turn into metadata.
 */
package com.ibm.bpm.db.config.metadata;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.impl.DDLMetadataFactoryImpl;
import com.ibm.bpm.db.config.metadata.impl.Provider;

import java.io.InputStream;

public interface DDLMetadataFactory {

	/**
	 * Implicitly static and final, so one implementation instance is created when the interface is
	 * initialized and is shared by all callers.
	 */
	public final static DDLMetadataFactory INSTANCE = 
		new DDLMetadataFactoryImpl();

	public abstract DDLMetadata create(InputStream is)
			throws MetadataException;

	public abstract DDLMetadata create(String comp_config)
			throws MetadataException;

	public abstract DDLMetadata create(Provider provider
                                             )
			throws MetadataException;

	public abstract DDLMetadata create(Object specs)
			throws MetadataException;

	public abstract DDLMetadata create(MetadataSpecs metadataSpecs
                                             )
			throws MetadataException;

}
