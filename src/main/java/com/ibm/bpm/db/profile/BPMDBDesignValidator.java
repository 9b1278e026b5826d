/*
 * Checks the database design file argument of a profile. doIRun decides whether the check applies
 * at all, and runValidator, which runValidatorDisconnected simply calls, tests the supplied path.
 * The path must be absolute, must name an existing file and must pass
 * MetadataUtils.isDbDesignFile. The three tests run one after another without returning early, so
 * one bad value can fail several of them, and sErrorMessage keeps the message of the last test
 * that failed.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple validator for bpmdbDesign argument
 * 
 *
 */
public class BPMDBDesignValidator extends GenericValidator implements
		ProfileConstants {

    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
            "\n" +  //$NON-NLS-1$
            "(C) Copyright IBM Corporation 2010, 2011.\n" +  //$NON-NLS-1$
            "\n"; //$NON-NLS-1$

    private static final Logger LOGGER = LoggerFactory.createLogger(BPMDBDesignValidator.class);
    private static final String CLASSNAME = BPMDBDesignValidator.class.getCanonicalName();
	
    /* (non-Javadoc)
     * @see com.ibm.wsspi.profile.validators.GenericValidator#doIRun()
     */
    public boolean doIRun(){
    	boolean result = true;
    	
		// The key is resolved from both sValidatorArgKey and getValidatorArgKey(). The validator
		// is switched off only when that key is not "wbidbDesign" and the current template is not
		// top level. Under the "wbidbDesign" key it always runs.
		String propertyKey = BPMProfileUtils.getPropertyKey(sValidatorArgKey,getValidatorArgKey());
		if (!"wbidbDesign".equals(propertyKey)) {
			if (BPMProfileUtils.currentTemplateIsNotTopLevel()) {
				result = false;
			}
		}
		
        LOGGER.logp(Level.INFO, CLASSNAME, "doIRun", "Run validator for " + propertyKey + ": " + result); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    	return result;
    }
    
    /**
     * Returning true lets an empty value through to runValidator instead of rejecting it up front.
     */
    public boolean allowEmptyString(){
		return true;
	}

	public boolean runValidatorDisconnected() throws Exception{		
		return runValidator();
	}
	//
    // Implement interface methods
    //

    public boolean runValidator(){
        
        boolean success = true;

		try {
			// A missing value (null) skips every test and leaves success true, so leaving the
			// argument unset always validates.
			String bpmdbDesign = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
			
			// If no value is specified, there is nothing to validate
			if (bpmdbDesign != null) {
				// Check for relative path name
				File f = new File(bpmdbDesign);
				if (!f.isAbsolute()) {
					LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "DB design file is not an absolute path name: " //$NON-NLS-1$ //$NON-NLS-2$
							+ bpmdbDesign);
					sErrorMessage = BPMProfileUtils
							.getErrorMessage("BPMDBDesignValidator.AmbiguousDBDesignFile", bpmdbDesign); //$NON-NLS-1$
					// There is no return here on purpose: the file and extension tests still run.
					// For a relative path that does not exist, both this test and the next fail,
					// and the message reported is the one about the missing file.
					success = false;
				}
				// Check that the file exists
				if (!f.isFile()) {
					LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "DB design file doesn not exist: " + bpmdbDesign); //$NON-NLS-1$ //$NON-NLS-2$
					sErrorMessage = BPMProfileUtils
							.getErrorMessage("BPMDBDesignValidator.InvalidDBDesignFile", bpmdbDesign); //$NON-NLS-1$
					success = false;
				}
				// Check extension
				if (!MetadataUtils.isDbDesignFile(bpmdbDesign)) {
					LOGGER
							.logp(Level.INFO, CLASSNAME, "runValidator", //$NON-NLS-1$ 
									"DB design file does not have .dbDesign extension: " + bpmdbDesign); //$NON-NLS-1$

					sErrorMessage = BPMProfileUtils.getErrorMessage(
							"BPMDBDesignValidator.InvalidDBDesignExtension", bpmdbDesign); //$NON-NLS-1$
					success = false;
				}
			}
		} catch (LinkageError xcpt) { 
	          // rethrow linkage errors unchecked
	          throw new RuntimeException(xcpt);
	    }
        return success;
    }

}
