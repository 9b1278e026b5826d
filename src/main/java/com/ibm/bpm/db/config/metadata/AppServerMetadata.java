/*
 * Read-only view of one component's application server database settings: names, database type,
 * platform and version, property lists for each resource kind, JDBC provider identifiers, and a
 * validate call that reports problems as DbError entries.
 */
package com.ibm.bpm.db.config.metadata;

import java.util.List;

public interface AppServerMetadata {

	String getComponentName();

	String getComponentDisplayName();	

	String getDbTypeName();

	String getDbPlatform();

	String getDbVersion();

	List<Property> getDatasourceProperties();

	List<Property> getJdbcProviderProperties();

	List<Property> getVariableProperties();

	List<Property> getAuthAliasProperties();

	List<Property> getCustomProperties();
	
	String getProviderType();
	
	String getProviderImplementationType();
	
	String getProviderTemplateName();
	
	String getDataStoreHelperClassName();
	
	List<DbError> validate();
}
