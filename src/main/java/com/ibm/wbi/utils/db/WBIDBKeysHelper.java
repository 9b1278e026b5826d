package com.ibm.wbi.utils.db;

/**
 * Helper on the database type keys (the values of Constants.OLD_DBTYPE_MAP,
 * e.g. DB2_DATASERVER, ORACLE, MSSQLSERVER_MICROSOFT, DERBY_EMBEDDED).
 */
public class WBIDBKeysHelper {

	private static boolean startsWith(String dbType, String prefix) {
		return dbType != null && dbType.toUpperCase().startsWith(prefix);
	}

	public static boolean isOracle(String dbType) {
		return startsWith(dbType, "ORACLE");
	}

	public static boolean isDerby(String dbType) {
		return startsWith(dbType, "DERBY");
	}

	public static boolean isSQLServer(String dbType) {
		return startsWith(dbType, "MSSQLSERVER");
	}

	/** DB2 on Linux, Unix and Windows (not iSeries, not z/OS) */
	public static boolean isDB2Distributed(String dbType) {
		return "DB2_DATASERVER".equalsIgnoreCase(dbType) || "DB2_UNIVERSAL".equalsIgnoreCase(dbType);
	}
}
