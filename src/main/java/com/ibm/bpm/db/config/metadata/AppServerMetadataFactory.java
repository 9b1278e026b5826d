/*
 * Entry point for building AppServerMetadata from several kinds of input (a stream, a string, a
 * general object, a Provider or a MetadataSpecs). Each overload declares MetadataException for
 * input it cannot turn into metadata.
 */
package com.ibm.bpm.db.config.metadata;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.impl.AppServerMetadataFactoryImpl;
import com.ibm.bpm.db.config.metadata.impl.Provider;

import java.io.InputStream;

public interface AppServerMetadataFactory {

	/**
	 * Interface fields are implicitly static and final, so this one implementation instance is
	 * created when the interface is initialized and is shared by every caller.
	 */
	public final static AppServerMetadataFactory INSTANCE = new AppServerMetadataFactoryImpl();

	public abstract AppServerMetadata create(InputStream is)
			throws MetadataException;

	public abstract AppServerMetadata create(String comp_config)
			throws MetadataException;

	public abstract AppServerMetadata create(Object specs)
			throws MetadataException;

	public abstract AppServerMetadata create(Provider provider)
			throws MetadataException;

	public abstract AppServerMetadata create(MetadataSpecs metadataSpecs)
			throws MetadataException;

}
