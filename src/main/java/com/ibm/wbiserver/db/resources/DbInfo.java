/*
 * Pairs a database type string with an XA string; toString prints them as " dbtype=...; xa=...".
 */
package com.ibm.wbiserver.db.resources;

public class DbInfo
{
    public String dbtype;
    public String xa;
    	
    public DbInfo(String _dbtype, String _xa){
    	dbtype = _dbtype;
    	xa = _xa;
    }

	public String toString(){
		return " dbtype=" + dbtype + "; xa=" + xa;
	}
}
