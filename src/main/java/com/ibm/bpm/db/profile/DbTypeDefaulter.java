/*
 * Defaults the dbType property through GenericDbParamDefaulter, configured with WBI_CommonDB and
 * this key.
 */
package com.ibm.bpm.db.profile;

public class DbTypeDefaulter extends GenericDbParamDefaulter
{
    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2010, 2011.\n\n";

    static final String KEY = "dbType";

    public DbTypeDefaulter()
    {
        super("WBI_CommonDB", KEY);
    }

}
