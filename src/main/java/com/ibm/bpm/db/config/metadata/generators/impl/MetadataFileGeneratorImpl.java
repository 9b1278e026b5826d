/*
 * Keeps the output directory, file name, stream and formatter shared by metadata file generators;
 * subclasses provide the formatter and the default file name. getOutStream resolves the directory,
 * joins it with the file name and opens a FileOutputStream once, then returns the same stream on
 * later calls. The one-argument directory setter and the file name setter clear the cached stream,
 * so the next getOutStream opens a file at the new location. setOutStream lets a caller supply any
 * stream instead of a file.
 */
package com.ibm.bpm.db.config.metadata.generators.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.generators.MetadataFileGenerator;
import com.ibm.bpm.db.config.metadata.generators.MetadataFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public abstract class MetadataFileGeneratorImpl implements MetadataFileGenerator {

	protected String outputFileName = null;
	protected String outputFileDir = null;
	protected OutputStream outStream = null;
	protected MetadataFormatter formatter = null;
	
	public String getOutputFileDir() {
		return outputFileDir;
	}

	/**
	 * A null or blank path falls back to the process working directory; otherwise the trimmed path
	 * is stored as an absolute path. A missing directory is created when createDir is true and
	 * raises MetadataException otherwise or when mkdirs fails.
	 */
	public void setOutputFileDir(String outDir, boolean createDir) throws MetadataException {
		if (outDir == null || outDir.trim().length() == 0) {
			outputFileDir = System.getProperty("user.dir");
		} else {
			File dir = new File (outDir.trim());
			if (!dir.exists()){
				if (createDir) {
					if (!dir.mkdirs()) {
						throw new MetadataException("failed to create the specified output directory " + outDir);
					}
				} else {
					throw new MetadataException("the specified output directory " + outDir + " is NOT found.");
				}
			}
			outputFileDir = dir.getAbsolutePath();
		}
	}	

	public void setOutputFileDir(String outDir) throws MetadataException {
		outStream = null; 
		// Always allows creation of a missing directory.
		setOutputFileDir(outDir, true);
	}	
	
	public String getOutputFileName() {
		return outputFileName;
	}

	public void setOutputFileName(String fileName) {
		outStream = null;
		this.outputFileName = fileName;
		// fileName must not be null. The formatter is looked up after the name is stored, so a
		// subclass that picks its formatter from the name sees the new one.
		String suffix = getFormatter().getSuffix();
		// For "out" with suffix S the name becomes "out" followed by S; a name already ending in S
		// is left unchanged.
		if (!fileName.endsWith(suffix)) {
			this.outputFileName = fileName + suffix;
		}
	}
	
	public OutputStream getOutStream() throws MetadataException {
		// if the outstream has already been instantiated return it otherwise create one based on
		// the name of the output file and the directory information
		if (this.outStream == null) {
			// Re-resolves the stored directory, so a null directory becomes the working directory
			// and a directory deleted since it was set is created again.
			setOutputFileDir(this.outputFileDir, true);
			String outputLoc = this.getOutputFileDir() + File.separator + this.getOutputFileName();
			try {
				// Creates or truncates the file; a FileNotFoundException is wrapped in
				// MetadataException.
				outStream = new FileOutputStream(outputLoc);
			} catch (FileNotFoundException e) {
				throw new MetadataException(e);
			}
		}
		return outStream;
	}

	public void setOutStream(OutputStream outStream){
		// Replaces any cached stream; getOutStream then returns this one without touching the file
		// system.
		this.outStream = outStream;
	}
	
	public void setFormatter(MetadataFormatter formatter){
		this.formatter = formatter;
	}
	
}
