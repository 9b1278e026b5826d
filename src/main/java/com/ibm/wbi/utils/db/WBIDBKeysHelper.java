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

	public static boolean isDB2zOS(String dbType) {
		return startsWith(dbType, "DB2UDBOS390");
	}

	public static boolean isDB2iSeries(String dbType) {
		return startsWith(dbType, "DB2UDBISERIES");
	}

	public static boolean isInformix(String dbType) {
		return startsWith(dbType, "INFORMIX");
	}

	public static boolean isDerbyEmbedded(String dbType) {
		return startsWith(dbType, "DERBY_EMBEDDED");
	}

	/** Whether dbType is one of the types supported in a stand-alone (isND false) or a network deployment environment. */
	public static boolean isDBTypeSupported(String dbType, boolean isND) {
		return dbType != null && java.util.Arrays.asList(isND ? WBIDBConstants.DBTYPES_SUPPORTED_80_ND
				: WBIDBConstants.DBTYPES_SUPPORTED_80).contains(dbType.toUpperCase());
	}

	/** The database name of a type key as in the DbSpecs files (DB2, Derby, Oracle, ...), null for an unknown key. */
	public static String getDbTypeName(String dbType) {
		String[] row = row(dbType);
		return row == null ? null : row[1];
	}

	/** The JDBC provider type of a type key (the Constants.OLD_DBTYPE_MAP key without platform). */
	public static String getProviderName(String dbType) {
		String[] row = row(dbType);
		return row == null ? null : row[2];
	}

	/** The data source implementation type that the profile creates: XA. */
	public static String getImplType(String dbType) {
		return "XA data source";
	}

	/** The JDBC provider template of a type key for getImplType, e.g. "DB2 Using IBM JCC Driver (XA)". */
	public static String getProviderTemplate(String dbType) {
		String provider = getProviderName(dbType);
		if (provider == null) {
			return null;
		}
		return provider.endsWith(")") ? provider.substring(0, provider.length() - 1) + " XA)" : provider + " (XA)";
	}

	// type key, database name, JDBC provider type
	private static final String[][] DB_TYPES = {
		{ "DERBY_EMBEDDED", "Derby", "Derby JDBC Provider" },
		{ "DERBY_EMBEDDED40", "Derby", "Derby JDBC Provider 40" },
		{ "DERBY_NETWORKSERVER", "Derby", "Derby Network Server Using Derby Client" },
		{ "DERBY_NETWORKSERVER40", "Derby", "Derby Network Server Using Derby Client 40" },
		{ "DB2_UNIVERSAL", "DB2", "DB2 Universal JDBC Driver Provider" },
		{ "DB2_DATASERVER", "DB2", "DB2 Using IBM JCC Driver" },
		{ "DB2UDBISERIES_NATIVE", "DB2", "DB2 UDB for iSeries (Native)" },
		{ "DB2UDBISERIES_TOOLBOX", "DB2", "DB2 UDB for iSeries (Toolbox)" },
		{ "DB2UDBOS390_V9_1", "DB2", "DB2 Universal JDBC Driver Provider" },
		{ "DB2UDBOS390_V8_1", "DB2", "DB2 Universal JDBC Driver Provider" },
		{ "DB2UDBOS390", "DB2", "DB2 Universal JDBC Driver Provider" },
		{ "ORACLE", "Oracle", "Oracle JDBC Driver" },
		{ "INFORMIX", "Informix", "Informix JDBC Driver" },
		{ "MSSQLSERVER_DATADIRECT", "SQL Server", "DataDirect ConnectJDBC type 4 driver for MS SQL Server" },
		{ "MSSQLSERVER_MICROSOFT", "SQL Server", "Microsoft SQL Server JDBC Driver" },
	};

	private static String[] row(String dbType) {
		for (String[] row : DB_TYPES) {
			if (row[0].equalsIgnoreCase(dbType)) {
				return row;
			}
		}
		return null;
	}

	public static boolean isISeries(String dbType) {
		return isDB2iSeries(dbType);
	}

	public static boolean isZOS(String dbType) {
		return isDB2zOS(dbType);
	}

	public static boolean isDerbyNetwork(String dbType) {
		return startsWith(dbType, "DERBY_NETWORKSERVER");
	}

	// data store helper class (simple name prefix), type key
	private static final String[][] DS_HELPERS = {
		{ "DB2Universal", "DB2_DATASERVER" },
		{ "DerbyNetworkServer", "DERBY_NETWORKSERVER" },
		{ "Derby", "DERBY_EMBEDDED" },
		{ "Oracle", "ORACLE" },
		{ "Informix", "INFORMIX" },
		{ "MicrosoftSQLServer", "MSSQLSERVER_MICROSOFT" },
		{ "ConnectJDBC", "MSSQLSERVER_DATADIRECT" },
	};

	/** The type key of a data source's data store helper class (e.g. ...rsadapter.DerbyDataStoreHelper: DERBY_EMBEDDED), or null. */
	public static String getDsHelperKey(String dataStoreHelperClassName) {
		if (dataStoreHelperClassName != null) {
			String simpleName = dataStoreHelperClassName.substring(dataStoreHelperClassName.lastIndexOf('.') + 1);
			for (String[] row : DS_HELPERS) {
				if (simpleName.startsWith(row[0])) {
					return row[1];
				}
			}
		}
		return null;
	}

	/** The first type key of a database name (DB2, Derby, ...). */
	public static String getDbTypeKey(String dbTypeName) {
		for (String[] row : DB_TYPES) {
			if (row[1].equals(dbTypeName)) {
				return row[0];
			}
		}
		return null;
	}
}
