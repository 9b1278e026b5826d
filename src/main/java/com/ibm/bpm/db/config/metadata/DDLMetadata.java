/*
 * Read-only view of one component's DDL generation settings: names, DDL provider, scripts
 * directory, database type, platform, version and database properties. It also offers validation,
 * and setScriptsDir is its only setter.
 */
package com.ibm.bpm.db.config.metadata;

import java.util.List;

public interface DDLMetadata {

	String getComponentName();

	String getComponentDisplayName();

	String getDdlProvider();

	String getScriptsDir();

	String getDbTypeName();

	String getDbPlatform();

	String getDbVersion();

	List<Property> getDatabaseProperties();

	List<DbError> validate();

	void setScriptsDir(String scriptsDir);
}
