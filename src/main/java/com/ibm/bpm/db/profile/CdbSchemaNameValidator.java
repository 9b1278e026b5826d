/*
 * Validates the common database schema name. doIRun picks when validation runs, and runValidator,
 * which runValidatorDisconnected reuses, applies checks that depend on the database type. The
 * checks do not stop at the first failure, so sErrorMessage holds the message of the last check
 * that failed.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wsspi.profile.validators.GenericValidator;

/**
 * Validate dbSchemaName. DB2/iSeries schema names have a limit of 10 chars, so this checks the length if DB2/iSeries. 
 * 
 */
public class CdbSchemaNameValidator extends GenericValidator implements
        ProfileConstants {

    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "(C) Copyright IBM Corporation 2011.\n" +  //$NON-NLS-1$
        "\n"; //$NON-NLS-1$

	
	/**
	 * Applied only when WBIDBKeysHelper.isDB2iSeries matches. A 10-character name passes, while
	 * "BPMSCHEMA01" (11 characters) fails.
	 */
	private static final int DB2ISERIES_SCHEMANAME_MAXLENGTH = 10;
	
	/**
	 * default constructor
	 */
	public CdbSchemaNameValidator() {
		super();
	}

    /* (non-Javadoc)
     * @see com.ibm.wsspi.profile.validators.GenericValidator#doIRun()
     */
    public boolean doIRun() {
        if (BPMProfileUtils.isMigrationTargetProfile()) {
            return false;
        }
        String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$

        // For DB2 z/OS, for SQL Server with the Microsoft driver and for the iSeries toolbox,
        // validation always runs, even when no name was given. The SQL Server name must match
        // exactly, but the toolbox name is compared ignoring case.
        if (WBIDBKeysHelper.isDB2zOS(dbType) ||
                "MSSQLSERVER_MICROSOFT".equals(dbType) || "DB2UDBISERIES_TOOLBOX".equalsIgnoreCase(dbType)) { //$NON-NLS-1$ //$NON-NLS-2$
            return true;
        }

        String cdbSchemaName =  BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
        // For every other database type, the name is validated only when one was actually
        // supplied.
        if (cdbSchemaName != null) {
            return true;
        }
        return false;
    }
    
	public boolean allowEmptyString(){
	    return true;
	}
	
	public boolean runValidatorDisconnected() throws Exception{
		return runValidator();
	}

	public boolean runValidator() throws Exception {

		boolean success = true;

		try {
			String cdbSchemaName =  BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
			
			// check invalid chars per database naming
			// Run this against all DB platforms
            String invalidChars = DbNameValidator.getInvalidChars(cdbSchemaName);
            // The character check runs for every database type. Any non-empty result is reported
            // together with the argument key and the offending value.
            if (invalidChars.length() > 0) {
                sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters", // $NON-NLS-1$
                        new String[] { sValidatorArgKey,
                                cdbSchemaName, invalidChars });

                success = false;
            }
			
			String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$

			// db type specific validation
			if (WBIDBKeysHelper.isDB2iSeries(dbType)) {
				if (cdbSchemaName.length() > DB2ISERIES_SCHEMANAME_MAXLENGTH) {
					sErrorMessage = BPMProfileUtils.getErrorMessage(
							"DbSchemaNameValidator.TooManyCharacters", new String[] { cdbSchemaName, Integer.toString(DB2ISERIES_SCHEMANAME_MAXLENGTH)});
					success = false;
				}
			}
			// SQL Server
			if ("MSSQLSERVER_MICROSOFT".equals(dbType) && cdbSchemaName != null &&  //$NON-NLS-1$
			        "true".equals(BPMProfileUtils.getProperty("dbWinAuth", false))) { //$NON-NLS-1$ //$NON-NLS-2$
			    sErrorMessage = BPMProfileUtils.getErrorMessage("CdbSchemaNameValidator.MustBeEmpty");  //$NON-NLS-1$  
			    success = false;
			}

		}
		catch (LinkageError xcpt) {
			// rethrow linkage errors unchecked
			throw new RuntimeException(xcpt);

		}
		return success;

	}

}
