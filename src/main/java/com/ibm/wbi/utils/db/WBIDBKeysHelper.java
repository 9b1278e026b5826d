package com.ibm.wbi.utils.db;

import com.ibm.bpm.db.config.metadata.Constants;

import java.util.Map;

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

	// ---- server side (issue 6)

	public static boolean isDB2iSeries(String dbType) {
		return startsWith(dbType, "DB2UDBISERIES");
	}

	public static boolean isISeries(String dbType) {
		return isDB2iSeries(dbType);
	}

	public static boolean isDB2zOS(String dbType) {
		return startsWith(dbType, "DB2UDBOS390");
	}

	public static boolean isZOS(String dbType) {
		return isDB2zOS(dbType);
	}

	public static boolean isDerbyEmbedded(String dbType) {
		return startsWith(dbType, "DERBY_EMBEDDED");
	}

	public static boolean isDerbyNetwork(String dbType) {
		return startsWith(dbType, "DERBY_NETWORKSERVER");
	}

	/** The server's database type name of the key (the databaseType of createJDBCProvider), e.g. DB2, Derby. */
	public static String getDbTypeName(String dbType) {
		if (startsWith(dbType, "DB2")) return "DB2";
		if (isDerby(dbType)) return "Derby";
		if (isOracle(dbType)) return "Oracle";
		if (isSQLServer(dbType)) return "SQL Server";
		if (startsWith(dbType, "INFORMIX")) return "Informix";
		return null;
	}

	/** The first database type key of the database type name. */
	public static String getDbTypeKey(String dbTypeName) {
		for (String key : new String[] {"DB2_DATASERVER", "DERBY_EMBEDDED", "ORACLE", "MSSQLSERVER_MICROSOFT", "INFORMIX"}) {
			if (getDbTypeName(key).equals(dbTypeName)) return key;
		}
		return null;
	}

	/** The JDBC provider type of the key, e.g. DB2 Using IBM JCC Driver: its name in Constants.OLD_DBTYPE_MAP without platform. */
	public static String getProviderName(String dbType) {
		String name = null;
		for (Map.Entry<String, String> e : Constants.OLD_DBTYPE_MAP.entrySet()) {
			String key = e.getKey().replaceFirst("(embedded|networkServer|distributed|iSeries|zOS\\d*|\\d+g)$", "");
			if (e.getValue().equalsIgnoreCase(dbType) && (name == null || key.length() < name.length())) name = key;
		}
		return name;
	}
}
