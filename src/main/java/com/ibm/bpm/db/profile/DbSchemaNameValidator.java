/*
 * Validates schema name properties. On every database type except SQL Server it delegates to
 * DbUserIdValidator; on SQL Server it handles dbCeiMeSchemaName, dbSysMeSchemaName and
 * dbAppMeSchemaName itself. For those keys the name must be non-empty, contain no spaces, and not
 * also be the value of another of the three keys. doIRun and runValidator both read dbType on each
 * call, so the branch taken follows the current property value.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbSchemaNameValidator extends DbUserIdValidator
{
    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2012.\n\n";

    private static final Logger LOGGER = LoggerFactory.createLogger(DbSchemaNameValidator.class);
    private static final String CLASSNAME = DbSchemaNameValidator.class.getSimpleName();

    @Override
    public boolean doIRun() {
        boolean result = false;
        
        String dbType = BPMProfileUtils.getProperty("dbType", false);
        String key = getValidatorArgKey();

        if ( !WBIDBKeysHelper.isSQLServer(dbType) )
        {
            return super.doIRun();
        }

        // On SQL Server every other schema key is skipped, and the decision is logged.
        if ("dbCeiMeSchemaName".equals(key) ||
            "dbSysMeSchemaName".equals(key) ||
            "dbAppMeSchemaName".equals(key))
        {
            result = true;
        }

        LOGGER.logp(Level.INFO, CLASSNAME, "doIRun",
                    "Run validator for " + key + ": " + result);
         
        return result;
    }

    @Override
    public boolean runValidator() throws Exception {
        boolean success = true;
        String dbSchemaName = null;

        try
        {
            String dbType = BPMProfileUtils.getProperty("dbType", false);

            if ( !WBIDBKeysHelper.isSQLServer(dbType) )
            {
                // Other database types return the superclass result directly and skip the log
                // below.
                return super.runValidator();
            }

            dbSchemaName = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);

            if (dbSchemaName == null || dbSchemaName.length() == 0)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("baseValidator.parameterMustNotBeNull", sValidatorArgKey);
                success = false;
            }
            
            // A null name gives an empty invalid-character string, so in that case only the
            // empty-name message is set.
            String invalidChars = DbNameValidator.getInvalidChars(dbSchemaName, " ");
            if (invalidChars.length() > 0)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters",
                                                                new String[] {sValidatorArgKey, dbSchemaName, invalidChars});
                success = false;
            }

            // The uniqueness check runs only when the earlier checks passed, so it never hides
            // their messages and never receives a null name.
            if ( success && !checkSQLServerSchemaNames(dbSchemaName) )
            {
                sErrorMessage =
                    BPMProfileUtils.getErrorMessage("DbSchemaNameValidator.NamesMustBeUnique", sValidatorArgKey);
                success = false;
            }
        }
        catch ( LinkageError xcpt ) {
            throw new RuntimeException(xcpt);
        } 
        
        LOGGER.logp(Level.INFO, CLASSNAME, "runValidator",
                    "Validation for " + getValidatorArgKey() + " - " + dbSchemaName + ": " + success);
        
        return success;
    }

    /**
     * Maps each schema value that is set to the key holding it, then fails if the current name
     * belongs to a key other than sValidatorArgKey. Because put replaces an earlier entry, a value
     * shared by two keys maps to the key added later. With dbSysMeSchemaName and dbAppMeSchemaName
     * both "MESCH", validating dbSysMeSchemaName fails and validating dbAppMeSchemaName passes.
     */
    private boolean checkSQLServerSchemaNames(String currentSchema)
    {
        boolean success = true;
        
        HashMap<String, String> schemaNames = new HashMap<String, String>();

        addId(schemaNames, "dbSysMeSchemaName");
        addId(schemaNames, "dbAppMeSchemaName");
        addId(schemaNames, "dbCeiMeSchemaName");
        
        if ( schemaNames.containsKey(currentSchema) )
        {
            if ( !schemaNames.get(currentSchema).equals(sValidatorArgKey))
            {
                success = false;
            }
        }
        
        return success;
    }
    
    private void addId(HashMap<String, String> names, String dbKey)
    {
        // Unset properties are left out, so a null value never becomes a map key.
        if ( BPMProfileUtils.getProperty(dbKey, false) != null )
        {
            names.put(BPMProfileUtils.getProperty(dbKey, false), dbKey);
        }
    }
}
