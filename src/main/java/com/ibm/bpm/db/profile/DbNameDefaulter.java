/*
 * Defaults the dbName property through GenericDbParamDefaulter, configured with WBI_CommonDB and
 * this key.
 */
package com.ibm.bpm.db.profile;

public class DbNameDefaulter extends GenericDbParamDefaulter
{
    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2011.\n\n";

    static final String KEY = "dbName";

    public DbNameDefaulter()
    {
        super("WBI_CommonDB", KEY);
    }
}
