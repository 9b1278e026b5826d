package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wsspi.profile.validators.GenericValidator;

/**
 * This validator performs checks related to dbWinAuth.
 * 
 */
public class DbWinAuthValidator extends GenericValidator implements ProfileConstants
{
    /** Copyright information */
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011.\n\n";

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wsspi.profile.validators.GenericValidator#doIRun()
     */
    public boolean doIRun()
    {
        boolean blnRet = true;
        // Non-top-level templates skip this check. The top-level template validates dbWinAuth.
        if (BPMProfileUtils.currentTemplateIsNotTopLevel())
        {
            // in dmgr step or migration
            // top level does the DB validations
            blnRet = false;
        }
        return blnRet;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wsspi.profile.validators.GenericValidator#allowEmptyString()
     */
    public boolean allowEmptyString()
    {
        // An empty dbWinAuth is accepted. Only the value "true" can fail below.
        return true;
    }

    /**
     * Run the validation for <code>-dbWinAuth</code>
     * 
     * @return <code>true</code> for success, <code>false</code> for failure; if return value is<code>false</code>,
     *         this method must also set the error message.
     * @throws Exception
     *             - If any unexpected error occurs.
     */
    public boolean runValidator() throws Exception
    {
        boolean success = true;
        try
        {
        	 String dbType = BPMProfileUtils.getProperty("dbType", false);
        	 String dbWinAuth = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
        	 
        	 // Only the exact lowercase "true" is rejected for a database type other than SQL
        	 // Server. Every other value, including "TRUE" or an empty string, passes. With SQL
        	 // Server, any value passes.
        	 if (! WBIDBKeysHelper.isSQLServer(dbType) && "true".equals(dbWinAuth)) {
        		 // win auth should be true only if sql server 
        		 sErrorMessage = BPMProfileUtils.getErrorMessage("DbWinAuthValidator.NotSupportedForThisDBType", dbType);
        		 success = false;
        	 }
        }
        catch (LinkageError xcpt)
        {
            throw new RuntimeException(xcpt);
        }
        return success;
    }
}
