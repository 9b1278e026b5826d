package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wsspi.profile.validators.GenericValidator;

/**
 * This validator validates the storage group name specified by user. The field value should
 * not contain any special characters.
 */
public class DbStorageGroupValidator extends GenericValidator implements ProfileConstants
{

    /**
     * Applies only to DB2 for z/OS on top-level templates.
     */
    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2010.\n\n";

    @Override
    public boolean doIRun()
    {
        // Do not execute validator on embedded or secondary targets.
        if (BPMProfileUtils.currentTemplateIsNotTopLevel())
        {
            return false;
        }

        String dbType = BPMProfileUtils.getProperty("dbType", false);

        if (!WBIDBKeysHelper.isDB2zOS(dbType))
        {
            // If DB type is not zOS, Do not run this validator
            return false;
        }

        return true;
    }

    @Override
    public boolean runValidatorDisconnected() throws Exception {
        return runValidator();
    }

    @Override
    public boolean runValidator() throws Exception
    {
        try
        {
            boolean success = true;

            String dbStorageGroup = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);

            // Uses the default forbidden set. A null value yields "" and passes.
            String invalidChars = DbNameValidator.getInvalidChars(dbStorageGroup);
            if (invalidChars.length() > 0)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters",
                                                                new String[] {sValidatorArgKey, dbStorageGroup, invalidChars});
                success = false;
            }

            return success;
        }
        catch ( LinkageError xcpt ) {
            throw new RuntimeException(xcpt);
        } 
        
    }

}
