/*
 * Builds DDLMetadata objects the same way the app-server factory builds its metadata: from a
 * stream, a file name or alias, a Provider, or MetadataSpecs, each ending in a DDLMetadataImpl.
 * Stream and file input are parsed into a DOM document, and its root element is passed on.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DDLMetadata;
import com.ibm.bpm.db.config.metadata.DDLMetadataFactory;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.InputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DDLMetadataFactoryImpl implements DDLMetadataFactory{

    public DDLMetadata create(InputStream is) throws MetadataException {
        
        Document doc =   MetadataUtils.loadMetaData(is);
        Element providerElement = doc.getDocumentElement();
        // create DDLMetadata instance
        DDLMetadata ddlMetadata = new DDLMetadataImpl(providerElement);
        return ddlMetadata;
    }

    public DDLMetadata create(String fileName) throws MetadataException {
        // Names that do not end in lower-case "xml" are piped through MetadataUtils into a stream;
        // "ddl.xml" is loaded as a file, but "ddl" is not.
        if (!fileName.endsWith("xml")) {
            // assume its an id or alias
            InputStream is = MetadataUtils.pipeMetadata2IS(fileName,"xml");  
           return  create(is);
        } else {
            Document doc =   MetadataUtils.loadMetaData(fileName);
            Element providerElement = doc.getDocumentElement();
            // create DDLMetadata instance
            DDLMetadata ddlMetadata = new DDLMetadataImpl(providerElement);
            return ddlMetadata;      
        }
     
      
    }

    public DDLMetadata create(Provider provider) throws MetadataException {
        // create DDLMetadata instance
        DDLMetadata ddlMetadata = new DDLMetadataImpl(provider);
        return ddlMetadata;
    }
    
    /**
     * Unlike the app-server factory, this one accepts a Provider here. A null input fails on
     * input.getClass() with a NullPointerException.
     */
    public DDLMetadata create(Object input) throws MetadataException {
       
        if (input instanceof String){
            String fileName = (String)input;
            return create(fileName);
        } else if (input instanceof InputStream) {
            return create((InputStream)input);
        } else if (input instanceof Provider) {
            return create((Provider)input);
        } else if (input instanceof MetadataSpecs) {
        	return create((MetadataSpecs)input);
        } else {
            throw new MetadataException("The input is not a supported type. Input type = "+input.getClass());
        }
    }

	public DDLMetadata create(MetadataSpecs specs) throws MetadataException {
		// Only the dbTypeKey is taken from the specs; no provider key is passed on.
		DbTypeKey key = specs.getDbTypeKey();
		return new DDLMetadataImpl(specs.getProvider(),key);
	}

}
