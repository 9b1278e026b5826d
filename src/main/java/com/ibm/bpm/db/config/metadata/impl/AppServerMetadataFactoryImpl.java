/*
 * Builds AppServerMetadata objects from an XML stream, a file name or alias, a Provider, or
 * MetadataSpecs, each ending in an AppServerMetadataImpl. Stream and file input are parsed into a
 * DOM document, and its root element is handed to the implementation, which builds the Provider
 * from it. The Object overload only dispatches to the typed overloads.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.AppServerMetadata;
import com.ibm.bpm.db.config.metadata.AppServerMetadataFactory;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * AppServerMetadataFactoryImpl
 *
 */
public class AppServerMetadataFactoryImpl implements AppServerMetadataFactory{

    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadataFactory#create(java.io.InputStream)
     */
    public AppServerMetadata create(InputStream is) throws MetadataException{     
        // The whole stream is parsed into a document before its root element is read.
        Document doc =   MetadataUtils.loadMetaData(is);
        Element providerElement = doc.getDocumentElement();
        // create AppServerMetadata instance
        AppServerMetadata appMetadata = new AppServerMetadataImpl(providerElement);
        return appMetadata;
    }

    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadataFactory#create(java.lang.String)
     */
    public AppServerMetadata create(String fileName) throws MetadataException{
        // The suffix test is case sensitive: "component.xml" is loaded as a file, while
        // "component" or "COMPONENT.XML" is piped through MetadataUtils into a stream and parsed
        // by the InputStream overload.
        if (!fileName.endsWith("xml")) {
            // assume its an id or alias
            InputStream is = MetadataUtils.pipeMetadata2IS(fileName,"xml");  
           return  create(is);
        } else {
            Document doc =   MetadataUtils.loadMetaData(fileName);
            Element providerElement = doc.getDocumentElement();
            // create AppServerMetadata instance
            AppServerMetadata appMetadata = new AppServerMetadataImpl(providerElement);
            return appMetadata;      
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadataFactory#create(com.ibm.bpm.db.config.metadata.impl.Provider)
     */
    public AppServerMetadata create(Provider provider) throws MetadataException{
        // create AppServerMetadata instance
        AppServerMetadata appMetadata = new AppServerMetadataImpl(provider);
        return appMetadata;
    }

    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadataFactory#create(java.lang.Object)
     */
    public AppServerMetadata create(Object input) throws MetadataException {
        // Dispatch covers String, InputStream and MetadataSpecs. Any other type, a Provider
        // included, raises MetadataException, and a null input fails on input.getClass() with a
        // NullPointerException.
        if (input instanceof String){
            String fileName = (String)input;
            return create(fileName);
        } else if (input instanceof InputStream) {
            return create((InputStream)input);
        } else if (input instanceof MetadataSpecs) {
            return create((MetadataSpecs)input);
        } else {
            throw new MetadataException("The input is not a supported type. Input type = "+input.getClass());
        }
    }

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadataFactory#create(com.ibm.bpm.db.config.metadata.MetadataSpecs)
	 */
	public AppServerMetadata create(MetadataSpecs specs) throws MetadataException {
		// Either key may be null; AppServerMetadataImpl then takes the provider's only dbType and
		// that dbType's own provider key.
		DbTypeKey key = specs.getDbTypeKey();
		DbProviderKey providerKey = specs.getDbProviderKey();
		return new AppServerMetadataImpl(specs.getProvider(),key,providerKey);
	}

}
