/*
 * Checks that the database server port property is a plain string of digits. It skips
 * non-top-level templates and embedded Derby, which the code treats as having no server port. The
 * disconnected path runs the same check.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This validator validates that the DB server port is numeric.
 */
public class DbServerPortValidator extends GenericValidator
{

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2011.\n\n";


    private static final Logger LOGGER = LoggerFactory.createLogger(DbServerPortValidator.class);
    private static final String CLASSNAME = DbServerPortValidator.class.getSimpleName();

    @Override
    public boolean doIRun()
    {
        // Do not execute validator on embedded or secondary targets.
        if (BPMProfileUtils.currentTemplateIsNotTopLevel())
        {
            return false;
        }
        
        String dbType = BPMProfileUtils.getProperty("dbType", false);

        // Embedded Derby has no server port.
        if ( WBIDBKeysHelper.isDerbyEmbedded(dbType) )
        {
            return false;
        }

        return true;
    }

    @Override
    public boolean runValidatorDisconnected() throws Exception {
        return runValidator();
    }

    @Override
    public boolean runValidator()
    {
        try
        {
            boolean success = true;

            String dbServerPort = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
            
            // Only the characters are checked: "50000" passes, while "", "-1", " 50000" and
            // "50,000" fail, and no numeric range is applied, so "999999" also passes. A null
            // value fails and is passed into the message as it is.
            if (dbServerPort == null || !dbServerPort.matches("^\\d+$"))
            {
                LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "DB server port is not numeric: " + dbServerPort);
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbServerPortValidator.NotNumeric", dbServerPort);
                
                success = false;
            }

            return success;
        }
        catch ( LinkageError xcpt ) {
            throw new RuntimeException(xcpt);
        } 
        
    }
}
