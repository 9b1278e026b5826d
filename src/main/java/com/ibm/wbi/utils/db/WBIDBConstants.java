package com.ibm.wbi.utils.db;

import java.util.HashMap;
import java.util.Map;

/**
 * Database constants: the folder of each database type key under a scripts directory.
 */
public class WBIDBConstants {

	public static final Map<String, String> DB_DIR_MAP = new HashMap<String, String>();
	static {
		DB_DIR_MAP.put("DB2_DATASERVER", "DB2");
		DB_DIR_MAP.put("DB2_UNIVERSAL", "DB2");
		DB_DIR_MAP.put("DB2UDBOS390", "DB2zOS");
		DB_DIR_MAP.put("DB2UDBOS390_V8_1", "DB2zOS");
		DB_DIR_MAP.put("DB2UDBOS390_V9_1", "DB2zOS");
		DB_DIR_MAP.put("DB2UDBISERIES_NATIVE", "DB2iSeries");
		DB_DIR_MAP.put("DB2UDBISERIES_TOOLBOX", "DB2iSeries");
		DB_DIR_MAP.put("DERBY_EMBEDDED", "Derby");
		DB_DIR_MAP.put("DERBY_EMBEDDED40", "Derby");
		DB_DIR_MAP.put("DERBY_NETWORKSERVER", "Derby");
		DB_DIR_MAP.put("DERBY_NETWORKSERVER40", "Derby");
		DB_DIR_MAP.put("ORACLE", "Oracle");
		DB_DIR_MAP.put("INFORMIX", "Informix");
		DB_DIR_MAP.put("MSSQLSERVER_DATADIRECT", "SQLServer");
		DB_DIR_MAP.put("MSSQLSERVER_MICROSOFT", "SQLServer");
	}

	/** The database type keys supported in a stand-alone environment: all that Constants.OLD_DBTYPE_MAP names. */
	public static final String[] DBTYPES_SUPPORTED_80 = { "DB2_DATASERVER", "DB2_UNIVERSAL", "DB2UDBOS390",
		"DB2UDBOS390_V8_1", "DB2UDBOS390_V9_1", "DB2UDBISERIES_NATIVE", "DB2UDBISERIES_TOOLBOX", "DERBY_EMBEDDED",
		"DERBY_EMBEDDED40", "DERBY_NETWORKSERVER", "DERBY_NETWORKSERVER40", "ORACLE", "INFORMIX",
		"MSSQLSERVER_DATADIRECT", "MSSQLSERVER_MICROSOFT" };

	/** The database type keys supported in a network deployment environment: no embedded Derby. */
	public static final String[] DBTYPES_SUPPORTED_80_ND = { "DB2_DATASERVER", "DB2_UNIVERSAL", "DB2UDBOS390",
		"DB2UDBOS390_V8_1", "DB2UDBOS390_V9_1", "DB2UDBISERIES_NATIVE", "DB2UDBISERIES_TOOLBOX",
		"DERBY_NETWORKSERVER", "DERBY_NETWORKSERVER40", "ORACLE", "INFORMIX",
		"MSSQLSERVER_DATADIRECT", "MSSQLSERVER_MICROSOFT" };
}
