/*
 * Defaults the dbServerPort property through GenericDbParamDefaulter, configured with WBI_CommonDB
 * and this key.
 */
package com.ibm.bpm.db.profile;

public class DbServerPortDefaulter extends GenericDbParamDefaulter
{
    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2010.\n\n";

    static final String KEY = "dbServerPort";

    public DbServerPortDefaulter()
    {
        super("WBI_CommonDB", KEY);
    }
}
