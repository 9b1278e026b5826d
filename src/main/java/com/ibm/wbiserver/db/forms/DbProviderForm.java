package com.ibm.wbiserver.db.forms;

import javax.management.ObjectName;

/**
 * Define the interface of a DbProviderForm class tha represents a WBServer DataSource that will enable a user 
 * to manipulate existing WBServer DbProvider configurations.
 */
public interface DbProviderForm {

	/**
	 * Retrieve the component field of the dbProvider.
	 *
	 * @return Field the component field of the DbProvider name.
	 * 
	 * @see    Field
	 */
	public abstract Field         getComponent();
	
	/**
	 * Retrieve the DB database type field of the dbProvider.
	 *
	 * @return Field the database type field of the DbProvider name.
	 * 
	 * @see    Field
	 */
	public abstract Field         getDatabaseType();
	
	/**
	 * Retrieve the DB provider implementation type field of the dbProvider.
	 *
	 * @return Field the dbProvider implementation type field of the DbProvider name.
	 * 
	 * @see    Field
	 */
	public abstract Field         getImplementationType();
	
	/**
	 * Retrieve the provider type field of the dbProvider.
	 *
	 * @return Field the provider type field of the DbProvider name.
	 * 
	 * @see    Field
	 */
	public abstract Field         getProviderName();

	/**
	 * Retrieve the classpath field of the dbProvider.
	 *
	 * @return Field the classpath field of the DbProvider name.
	 * 
	 * @see    Field
	 */
	public abstract Field         getClasspath();
	
	/**
	 * Retrieve the nativepath field of the dbProvider.
	 *
	 * @return Field the nativepath field of the DbProvider name.
	 * 
	 * @see    Field
	 */
	public abstract Field         getNativepath();

	/**
	 * Retrieve the field holding the driver path variables of the dbProvider.
	 *
	 * @return Field the driver path variables field.
	 */
	public abstract Field         getDriverPathVariables();
	
	/**
	 * Retrieve the value field of the named driver path variable.
	 *
	 * @param  varName the name of the driver path variable.
	 *
	 * @return Field the value field of the variable.
	 */
	public abstract Field         getDriverPathValue(String varName);
	
	/**
	 * Retrieve the value field of the named driver path variable in the given scope.
	 *
	 * @param  varName the name of the driver path variable.
	 * @param  scope   the scope of the variable.
	 *
	 * @return Field the value field of the variable.
	 */
	public abstract Field         getDriverPathValue(String varName, String scope);	


	/**
	 * Retrieve the scope field associated with the dbProvider.
	 *
	 * @return Field the scope field associated with the provider.  The field will always be of type is-in-field.
	 * 
	 * @see    Field
	 */
	public abstract Field         getScope();
	
	/**
	 * Retrieve the jmx resource associated with the dbProvider.
	 *
	 * @return ObjectName the jmx resource field associated with the provider.
	 * 
	 * @see    ObjectName
	 */
	public abstract ObjectName           getResource();

}
