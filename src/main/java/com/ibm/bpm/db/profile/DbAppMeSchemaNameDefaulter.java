package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

/**
 * Determine dbSchemaName default value
 * 
 * On Oracle, and on SQL Server without Windows authentication, the app ME
 * user id is used as the schema name unless a DB design file is present.
 * 
*/
public class DbAppMeSchemaNameDefaulter extends GenericDbParamDefaulter
                                     {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "(C) Copyright IBM Corporation 2011.\n" +  //$NON-NLS-1$
        "\n"; //$NON-NLS-1$

    static final String KEY = "dbSchemaName"; //$NON-NLS-1$
    
	/**
	 * Construct a new DbAppMeSchemaNameDefaulter
	 */
	public DbAppMeSchemaNameDefaulter() {
		// The default is looked up for the dbSchemaName parameter of the WBI_SCA_APP_ME database.
		super("WBI_SCA_APP_ME","dbSchemaName"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	@Override
	public boolean runDefaulter() throws Exception {
	    try {
	    // Oracle always, and SQL Server without dbWinAuth "true", take the schema name from the
	    // app ME user id. A DB design file overrides both.
	    boolean baseDefaultOnUserId = false;

	    String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$
	    if (WBIDBKeysHelper.isOracle(dbType)) 
           baseDefaultOnUserId = true;
	    if (WBIDBKeysHelper.isSQLServer(dbType) && !"true".equals(BPMProfileUtils.getProperty("dbWinAuth", false))) //$NON-NLS-1$ //$NON-NLS-2$
            baseDefaultOnUserId = true;
	    
	    if (baseDefaultOnUserId && getDBDesignFile() != null) // Don't guess default when we have the db design XML
	        baseDefaultOnUserId = false;
	        
	    if (!baseDefaultOnUserId)
	        return super.runDefaulter(); // Use base default logic
	    
	    // Otherwise default the schema name to the dbAppMeUserId property
	    sDefaultedValue = BPMProfileUtils.getProperty("dbAppMeUserId", false); //$NON-NLS-1$
	    // Returns false when dbAppMeUserId is unset, so no default is produced.
	    if (sDefaultedValue != null)
	        return true;
	    return false;
	    } catch (LinkageError xcpt) {
	        // rethrow linkage errors unchecked
	        throw new RuntimeException(xcpt);
	    }
	    
	}
}
