/*
 * Wraps a DDL provider that is chosen by component metadata. Each constructor runs initProvider,
 * which builds a DDLMetadata from a file path or a MetadataSpecs through DDLMetadataFactory and
 * then creates the provider class the metadata names by reflection. Each constructor then sets the
 * output directory. setOutputDir reads from and writes to the provider, so it must run after
 * initProvider. generateDDL and validateDDL delegate to the provider, and generateDDL passes the
 * current dbCompName to it first.
 */
package com.ibm.bpm.db.config.ddl.generators;

import com.ibm.bpm.db.config.ddl.providers.DDLProvider;
import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.DBddlMetaDataException;
import com.ibm.bpm.db.config.exceptions.DBddlProviderException;
import com.ibm.bpm.db.config.metadata.DDLMetadata;
import com.ibm.bpm.db.config.metadata.DDLMetadataFactory;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

public class DDLGenerator {

	private static String SRC_CLASS = DDLGenerator.class.getName();
	private static Logger logger = Logger.getLogger(SRC_CLASS);

    protected DDLProvider ddlProvider = null;
    protected String outputDir = null;
    /**
     * Set by initProvider even if creating the provider afterwards fails.
     */
    protected DDLMetadata dllMetadata;
    protected String dbCompName = null;

	public DDLGenerator(String inputFile) throws DBddlException {
		String SRC_METHOD = "DDLGenerator";
		logger.entering(SRC_CLASS, SRC_METHOD);
		initProvider(inputFile);
		// A null directory selects the provider's own default output location.
		setOutputDir(null);
		logger.exiting(SRC_CLASS, SRC_METHOD);
	}

	public DDLGenerator(MetadataSpecs metadataSpecs) throws DBddlException {
		String SRC_METHOD = "DDLGenerator";
		logger.entering(SRC_CLASS, SRC_METHOD);
		initProvider(metadataSpecs);
		setOutputDir(null);
		logger.exiting(SRC_CLASS, SRC_METHOD);
	}

	public DDLGenerator(MetadataSpecs metadataSpecs, String outDir) throws DBddlException {
		String SRC_METHOD = "DDLGenerator";
		logger.entering(SRC_CLASS, SRC_METHOD);
		initProvider(metadataSpecs);
		setOutputDir(outDir);
		logger.exiting(SRC_CLASS, SRC_METHOD);
	}

    public DDLGenerator(String inputFile, String outDir) throws DBddlException {
    	String SRC_METHOD = "DDLGenerator(String inputFile, String outputDir)";
    	logger.entering(SRC_CLASS, SRC_METHOD);
		initProvider(inputFile);
        setOutputDir(outDir);
    	logger.exiting(SRC_CLASS, SRC_METHOD);
    }
    
    public void generateDDL() throws DBddlException {
    	if (ddlProvider == null) {
    		throw new DBddlProviderException("ddlProvider is not set.");
    	} else {
    		// The name is pushed to the provider on every call, so a setDbCompName between runs
    		// affects the next generation.
    		ddlProvider.setDbCompName(dbCompName);
    		ddlProvider.generateDDL();
    	}
    }
    
    public void initProvider(Object dbMetadata) throws DBddlMetaDataException, DBddlProviderException {
		try {
			// Accepts whatever the constructors pass in: an input file path String or a
			// MetadataSpecs.
			dllMetadata = DDLMetadataFactory.INSTANCE.create(dbMetadata);
			String providerClass = dllMetadata.getDdlProvider();
			if (providerClass == null || providerClass.length() == 0) {
				throw new DBddlProviderException("DDL provider is not available. "
				                                 + "You will not be able to generate " 
				                                 + "SQL scripts for the component : "
				                                 + dllMetadata.getComponentName());
			}
			// The named class must have an accessible no-argument constructor and implement
			// DDLProvider. Every exception in this try, including the empty-provider one above, is
			// rewrapped as a DBddlProviderException.
			ddlProvider = (DDLProvider) Class.forName(providerClass).newInstance();
			ddlProvider.setMetadata(dllMetadata);
		} catch (Exception e) {
			throw new DBddlProviderException(e);
		} 
    }
    
    public List<String> validateDDL(String ddlDir) throws DBddlException {
    	if (ddlProvider == null) {
    		throw new DBddlProviderException("ddlProvider is not set.");
    	} else {
    		return ddlProvider.validateDDL(ddlDir);
    	}
    }
    
    public String getComponentName() {
    	return dllMetadata.getComponentName();
    }
    
	public DDLMetadata getDDLMetadata() {
		return dllMetadata;
	}

	public DDLProvider getDdlProvider() {
		return ddlProvider;
	}

	public String getOutputDir() {
		return outputDir;
	}

	/**
	 * A null or blank outDir takes the provider's default without updating the provider. Otherwise
	 * the trimmed path is created when missing (if mkdirs allows it), made absolute, and pushed to
	 * the provider. Example: " out " becomes the absolute path of ./out.
	 */
	public void setOutputDir(String outDir, boolean mkdirs) throws DBddlException {
		if (outDir == null || outDir.trim().length() == 0) {
			outputDir = ddlProvider.getOutputDir(); // use the default location
		} else {
			File dir = new File(outDir.trim());
			if (!dir.exists()) {
				if (!mkdirs) {
					throw new DBddlException("the specified output directory " 
							                 + outDir + " is NOT found.");
				} else {
					// create the output directory
					if (!dir.mkdirs()) {
						throw new DBddlException("failed to create the specified output directory " 
								                 + outDir);
					}
				}
			}
			outputDir = dir.getAbsolutePath();
			ddlProvider.setOutputDir(outputDir); // use the specified location
		}
	}

	public void setOutputDir(String outDir) throws DBddlException {
		// The one-argument form always creates missing directories.
		setOutputDir(outDir, true);
	}

	public String getDbCompName() {
		return dbCompName;
	}

	public void setDbCompName(String dbCompName) {
		this.dbCompName = dbCompName;
	}
    
}
