/*
 * Shared string constants for the database configuration metadata code: component names and their
 * script directory names, the element and attribute names of the metadata definitions, database
 * type and platform labels, file name patterns and relative locations, SQL file names, character
 * set names, and a table from JDBC provider names to upper-case identifiers. Every field of an
 * interface is implicitly public, static and final. The map reference therefore cannot be
 * replaced, but its entries can still be changed through put or remove. Several constants share
 * one value, so string comparisons cannot tell them apart.
 */
package com.ibm.bpm.db.config.metadata;

import java.io.File;
import java.util.HashMap;

public interface Constants {

	// BPM database component names
	public static final String WBI_SCA = "WBI_SCA";
	/**
	 * Messaging engine variants add "_ME" to the base component name. WBI_SCA has two such
	 * variants, APP_ME and SYS_ME.
	 */
	public static final String WBI_SCA_APP_ME = "WBI_SCA_APP_ME";
	public static final String WBI_SCA_SYS_ME = "WBI_SCA_SYS_ME";
	public static final String WBI_BPC = "WBI_BPC";
	public static final String WBI_BPC_ME = "WBI_BPC_ME";
	/**
	 * Script directory names do not follow from component names. For example, WBI_BPC is "WBI_BPC"
	 * but its directory constant is "ProcessChoreographer". Keep each pair in step by hand.
	 */
	public static final String DBSCRIPTS_DIR_BPC = "ProcessChoreographer";
	public static final String WBI_CEI = "WBI_CEI";
	public static final String WBI_CEI_EVENT = "WBI_CEI_EVENT";
	public static final String WBI_CEI_EVENTCATALOG = "WBI_CEI_EVENTCATALOG";
	public static final String WBI_CEI_ME = "WBI_CEI_ME";
	public static final String WBI_CommonDB = "WBI_CommonDB";
	public static final String DBSCRIPTS_DIR_COMMONDB = "CommonDB";
	public static final String WBI_BSPACE = "WBI_BSPACE";
	public static final String DBSCRIPTS_DIR_BSPACE = "BusinessSpace";
	/**
	 * The Process Server and Performance Data Warehouse names use a "BPM_" prefix, where the older
	 * components above use "WBI_".
	 */
	public static final String BPM_PROCSVR = "BPM_ProcessServer";
	public static final String BPM_PROCSVR_ME = "BPM_ProcessServer_ME";
	public static final String BPM_PERFDW = "BPM_PerformanceDW";
	public static final String BPM_PERFDW_ME = "BPM_PerformanceDW_ME";
	public static final String DBSCRIPTS_DIR_PROCSVR = "ProcessServer";
	public static final String DBSCRIPTS_DIR_PROCSVR_ME = "ProcessServer_ME";
	public static final String DBSCRIPTS_DIR_PERFDW = "PerformanceDW";
	public static final String DBSCRIPTS_DIR_PERFDW_ME = "PerformanceDW_ME";

	// Constants for metadata definitions
	public static final String DS_DEFAULT_DBTYPE = "defaultDbType";
	public static final String DS_DEFAULT_DBNAME = "defaultDbName";
	public static final String DS_JNDINAME = "dsJndiName";
	public static final String DS_NAME = "dsName";
	public static final String DS_DESC = "dsDescription";
	public static final String DS_AUTHALIAS = "dsAuthAlias";
	public static final String DS_AUTHALIAS_DESC = "dsAuthAliasDesc";
	public static final String DS_AUTHALIAS_XAR = "dsAuthAliasXAR";
	public static final String DS_AUTHALIAS_XAR_DESC = "dsAuthAliasXARDesc";
	/**
	 * "dbName" is a different key from DATABASE_NAME ("databaseName") further down, so a lookup
	 * with one does not find a value stored under the other.
	 */
	public static final String DS_DBNAME = "dbName";
	/**
	 * Has the same value, "schemaName", as SCHEMA_NAME below, so both constants address the same
	 * map entry or attribute.
	 */
	public static final String DS_SCHEMANAME = "schemaName";
	public static final String DS_OUTPUTSCRIPTS_DIR = "dbOutputScriptDir";
	public static final String COMPONENTPROPERTIES = "componentProperties";
	public static final String PARENT = "parent";
	public static final String COMP_DISPLAYID = "compDisplayId";
	public static final String JMS_AUTHALIAS = "jmsAuthAlias";
	public static final String JMS_AUTHALIAS_DESC = "jmsAuthAliasDesc";
	public static final String PROVIDER = "provider";
	public static final String DDLPROVIDER = "ddlProvider";
	public static final String CREATETABLES = "createTables";
	public static final String PROPERTY = "property";
	/**
	 * DBTYPENAME below is also "name", so this constant and DBTYPENAME are interchangeable in any
	 * string lookup.
	 */
	public static final String NAME = "name";
	/**
	 * JNDI_NAME below holds the same "jndiName" string.
	 */
	public static final String JNDINAME = "jndiName";	
	public static final String DISPLAYNAME = "displayName";
	public static final String VALUE = "value";
	public static final String TYPE = "type";
	/**
	 * DB_DEFAULT below holds the same "default" string.
	 */
	public static final String DEFAULT = "default";
	public static final String MAPPEDTO = "mappedTo";// comma separated list
	public static final String EDITABLE = "editable";
	public static final String OPTIONAL = "optional";
	public static final String REF = "ref";
	public static final String CHOICES = "choices";// comma separated list
	public static final String DESCRIPTION = "description";
	public static final String PRIVATE = "private";
	/**
	 * The constant is named ENCODE, but its value is "encrypt". Search by the value when tracing
	 * where it is read.
	 */
	public static final String ENCODE = "encrypt";
	public static final String CUSTOM = "custom";
	public static final String DBTYPE = "dbType";
	public static final String DBTYPENAME = "name";
	public static final String PLATFORM = "platform";
	public static final String VERSION = "version";
	public static final String SCRIPTSDIR = "scriptsDir";
	public static final String DB_USER = "databaseUser";
	public static final String DB_CREATE = "createDatabase";
	public static final String DATABASEOBJECTS = "databaseObjects";
	public static final String BUFFERPOOLS = "bufferPools";
	public static final String BUFFERPOOL = "bufferPool";
	public static final String TABLESPACES = "tableSpaces";
	public static final String TABLESPACE = "tableSpace";
	public static final String STORAGEGROUPS = "storageGroups";
	public static final String STORAGEGROUP = "storageGroup";
	public static final String APPSERVERRESOURCES = "appServerResources";
	public static final String DATASOURCEPROPERTIES = "dataSourceProperties";
	public static final String JDBCPROVIDER = "jdbcProvider";
	public static final String VARIABLES = "variables";
	public static final String AUTHALIAS = "authAlias";
	public static final String CONNECTIONPOOL = "connectionPool";
	public static final String IMPLEMENTATION_TYPE = "implementationType";
	public static final String PROVIDERTYPE = "providerType";
	public static final String IMPLTYPE = "implType";
	public static final String TEMPLATENAME = "templateName";
	public static final String HELPERCLASS = "dataStoreHelperClassName";
	public static final String CLASSPATH = "classpath";
	public static final String LIBRARIES = "libraries";
	public static final String DATABASE_NAME = "databaseName";
	public static final String DB_CONNECTIONLOCATION = "dbConnectionLocation";
	public static final String DRIVER_TYPE = "driverType";
	public static final String SERVER_NAME = "serverName";
	public static final String PORT_NUMBER = "portNumber";
	public static final String IFX_IFXHOST = "ifxIFXHOST";
	public static final String INFORMIX_LOCK_MODE_WAIT = 
		"informixLockModeWait";
	/**
	 * The only key here written fully in upper case. Lookups by string are case-sensitive, so
	 * "url" would not match it.
	 */
	public static final String URL = "URL";
	public static final String CURRENT_SQLID = "currentSQLID";
	public static final String CURRENT_SCHEMA = "currentSchema";
	public static final String CREATE_TABLE = "createTable";
	public static final String SCHEMA_NAME = "schemaName";
	public static final String JNDI_NAME = "jndiName";
	public static final String INTEGRATED_SECURITY = "integratedSecurity";
	public static final String AUTHALIAS_USERNAME = "userName";
	public static final String AUTHALIAS_PASSWD = "password";	
	public static final String METADATA_FORMAT = "format";
	public static final String FILENAME = "fileName";
	public static final String DIRECTORY = "directory";
	public static final String SPECS_LOCATION = "metadataSpecs";
	public static final String COMPONENT_NAME = "componentName";
	public static final String WAS_HOME = "wasHome";
	/**
	 * Built with the platform separator, so it is "properties/db" on Unix and "properties\db" on
	 * Windows. It is a relative path, so it must be resolved against a base directory.
	 */
	public static final String BPM_SPECS_LOCATION = "properties"
		   + File.separator + "db";
	/**
	 * With String.matches, "FooDbSpecs-DB2.xml" gives group 1 "Foo" and group 2 "DB2". A name such
	 * as "FooDbChildSpecs-DB2.xml" does not match, because "Child" sits between "Db" and "Specs".
	 */
	public static final String SPECSFILE_EXPR = "(.*)DbSpecs-(.*).xml";
	public static final String CHILD_SPECSFILE_EXPR = 
		"(.*)DbChildSpecs-(.*).xml";	
	/**
	 * The designs folder is a subdirectory of BPM_SPECS_LOCATION, joined with the same platform
	 * separator.
	 */
	public static final String BPM_DB_DESIGN_LOCATION = "properties"
		+ File.separator + "db" + File.separator + "designs";
	public static final String DB_DESIGN = "dbDesign";
	/**
	 * Evaluates to "(.*).dbDesign". For example, "orders.dbDesign" matches with group 1 "orders".
	 */
	public static final String DB_DESIGN_EXPR = "(.*)." + DB_DESIGN;
	public static final String MASTER_COMPONENT = "masterComponent";
	public static final String PARENT_COMPONENT = "parentComponent";
	public static final String DB_VARIABLE = "variable";
	public static final String DB_DEFAULT = "default";
	/**
	 * The brackets are part of the literal marker strings "[begin]" and "[end]".
	 */
	public static final String DB_COMPONENT_BEGIN = "[begin]";
	public static final String DB_COMPONENT_END = "[end]";
	public static final String DELIMITER_DEFAULT = "@";		
		
	public static final String[] COMMENT_INDICATORS = new String[]{"--", 
		"@REM", "REM"};

	// Supported database types
	public static final String DATABASE_DERBY = "Derby";
	public static final String DATABASE_DB2 = "DB2";
	public static final String DATABASE_ORACLE = "Oracle";
	public static final String DATABASE_INFORMIX = "Informix";
	/**
	 * This is the only database type label that contains a space.
	 */
	public static final String DATABASE_SQLSERVER = "SQL Server";

	// Database platform types
	public static final String PLATFORM_EMBEDDED = "embedded";
	/**
	 * These platform strings are the same suffixes that OLD_DBTYPE_MAP appends to provider names,
	 * for example "networkServer" and "zOS".
	 */
	public static final String PLATFORM_NETWORKSERVER = "networkServer";
	public static final String PLATFORM_DISTRIBUTED = "distributed";
	public static final String PLATFORM_ISERIES = "iSeries";
	public static final String PLATFORM_ZOS = "zOS";
	public static final String PLATFORM_UNSPECIFIED = "";

	/**
	 * A relative path, "util/dbUtils/scripts/DB2zOS" on Unix, joined with the platform separator.
	 */
	public static final String DB2ZOS_COMM_FILE_LOCATION = "util" + 
		File.separator + "dbUtils" + File.separator + "scripts" + 
		File.separator + "DB2zOS";	

	// Common command line options
	public static final String DB_DDL_OUT_DIR_PROMPT = " of the SQL files to be generated";
	/**
	 * The prompt above starts with a space and is only a sentence fragment, so it is meant to be
	 * appended after other text.
	 */
	public static final String DB_DDL_OUT_DIR = "ddl_outDir";	
	/**
	 * All SQL constants below are bare file names with no directory part. A caller must join them
	 * to an output or scripts directory.
	 */
	public static final String SQL_PROCSVR_ADMIN_GROUPMEMBER_SQLFILE = 
		"admin_GroupMemberRefData_ProcessServer.sql";
	public static final String SQL_PROCSVR_CREATE_TABLE_SQLFILE = 
		"createTable_ProcessServer.sql";
	public static final String SQL_SHARING_CREATE_TABLE_SQLFILE = 
		"createTable_Scheduler_Sharing.sql";
	public static final String SQL_SHARING_CREATE_TABLESPACE_SQLFILE = 
		"createTablespace_Scheduler_Sharing.sql";
	public static final String SQL_SHARING_CREATE_SCHEMA_SQLFILE = 
		"createSchema_Scheduler_Sharing.sql";
	public static final String SQL_PROCSVR_CREATE_PROCEDURE_SQLFILE = 
		"createProcedure_ProcessServer.sql";
	public static final String SQL_PROCSVR_CREATE_ADMIN_USER_SQLFILE = 
		"admin_Data_ProcessServer.sql";
	public static final String SQL_PROCSVR_CREATE_ADMIN_REF_SQLFILE = 
		"admin_RefData_ProcessServer.sql";
	
	// Character encoding
	public static final String CHARSET_8859_1 = "ISO-8859-1";
	/**
	 * Cp1047 and IBM-1047 are two spellings of the EBCDIC code page 1047 name. ISO-8859-1 is the
	 * single-byte Latin-1 set.
	 */
	public static final String CHARSET_1047 = "Cp1047";
	public static final String CHARSET_IBM_1047 = "IBM-1047";

	// DB2 z/os specific
	public static final String DB2_ZOS_DBNAME = "db2zosDbName";
	/**
	 * Unlike its neighbours, which are camel-case key names, this holds the literal value
	 * "stogrp1".
	 */
	public static final String DB2_ZOS_STORAGEGROUP = "stogrp1";	
	public static final String DB2_ZOS_CATALOG = "catalog";
	
	/**
	 * "schema" is a separate key from DS_SCHEMANAME ("schemaName").
	 */
	public static final String DS_SCHEMA = "schema";	
	
	// Provider name, optionally followed by platform or version, as the key
	public static HashMap<String, String> OLD_DBTYPE_MAP = 
		new HashMap<String, String>() {
				
		// HashMap is Serializable, so this anonymous subclass declares its own ID. Its instance
		// initializer runs once, when the map is built during interface initialization.
		private static final long serialVersionUID = -2331932498985327054L;

		{
			// Derby
			put("Derby JDBC Provider" + "embedded", "DERBY_EMBEDDED");
			// Keys are joined with no separator, so the line above stores "Derby JDBC
			// Providerembedded". Most providers appear both with and without a suffix, and a bare
			// name and a suffixed name give the same value. Lookups are case-sensitive.
			put("Derby JDBC Provider", "DERBY_EMBEDDED");
			put("Derby JDBC Provider 40" + "embedded", "DERBY_EMBEDDED40");
			put("Derby JDBC Provider 40", "DERBY_EMBEDDED40");
			put("Derby Network Server Using Derby Client" + "networkServer",
					"DERBY_NETWORKSERVER");
			put("Derby Network Server Using Derby Client", "DERBY_NETWORKSERVER");
			put("Derby Network Server Using Derby Client 40"
					+ "networkServer", "DERBY_NETWORKSERVER40");
			put("Derby Network Server Using Derby Client 40", "DERBY_NETWORKSERVER40");
			// DB2
			put("DB2 Universal JDBC Driver Provider" + "distributed",
					"DB2_UNIVERSAL");
			put("DB2 Universal JDBC Driver Provider", "DB2_UNIVERSAL");
			put("DB2 Using IBM JCC Driver" + "distributed", "DB2_DATASERVER");
			put("DB2 Using IBM JCC Driver", "DB2_DATASERVER");
			// The iSeries providers exist only with the "iSeries" suffix. A lookup by the bare
			// provider name returns null.
			put("DB2 UDB for iSeries (Native)" + "iSeries", "DB2UDBISERIES_NATIVE");
			put("DB2 UDB for iSeries (Toolbox)" + "iSeries", "DB2UDBISERIES_TOOLBOX");
			// The z/OS entries use a platform plus version suffix, "zOS9" or "zOS8", and "zOS"
			// alone is the fallback. A bare "DB2 Universal JDBC Driver Provider" lookup gives
			// "DB2_UNIVERSAL" instead.
			put("DB2 Universal JDBC Driver Provider" + "zOS9", "DB2UDBOS390_V9_1");
			put("DB2 Universal JDBC Driver Provider" + "zOS8",
					"DB2UDBOS390_V8_1");
			put("DB2 Universal JDBC Driver Provider" + "zOS", "DB2UDBOS390");
			// Oracle
			put("Oracle JDBC Driver" + "11g", "ORACLE");
			put("Oracle JDBC Driver", "ORACLE");
			// Informix
			put("Informix JDBC Driver", "INFORMIX");
			put("Informix Using IBM JCC Driver", "INFORMIX");
			put("Informix Using IBM DB2 JDBC Universal Driver",	"INFORMIX");
			// Microsoft SQL Server (DataDirect)
            put("DataDirect ConnectJDBC type 4 driver for MS SQL Server", "MSSQLSERVER_DATADIRECT");
            // Microsoft SQL Server
            put("Microsoft SQL Server JDBC Driver", "MSSQLSERVER_MICROSOFT");
		}
	};

}
