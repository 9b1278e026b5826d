/*
 * Supplies the default schema name for the common database. It reuses GenericDbParamDefaulter, set
 * up with the "WBI_CommonDB" and "dbSchemaName" arguments. doIRun first decides whether defaulting
 * applies. runDefaulter then either gives no default at all, for SQL Server with Windows
 * authentication, or defers to the base class.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

/**
 * Determine dbSchemaName default value
 * 
*/
public class CdbSchemaNameDefaulter extends GenericDbParamDefaulter
                                     {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "(C) Copyright IBM Corporation 2011, 2012.\n" +  //$NON-NLS-1$
        "\n"; //$NON-NLS-1$

    static final String KEY = "dbSchemaName"; //$NON-NLS-1$
    
	/**
	 * Construct a new CdbSchemaNameDefaulter
	 */
	public CdbSchemaNameDefaulter() {
		super("WBI_CommonDB","dbSchemaName"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
     /* (non-Javadoc)
     * @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#doIRun()
     */
    public boolean doIRun() {
        // Migration target profiles never receive this default.
        if (BPMProfileUtils.isMigrationTargetProfile()) {
            return false;     
        }
        String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$
        // With no database type yet, the defaulter still runs, but runDefaulter then returns
        // false.
        if (dbType == null || dbType.length() == 0) {
            return true;
        }
        // The type is upper-cased before the comparisons. Any type other than DB2 z/OS, SQL Server
        // or "DB2UDBISERIES_TOOLBOX" is defaulted only when a DB design file is present. For
        // example, "oracle" without a design file returns false.
        dbType = dbType.toUpperCase();
        if (!(WBIDBKeysHelper.isDB2zOS(dbType) ||
                WBIDBKeysHelper.isSQLServer(dbType) ||
                "DB2UDBISERIES_TOOLBOX".equals(dbType)) && //$NON-NLS-1$
                getDBDesignFile() == null)
        {
            return false;
        }

        return true;
    }
	
    /* (non-Javadoc)
	 * @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#runDefaulter()
	 */
	public boolean runDefaulter() throws Exception {
		String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$
        if (dbType == null || dbType.length() == 0) {
            return false;
        }
        if (WBIDBKeysHelper.isSQLServer(dbType) && 
                "true".equals(BPMProfileUtils.getProperty("dbWinAuth", false))) { //$NON-NLS-1$ //$NON-NLS-2$
            // A null value with a true result means the defaulter ran successfully and
            // deliberately offered no schema name. This matches CdbSchemaNameValidator, which
            // rejects any name in this case.
            sDefaultedValue=null;  // No default value
            return true;
        }
        return super.runDefaulter();
    }
}
