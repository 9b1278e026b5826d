/*
 * Builds db design specs from a design name and install root when constructed, then writes them
 * through a DbDesignFormatter to the output stream that the base class opens. When no output file
 * name is set, the name is the design name plus the formatter's suffix. ready depends only on the
 * list of errors that the specs' validate returns.
 */
package com.ibm.bpm.db.config.metadata.generators.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbSpecs;
import com.ibm.bpm.db.config.metadata.generators.MetadataFormatter;
import com.ibm.bpm.db.config.metadata.generators.formatters.DbDesignFormatter;

import java.io.OutputStream;
import java.util.List;

/**
 * Generates a db design file from the db design specs
 * 
 */
public class DbDesignGeneratorImpl extends MetadataFileGeneratorImpl {

	protected DbDesignSpecs dbDesignSpecs;
	protected String wasHome = null;

	public DbDesignGeneratorImpl(String dbDesign, String wasInstallRoot) throws MetadataException{
		this.wasHome = wasInstallRoot;
		// A failure in the factory surfaces as MetadataException from the constructor, so no
		// generator object is created.
		this.dbDesignSpecs = DbDesignSpecsFactory.INSTANCE.create(dbDesign, wasInstallRoot);
	}
	
	public OutputStream generate() throws MetadataException {
		// getOutStream calls the overridden getOutputFileName, so the default design-based name is
		// filled in before the file is opened.
		return getFormatter().generate(dbDesignSpecs, getOutStream());
	}

	public String getOutputFileName() {
		if (outputFileName == null || outputFileName.trim().length() ==0){
			// For design name "D" and formatter suffix S, a null or blank name becomes "D"
			// followed by S, and that name is kept for later calls.
			this.outputFileName = dbDesignSpecs.getDbDesignName() + getFormatter().getSuffix();
		}
		return outputFileName;
	}

	public String getWasHome(){
		return this.wasHome;
	}
	
	public MetadataFormatter getFormatter(){
		// A formatter already supplied through setFormatter is kept, and the default is created
		// only once.
		if (this.formatter == null){
				formatter = new DbDesignFormatter();
		}
		return this.formatter;
	}
	
	public DbSpecs getSpecs() {
		return this.dbDesignSpecs;
	}

	public void setSpecs(DbSpecs specs) {
		// Passing specs that are not DbDesignSpecs throws ClassCastException here.
		this.dbDesignSpecs = (DbDesignSpecs)specs;
	}
	
	public boolean ready() {
		// An empty error list means ready.
		if (this.validate().size() > 0)
			return false;
		else
			return true;
	}	
	
	public List<DbError> validate() {
		return dbDesignSpecs.validate();
	}
	
	public String toString(){
		return dbDesignSpecs.toString();
	}

}
