/*
 * Defaults the BSpace database user id from a user id that is already set, chosen by database
 * type. DB2 distributed and DB2 z/OS copy dbUserId, while Oracle and SQL Server copy
 * dbCommonUserId.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wsspi.profile.defaulters.GenericDefaulter;

/**
 * Determine dbBSpaceUserId default value
 * 
 */
public class DbBSpaceUserIdDefaulter extends GenericDefaulter
implements ProfileConstants {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "(C) Copyright IBM Corporation 2012.\n" +  //$NON-NLS-1$
        "\n"; //$NON-NLS-1$
    
    /* (non-Javadoc)
     * @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#runDefaulter()
     */
    public boolean runDefaulter() {
        String dbType = BPMProfileUtils.getProperty("dbType", false); //$NON-NLS-1$
        // With no database type there is nothing to copy from, so defaulting fails.
        if (dbType == null)
            return false;
        // For DB2 we also default dbBSpaceUserId to dbUserId
        if (WBIDBKeysHelper.isDB2Distributed(dbType) || WBIDBKeysHelper.isDB2zOS(dbType))
            sDefaultedValue = BPMProfileUtils.getProperty("dbUserId", false); //$NON-NLS-1$
        if (WBIDBKeysHelper.isOracle(dbType))
            sDefaultedValue = BPMProfileUtils.getProperty("dbCommonUserId", false); //$NON-NLS-1$
        if (WBIDBKeysHelper.isSQLServer(dbType))
            sDefaultedValue = BPMProfileUtils.getProperty("dbCommonUserId", false); //$NON-NLS-1$
        
        // The result is true only when the chosen property held a value. Any other database type
        // leaves sDefaultedValue untouched.
        return (sDefaultedValue != null);
    }
}
