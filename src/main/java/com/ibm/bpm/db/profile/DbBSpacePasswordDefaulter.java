/*
 * Defaults the BSpace database password from a password that is already set, chosen by database
 * type. DB2 distributed and DB2 z/OS copy dbPassword, while Oracle and SQL Server copy
 * dbCommonPassword. getOutput is overridden so that a null default produces no output, and so that
 * when "bspace.dbPassword" is maskable the log shows asterisks instead of the value.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.defaulters.GenericDefaulter;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Determine dbBSpacePassword default value
 * 
 */
public class DbBSpacePasswordDefaulter extends GenericDefaulter
implements ProfileConstants {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "(C) Copyright IBM Corporation 2012.\n" +  //$NON-NLS-1$
        "\n"; //$NON-NLS-1$
    
    private static final Logger LOGGER = LoggerFactory.createLogger(DbBSpacePasswordDefaulter.class);
    /**
     * The log source name is taken from GenericDbParamDefaulter, not from this class, so log
     * entries appear under that simple name.
     */
    private static final String CLASS = GenericDbParamDefaulter.class.getSimpleName();
 
    /* (non-Javadoc)
     * @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#runDefaulter()
     */
    public boolean runDefaulter() {
        String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$
        // With no database type there is nothing to copy from, so defaulting fails.
        if (dbType == null)
            return false;
        // For DB2 we default the BSpace password to dbPassword
        if (WBIDBKeysHelper.isDB2Distributed(dbType) || WBIDBKeysHelper.isDB2zOS(dbType))
            sDefaultedValue = BPMProfileUtils.getProperty("dbPassword", false); //$NON-NLS-1$
        // The type tests are separate if statements, not an else chain, so if several tests
        // matched, the last assignment would win. A type that matches none of them leaves
        // sDefaultedValue untouched.
        if (WBIDBKeysHelper.isOracle(dbType))
            sDefaultedValue = BPMProfileUtils.getProperty("dbCommonPassword", false); //$NON-NLS-1$
        if (WBIDBKeysHelper.isSQLServer(dbType))
            sDefaultedValue = BPMProfileUtils.getProperty("dbCommonPassword", false); //$NON-NLS-1$

        // Success means the chosen source property held a value.
        return (sDefaultedValue != null);
    }
    
    /* (non-Javadoc)
    * @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#getOutput()
    */
    @Override
    public String getOutput() {
        // When the defaulter ran but found nothing, the method returns null instead of the base
        // class output.
        if (bDoIRun && sDefaultedValue == null) {
            LOGGER.logp(Level.INFO, CLASS, "getOutput", "Returning default value:<null>"); //$NON-NLS-1$ //$NON-NLS-2$
            return null;  // The defaulted value is null, nothing to return
        } else {
            if (bDoIRun) {
                // The value is still returned in full as "defaultValue=" plus the password; only
                // the log message is masked. Masking depends on "bspace.dbPassword" being listed
                // in GenericValidator.getMaskableArgs().
                if (Arrays.asList(GenericValidator.getMaskableArgs()).contains("bspace.dbPassword")) { //$NON-NLS-1$
                    LOGGER.logp(Level.INFO, CLASS, "getOutput", "Returning default value:********"); //$NON-NLS-1$ //$NON-NLS-2$
                    return "defaultValue=" + sDefaultedValue; //$NON-NLS-1$
                }
            }
            return super.getOutput(); // Use the base output otherwise
        }
    }
}
