/*
 * Validates a database password property: the password must be non-empty and must contain no
 * spaces. doIRun follows the decision made for the matching user-ID key, and it skips the check
 * entirely when dbWinAuth is true. The disconnected path runs the same checks.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DbPasswordValidator extends GenericValidator implements ProfileConstants
{

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2011, 2012.\n\n";

    private static final Logger LOGGER = LoggerFactory.createLogger(DbPasswordValidator.class);
    private static final String CLASSNAME = DbPasswordValidator.class.getSimpleName();

    @Override
    public boolean doIRun()
    {
        String winAuth = BPMProfileUtils.getProperty("dbWinAuth", false);
        
        // The comparison ignores case, so "TRUE" also skips the validator.
        if ("true".equalsIgnoreCase(winAuth))
        {
            LOGGER.logp(Level.INFO, CLASSNAME, "doIRun",
                        "Do not run validator for password as dbWinAuth is set.");
            return false;
        }

        // 1st, get the key name for the current password
        String propertyKey = BPMProfileUtils.getPropertyKey(sValidatorArgKey, getValidatorArgKey());
            
        // 2nd, check whether we run the User-ID validator for this password, if not, we don't either
        boolean result = DbUserIdValidator.doIRun(propertyKey.replaceFirst("Password$", "UserId"));

        // result came from DbUserIdValidator.doIRun on the key with a trailing Password replaced
        // by UserId, for example dbPassword becomes dbUserId; a key without that suffix is passed
        // unchanged.
        LOGGER.logp(Level.INFO, CLASSNAME, "doIRun",
                    "Run validator for " + propertyKey + ": " + result);
            
        return result;
    }

    @Override
    public boolean allowEmptyString() {return true;}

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

            String dbPassword = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
            
            // Only the space is forbidden here, so "my pass" reports " " as the invalid part.
            String invalidChars = DbNameValidator.getInvalidChars(dbPassword, " ");
            if (invalidChars.length() > 0)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters",
                                                                new String[] {sValidatorArgKey, dbPassword, invalidChars});
                success = false;
            }
            
            // This runs after the space check, so for a null or empty password this message is the
            // one reported; null causes no space error because getInvalidChars returns "" for
            // null.
            if (dbPassword == null || dbPassword.length() == 0)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("baseValidator.parameterMustNotBeNull", sValidatorArgKey);
                success = false;
            }
            
            return success;
        }
        catch ( LinkageError xcpt ) {
            throw new RuntimeException(xcpt);
        } 
    }

}
