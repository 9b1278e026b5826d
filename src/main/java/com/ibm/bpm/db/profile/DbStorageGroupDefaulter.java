/*
 * Defaults dbStorageGroup through GenericDbParamDefaulter with WBI_CommonDB and this key, but only
 * when dbType is DB2 for z/OS; for any other type doIRun returns false.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

public class DbStorageGroupDefaulter extends GenericDbParamDefaulter
{

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2011.\n\n";

    static final String KEY = "dbStorageGroup";

    public DbStorageGroupDefaulter()
    {
        super("WBI_CommonDB", KEY);
    }

    @Override
    public boolean doIRun()
    {       
        String dbType = BPMProfileUtils.getProperty("dbType", false);

        if (!WBIDBKeysHelper.isDB2zOS(dbType))
        {
            // If DB type is not zOS, Do not run this defaulter.
            return false;
        }

        return true;
    }

}
