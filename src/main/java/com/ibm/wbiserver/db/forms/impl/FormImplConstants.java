/*
 * Holds string keys for the database forms: tag and prefix/suffix markers, and property names for
 * schema, database, data source, auth alias and JMS settings. As interface fields they are
 * implicitly public, static and final.
 */
package com.ibm.wbiserver.db.forms.impl;

/**
 *  Constant Fields.
 */
public interface FormImplConstants {

	final static String PREFIX = "Prefix";
	final static String TAG_DBTYPE = "DBTYPE";
	final static String TAG_DB = "DB";
	final static String TAG_DB_XA_REC = "DB_XAR";
	final static String TAG_JMS = "JMS";
	final static String SUFFIX_ME = "_ME";

	final static String SCHEMA_NAME = "schemaName";

	final static String CREATE_TABLES = "createTables";
	final static String AUTH_ALIAS = "authAlias";
	final static String DEFAULT_DB_NAME = "defaultDbName";

	final static String DEFAULT_DB_TYPE = "defaultDbType";

	final static String COMP_DISPLAY_ID = "compDisplayId";
	final static String DB_NAME = "dbName";

	final static String DS_JNDI_NAME = "dsJndiName";
	final static String DS_AUTH_ALIAS = "dsAuthAlias";
	final static String DS_AUTH_ALIAS_XA_REC = "dsAuthAliasXAR";
	/**
	 * SCHEMA, DS_AUTH_ALIAS and DB_NAME equal the resource-naming keys that the number generators
	 * look up.
	 */
	final static String SCHEMA = "schema";
	final static String JMS_AUTH_ALIAS = "jmsAuthAlias";

	final static String DS_AUTH_ALIAS_DESC = "dsAuthAliasDesc";
	final static String DS_AUTH_ALIAS_XA_REC_DESC = "dsAuthAliasXARDesc";

	final static String DS_NAME = "dsName";
	final static String DS_DESC = "dsDescription";
	final static String JMS_AUTH_ALIAS_DESC = "jmsAuthAliasDesc";
}
