/*
 * Defaults dbPassword through GenericDbParamDefaulter and, for SQL Server only, falls back to the
 * dbCommonPassword property when the base defaulter leaves no value. It does not run for migration
 * target profiles.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

public class DbPasswordDefaulter extends GenericDbParamDefaulter
{

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2010, 2011.\n\n";

    static final String KEY = "dbPassword";

    public DbPasswordDefaulter()
    {
        super("WBI_CommonDB", KEY);
    }

    @Override
    public boolean doIRun()
    {
        if (BPMProfileUtils.isMigrationTargetProfile()) { return false; }
        return true;
    }

    @Override
    public boolean runDefaulter() throws Exception
    {
        boolean result = super.runDefaulter();
        
        // The fallback applies only when the base defaulter produced nothing, so a value it
        // supplied is kept.
        if (sDefaultedValue == null)
        {
            String dbType = BPMProfileUtils.getProperty("dbType", false);
            String dbCommonPassword = BPMProfileUtils.getProperty("dbCommonPassword", false);

            if (WBIDBKeysHelper.isSQLServer(dbType) && (dbCommonPassword != null))
            {
                sDefaultedValue = dbCommonPassword;
                result = true;
            }
        }

        return result;
    }

}
