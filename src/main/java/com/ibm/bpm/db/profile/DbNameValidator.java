/*
 * Validates a database name property against the length limit of its database family, the
 * characters that family allows, and, for the Performance Data Warehouse key, a clash with the
 * Process Server database name. runValidator runs all three checks without stopping, so each
 * failing check overwrites sErrorMessage: the last failure's message is reported and success stays
 * false. getInvalidChars is shared with the password, schema name and storage group validators,
 * which either pass their own forbidden set or use the default one.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wsspi.profile.validators.GenericValidator;

/**
 * This validator validates the DB name according to the rule for each DB Type. It also
 * ensure that the DB name is a valid name (no special characters).
 */
public class DbNameValidator extends GenericValidator
{

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2011.\n\n";

    /**
     * Maximum name lengths by database family; only the limit of the first family that matches in
     * runValidator's else-if chain is checked.
     */
    private static final int DERBY_DBNAME_MAXLENGTH = 255;
    private static final int DB2_DBNAME_MAXLENGTH = 8;
    private static final int INFORMIX_DBNAME_MAXLENGTH = 128;
    private static final int MSSQLSERVER_DBNAME_MAXLENGTH = 128;
    private static final int ORACLE_DBNAME_MAXLENGTH = 30;

    /**
     * Compute a string of invalid characters from a name to be applied to tables and storage groups.
     */
    protected static String getInvalidChars(String name)
    {
        // Default forbidden set: space, backslash, * ? " < > | / , ^ & : ; = + % ' # $ { } [ and
        // ]; the doubled backslashes in the literal escape backslash, caret and the brackets
        // inside the regex character class.
        return getInvalidChars(name, " \\\\*?\"<>|/,\\^&:;=+%'#${}\\[\\]");
    }

    /**
     * Compute a string of invalid characters from a name.
     * 
     * Simple variant using explicit set of invalid characters.
     */
    protected static String getInvalidChars(String name, String forbidChars)
    {
        // A null name yields an empty string, which callers read as no invalid characters.
        if (name == null) return "";
        
        // forbidChars is placed inside two character classes, so it must be valid class content
        // with regex metacharacters escaped. Each match skips a run of allowed characters and
        // captures the run of forbidden ones after it, and replacing the match with the capture
        // keeps only the forbidden characters, in order: "my db?" becomes " ?".
        String invalidChars = name.replaceAll("[^"+forbidChars+"]*(["+forbidChars+"]*)", "$1");
        return invalidChars;
    }

    @Override
    public boolean doIRun()
    {
        // Runs for every template and database type.
        return true;
    }

    @Override
    public boolean runValidator() throws Exception
    {
        try
        {
            boolean success = true;

            // The resolved property name is reused in the error message and to recognize the
            // warehouse key below.
            String dbNameKey = BPMProfileUtils.getPropertyKey(sValidatorArgKey, getValidatorArgKey());
            String dbName = BPMProfileUtils.getProperty(dbNameKey, false);
            String dbType = BPMProfileUtils.getProperty("dbType", false);

            // Lengths count Java chars. Example: on DB2, "BPMDB0001" has 9 characters, more than
            // 8, so the message carries the name and "8".
            if (WBIDBKeysHelper.isDerby(dbType) && dbName.length() > DERBY_DBNAME_MAXLENGTH)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbNameValidator.TooManyCharacters",
                                                                new String[] {dbName, Integer.toString(DERBY_DBNAME_MAXLENGTH)});
                success = false;
            }
            else if ( ((WBIDBKeysHelper.isDB2Distributed(dbType)) ||
                       (WBIDBKeysHelper.isDB2zOS(dbType)) ||
                       (WBIDBKeysHelper.isDB2iSeries(dbType))) &&
                      (dbName.length() > DB2_DBNAME_MAXLENGTH))
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbNameValidator.TooManyCharacters",
                                                                new String[] {dbName, Integer.toString(DB2_DBNAME_MAXLENGTH)});
                success = false;
            }
            else if (WBIDBKeysHelper.isInformix(dbType) && dbName.length() > INFORMIX_DBNAME_MAXLENGTH)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbNameValidator.TooManyCharacters",
                                                                new String[] {dbName, Integer.toString(INFORMIX_DBNAME_MAXLENGTH)});
                success = false;
            }
            else if (WBIDBKeysHelper.isSQLServer(dbType) && dbName.length() > MSSQLSERVER_DBNAME_MAXLENGTH)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbNameValidator.TooManyCharacters",
                                                                new String[] {dbName, Integer.toString(MSSQLSERVER_DBNAME_MAXLENGTH)});
                success = false;
            }
            else if (WBIDBKeysHelper.isOracle(dbType) && dbName.length() > ORACLE_DBNAME_MAXLENGTH)
            {
                sErrorMessage = BPMProfileUtils.getErrorMessage("DbNameValidator.TooManyCharacters",
                                                                new String[] {dbName, Integer.toString(ORACLE_DBNAME_MAXLENGTH)});
                success = false;
            }

            // DB2 on iSeries uses an allow-list instead: letters, digits and *, so "MY_DB" yields
            // "_". This check runs even when the length check failed, and its message then
            // replaces the length message.
            if ( WBIDBKeysHelper.isDB2iSeries(dbType) )
            {
                String allowedChars = "0-9a-zA-Z*";
                String invalidChars = dbName.replaceAll("[" + allowedChars + "]*([^" + allowedChars + "]*)", "$1");
                    
                if ( invalidChars.length() > 0 )
                {
                    sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters",
                                                                    new String[] {dbNameKey, dbName, invalidChars});
                    success = false;
                }
            }
            else if ( ! WBIDBKeysHelper.isDB2iSeries(dbType) )
            {
                String invalidChars = getInvalidChars(dbName);
                
                if ( invalidChars.length() > 0 )
                {
                    sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters",
                                                                    new String[] {dbNameKey, dbName, invalidChars});
                    success = false;
                }
            }

            // Except on Oracle and DB2 for z/OS, make sure the Performance Data Warehouse
            // database name is not the same as the Process Server database name.
            if ("perfDWDbName".equals(dbNameKey) && ! WBIDBKeysHelper.isOracle(dbType) && ! WBIDBKeysHelper.isDB2zOS(dbType))
            {
                String psdbName = BPMProfileUtils.getProperty("procSvrDbName", false);

                // The comparison is exact and case-sensitive, so "BPMDB" and "bpmdb" do not count
                // as the same name.
                if (dbName.equals(psdbName)) {
                    sErrorMessage = BPMProfileUtils.getErrorMessage("DbNameValidator.CannotShareDatabase",
                                                                    new String[] {"perfDWDbName", dbName, "procSvrDbName", dbType});
                    success = false;
                }
            }
            return success;
        }
        catch ( LinkageError xcpt ) {
            throw new RuntimeException(xcpt);
        } 
    }

}
