/*
 * Writes a component's metadata specs through either an xml formatter or a properties formatter.
 * The specs come from an input file, from a component type plus install root, or are passed in
 * directly. The formatter is picked from the output file name if one was set first, and otherwise
 * the properties formatter is used, which receives specsLocation and wasHome. The default file
 * name joins the component name, the db type key and the formatter suffix. ready needs a db type
 * key and an empty validation result.
 */
package com.ibm.bpm.db.config.metadata.generators.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbSpecs;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.generators.MetadataFormatter;
import com.ibm.bpm.db.config.metadata.generators.formatters.MetadataPropertiesFormatter;
import com.ibm.bpm.db.config.metadata.generators.formatters.MetadataXmlFormatter;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.OutputStream;
import java.util.List;

/**
 * Generates a metadata file from the metadata specs, either in properties or in xml format
 */


public class MetadataGeneratorImpl extends MetadataFileGeneratorImpl {

	protected MetadataSpecs specs;
	protected String specsLocation = null;
	protected String wasHome = null;

	public MetadataGeneratorImpl(String inputFile) throws MetadataException{
		this.specs = MetadataSpecsFactory.INSTANCE.create(inputFile);
		// specsLocation is recorded only when the input is recognised as a specs file, and it
		// stays null otherwise.
		if (MetadataUtils.isSpecsFile(inputFile))
			specsLocation = inputFile; 
	}

	public MetadataGeneratorImpl(String componentType, String wasInstallRoot) throws MetadataException{
		this.specs = MetadataSpecsFactory.INSTANCE.create(componentType, wasInstallRoot);
		// Only this constructor sets wasHome; the other two leave it null for the properties
		// formatter.
		this.wasHome = wasInstallRoot;
	}
	
	public MetadataGeneratorImpl (MetadataSpecs specs) throws MetadataException{
		this.specs = specs;
	}

	public OutputStream generate() throws MetadataException {
		return getFormatter().generate(specs, getOutStream());
	}

	public String getOutputFileName() {
		if (outputFileName == null || outputFileName.trim().length() ==0){
			// For component "C" and type key "K" the name becomes "C_K" followed by the suffix of
			// the formatter chosen at this point.
			this.outputFileName = specs.getComponentName() + "_" + specs.getDbTypeKey() + 
				getFormatter().getSuffix();
		}
		return outputFileName;
	}

	public DbSpecs getSpecs() {
		return this.specs;
	}

	public void setSpecs(DbSpecs specs) {
		this.specs = (MetadataSpecs)specs;
	}

	public String getSpecsLocation() {
		return specsLocation;
	}

	public MetadataFormatter getFormatter(){
		if (this.formatter == null){
			// Because setOutputFileName stores the name before asking for the formatter, setting
			// "out.xml" on a fresh generator selects the xml formatter.
			if (this.outputFileName != null) {
				setFormatter(this.outputFileName);
			} else {
				setFormatter(new MetadataPropertiesFormatter(specsLocation, wasHome));
			}
		}
		return this.formatter;
	}

	public void setFormatter(String type){
		// The check is case-sensitive, so a name ending in "XML" gets the properties formatter.
		if (type.equals("xml") || type.endsWith("xml")) {
			setFormatter(new MetadataXmlFormatter());
		} else { //default
			setFormatter(new MetadataPropertiesFormatter(specsLocation, wasHome));
		}
	}
	
	public boolean ready(){
		DbTypeKey dbTypeKey = this.specs.getDbTypeKey();
	  	// A missing type key returns false before validation runs.
	  	if ((dbTypeKey == null) || !this.validate().isEmpty())
	  		return false;
	  	else 
	  		return true;
	}		

	public List<DbError> validate() {
		return specs.validate();
	}
	
}
