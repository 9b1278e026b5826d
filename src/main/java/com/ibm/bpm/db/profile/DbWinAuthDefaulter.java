package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

/**
 * BPM defaulter class for the dbWinAuth profile response file parameter.
 */
public class DbWinAuthDefaulter extends GenericDbParamDefaulter
{
    /** Copyright information */
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011.\n\n";

    /** The dbWinAuth key */
    final static String        KEY       = "dbWinAuth";

    public DbWinAuthDefaulter()
    {
        super("WBI_CommonDB", KEY);
    }

    /*
     * Applies only to SQL Server.
     */
    @Override
    public boolean doIRun()
    {
        final String dbType = BPMProfileUtils.getProperty("dbType", false);
        // A null dbType, or any type other than SQL Server, leaves dbWinAuth without a default.
        if (!WBIDBKeysHelper.isSQLServer(dbType))
        {
        	return false;
        }
        return true;
    }
}
