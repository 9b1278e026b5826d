package com.ibm.bpm.db.config.metadata.helpers;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DDLMetadata;
import com.ibm.bpm.db.config.metadata.DDLMetadataFactory;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.Property;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * helper class that provides added functionality to expose specific APIs to the metadata
 * that may be needed by clients of the metadata api
 */
public class DDLMetadataHelper {

	private static final String SOURCE_CLASS = DDLMetadataHelper.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);
	
	/** Metadata object that this helper extends*/
	public DDLMetadata DDLmetadata;

	/**
	 * constructor, uses the WBI_CommonDB component when given a .dbDesign file
	 * @param metadataFile
	 * @throws MetadataException
	 */
	public DDLMetadataHelper(String metadataFile) throws MetadataException{
		// The ".dbDesign" ending is checked case-sensitively. For such a file the WBI_CommonDB
		// component's specs are used; any other path is loaded directly as metadata.
		if (metadataFile.endsWith(".dbDesign")){
			DbDesignSpecs designSpec = DbDesignSpecsFactory.INSTANCE.create(metadataFile);
			MetadataSpecs metadataSpec = designSpec.getComponentSpecs("WBI_CommonDB").getMetadataSpecs();
			this.DDLmetadata = DDLMetadataFactory.INSTANCE.create(metadataSpec); 
		} else {
			this.DDLmetadata = DDLMetadataFactory.INSTANCE.create(metadataFile);
		}
	}
	

	public DDLMetadataHelper(String comp, String metadataFile) throws MetadataException{
		// The component is chosen by comp; for any path not ending in ".dbDesign", comp is
		// ignored.
		if (metadataFile.endsWith(".dbDesign")){
			DbDesignSpecs designSpec = DbDesignSpecsFactory.INSTANCE.create(metadataFile);
			MetadataSpecs metadataSpec = designSpec.getComponentSpecs(comp).getMetadataSpecs();
			this.DDLmetadata = DDLMetadataFactory.INSTANCE.create(metadataSpec); 
		} else {
			this.DDLmetadata = DDLMetadataFactory.INSTANCE.create(metadataFile);
		}
	}

	/**
	 * Returns the Database section property specified by name
	 * @param propName
	 * @return property value or default, whichever is not empty
	 */
	public String getDataseObjectsProp(String propName) {
		// The lookup follows the same rule as getGenericProp. The last property with a matching
		// name wins, and a non-empty value beats the default. A match with both empty leaves the
		// earlier result. Returns null when nothing matches.
		final String SOURCE_METHOD = "getDataseObjectsProp";	
		List<Property> props = DDLmetadata.getDatabaseProperties();
		Iterator<Property> it = props.iterator();
		Property prop = null;
		String propValue = null;
		while (it.hasNext()) {
			prop = it.next();
			if (prop.getName().equals(propName)) {
				if (!prop.getValue().equals("")){
					propValue = prop.getValue();
				} else {
					if (!prop.getDefaultValue().equals(""))
					propValue = prop.getDefaultValue();				
				}				
			}
		}
		logDebugMessage(Level.FINE, SOURCE_METHOD, "propValue : " + propValue);
		return propValue;
	}


	
	/**
	 * Utility method to log a debug message if the logger is loggable
	 * @param level
	 * @param method
	 * @param message
	 */
	private static void logDebugMessage(Level level, String method, String message) {
		if (logger.isLoggable(level)) {
			logger.logp(level, SOURCE_CLASS, method, message);
		}
	}
}
