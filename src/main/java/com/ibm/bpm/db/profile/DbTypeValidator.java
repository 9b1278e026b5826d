package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.WSProfileTemplate;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This validator performs checks related to the dbType.
 * 
 */
public class DbTypeValidator extends GenericValidator implements ProfileConstants
{
    /** Copyright information */
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2010, 2012.\n\n";

    /** The class logger */
    private final static Logger      LOGGER    = LoggerFactory.createLogger(DbTypeValidator.class);
    private final static String      CLASSNAME = DbTypeValidator.class.getSimpleName();

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.wsspi.profile.validators.GenericValidator#doIRun()
     */
    public boolean doIRun()
    {
        boolean blnRet = true;
        // Non-top-level templates skip this check and leave it to the top-level template.
        if (BPMProfileUtils.currentTemplateIsNotTopLevel())
        {
            blnRet = false;
        }
        return blnRet;
    }

    /**
     * This method calls runValidator in a disconnected mode.
     * 
     * @return false: upon detecting any errors. true: upon detecting no error.
     */
    public boolean runValidatorDisconnected() throws Exception
    {
        return runValidator();
    }

    /**
     * Run the validation for:
     * <p>
     * <ul>
     * <li>dbType</li>
     * </ul>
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
            String dbType = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);

            // check if the dbType is one of the supported ones
            List<String> supportedDbTypes = getSupportedDbTypesIfInvalid(dbType);
            // A non-null list means dbType is invalid. The list is shown in the error message.
            if (supportedDbTypes != null)
            {
                // setup the error message
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbTypeValidator.InvalidDbType",
                                                                new String[] { dbType, supportedDbTypes.toString() });
                success = false;
            }
        }
        catch (LinkageError xcpt)
        {
            // A LinkageError is rethrown wrapped in a RuntimeException. Any other exception
            // propagates unchanged through the throws clause.
            throw new RuntimeException(xcpt);
        }
        return success;
    }

    /**
     * Returns the list of valid DB types for either a stand-alone or an ND product (depending on the environment the
     * profile is being created in) if dbType is not a valid DB type for the environment.
     * 
     * @param dbType
     *            The DB type to be checked
     * @return the list of valid DB types if the current DB type is not one of these, null otherwise
     * @throws Exception
     *             - If any unexpected error occurs.
     */
    public static List<String> getSupportedDbTypesIfInvalid(String dbType) throws Exception
    {
        List<String> supportedDbTypes = null;

        String dbTypeName = null;
        if (dbType != null)
        {
            // The name lookup uses the upper-cased type. A null dbType skips the lookup, so
            // dbTypeName stays null.
            dbTypeName = WBIDBKeysHelper.getDbTypeName(dbType.toUpperCase());
            LOGGER.logp(Level.INFO,
                        CLASSNAME,
                        "runValidator",
                        "dbTypeName for " + dbType + " is " + dbTypeName + ".");
        }
        WSProfileTemplate template = BPMProfileUtils.getProfileTemplate();
        // Any template type other than "default" is treated as a network deployment (ND)
        // environment, which selects the ND list of supported types.
        boolean isND = !"default".equals(template.getType());

        // Either a failed name lookup or an unsupported type, including a null dbType, yields the
        // list of supported types.
        if ((dbTypeName == null) || (!WBIDBKeysHelper.isDBTypeSupported(dbType, isND))) {
            supportedDbTypes = Arrays.asList(isND ? WBIDBConstants.DBTYPES_SUPPORTED_80_ND : WBIDBConstants.DBTYPES_SUPPORTED_80);
            LOGGER.logp(Level.INFO,
                    CLASSNAME,
                    "runValidator",
                    "dbType '" + dbType + "' not supported in " + (isND ? "an ND" : "a stand-alone") + " environment - must be one of " + supportedDbTypes);
        }
        // Returns null exactly when dbType is valid for the current environment.
        return supportedDbTypes;
    }
}
