/*
 * Defaults dbSchemaName for WBI_SCA_SYS_ME. On Oracle, and on SQL Server unless dbWinAuth is
 * exactly "true", it copies the dbSysMeUserId value; in all other cases it uses
 * GenericDbParamDefaulter. The copy is also skipped whenever getDBDesignFile() returns a value,
 * and base defaulting applies instead.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

public class DbSysMeSchemaNameDefaulter extends GenericDbParamDefaulter
{

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2011.\n\n";

    static final String KEY = "dbSchemaName";

    public DbSysMeSchemaNameDefaulter()
    {
        super("WBI_SCA_SYS_ME", KEY);
    }

    @Override
    public boolean runDefaulter() throws Exception
    {
        try
        {
            boolean baseDefaultOnUserId = false;

            String dbType = BPMProfileUtils.getProperty("dbType", false);

            if (WBIDBKeysHelper.isOracle(dbType))
            {
                baseDefaultOnUserId = true;
            }

            // The test is case-sensitive, so a value such as "TRUE" still counts as not set here.
            if (WBIDBKeysHelper.isSQLServer(dbType) && !("true".equals(BPMProfileUtils.getProperty("dbWinAuth", false))))
            {
                baseDefaultOnUserId = true;
            }

            if (baseDefaultOnUserId && (getDBDesignFile() != null))
            {
                baseDefaultOnUserId = false;
            }

            if (baseDefaultOnUserId)
            {
                sDefaultedValue = BPMProfileUtils.getProperty("dbSysMeUserId", false);

                // With dbSysMeUserId unset, sDefaultedValue stays null and false is returned
                // without trying the base defaulter.
                if (sDefaultedValue != null) { return true; }
                return false;
            }
            else
            {
                return super.runDefaulter();
            }
        }
        catch ( LinkageError xcpt ) {
            throw new RuntimeException(xcpt);
        } 
       
    }

}
