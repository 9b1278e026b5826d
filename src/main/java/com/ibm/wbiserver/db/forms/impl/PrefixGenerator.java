package com.ibm.wbiserver.db.forms.impl;

/**
 * Logical database name auto make
 */
public class PrefixGenerator {
	/**
	 * 
	 * Generate logical database name from the first three characters of the last path segment of commonDbName.
	 * If commonDbName is null, "nul" is returned.
	 * 
	 */
	public static String generatePrefix(String commonDbName) {

		if(commonDbName == null) {
			return "nul";
		}
		else {
			// A forward slash wins, and a backslash is looked for only when there is none.
			// Example: C:\db\orders gives "ord".
			int i = commonDbName.lastIndexOf("/");
			if (i == -1) {
				i = commonDbName.lastIndexOf("\\");
			}
			String dbname = commonDbName;
			if (i != -1) {
				dbname = commonDbName.substring(i + 1);
			}
			if(dbname.length() > 3)
				return dbname.substring(0,3);
			else
				return dbname;
		}		
	}
}
