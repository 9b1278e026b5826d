package com.ibm.wbiserver.db.forms;

import java.util.List;

import javax.management.ObjectName;

/**
 * Define the interface of a DataSourceForm class tha represents a WBServer DataSource that will enable a user 
 * to manipulate existing WBServer DataSource configurations.
 */
public abstract interface DataSourceForm {

	/**
	 * Retrieve the component field of the datasource.
	 *
	 * @return Field the get field of the DataSource name.
	 * 
	 * @see    Field
	 */
	public abstract Field                getComponent();
	
	/**
	 * Retrieve the display name of the component.
	 *
	 * @return String the display name of the datasource components.
	 */
	public abstract String               getComponentDisplayId();
	
	/**
	 * Retrieve the authAlias form associated with the DataSource.
	 *
	 * @return authAliasForm the AuthAlias form associated with the DataSource.
	 * 
	 * @see    AuthAliasForm
	 */
	public abstract AuthAliasForm        getAuthAlias();
	
	/**
	 * Retrieve the XA recovery authAlias form associated with the DataSource.
	 *
	 * @return authAliasForm the XA recovery AuthAlias form associated with the DataSource.
	 * 
	 * @see    AuthAliasForm
	 */
	public abstract AuthAliasForm        getXARAuthAlias();
	
	/**
	 * Retrieve the provider form associated with the DataSource.
	 *
	 * @return dbProviderForm the provider form associated with the DataSource.
	 * 
	 * @see    DbProviderForm
	 */
	public abstract DbProviderForm       getDbProvider();
	
	/**
	 * Retrieve the Field element from the DataSource properties list
	 * with the name specified.
	 *
	 * @param name the name of the DataSource property.
	 * 
	 * @return Field an element from the DataSource properties list with the specified name.
	 * 
	 * @see    Field
	 */
	public abstract Field                getProperty(String name);
	
	/**
	 * Retrieve a list of all Field elements from the DataSource properties list.
	 *
	 * @return List a list containing all Field elements from the DataSource properties list.
	 * 
	 * @see    Field
	 */
	public abstract List                 getProperties();
	
	/**
	 * Retrieve the Field element from the DataSource attributes list
	 * with the name specified.
	 *
	 * @param name the name of the DataSource attribute.
	 * 
	 * @return Field an element from the DataSource attributes list with the specified name.
	 * 
	 * @see    Field
	 */
	public abstract Field                getAttribute(String name);
	
	/**
	 * Retrieve a list of all Field elements from the DataSource attributes list.
	 *
	 * @return List a list containing all Field elements from the DataSource attributes list.
	 * 
	 * @see    Field
	 */
	public abstract List                 getAttributes();
	
	/**
	 * Retrieve a list of all the connection pool Field attributes.
	 *
	 * @return List a list containing all the connection pool Field attributes.
	 * 
	 * @see    Field
	 */
	public abstract List                 getConnPoolAttributes();
	
	/**
	 * Retrieve the Field element that defines if the datasource should create tables.
	 *
	 * @return Field the createTable or create table field.
	 * 
	 * @see    Field
	 */
	public abstract Field                getCreateTable();
	
	/**
	 * Retrieve the Field elements that defines if the datasource should create tables for the list of engine and JSR instructions.
	 *
	 * @return List the createTable Field instruction list.
	 * 
	 * @see    List
	 */
	public abstract List                 getCreateTableInstructions();
	
	/**
	 * Retrieve the Field element that defines the datasource schemaname field.
	 *
	 * @return Field the schemaname field.
	 * 
	 * @see    Field
	 */
	public abstract Field                getSchemaName();
	
	/**
	 * Retrieve the JMX objectname resource for the datasource form.
	 *
	 * @return ObjectName the JMX objectname reference for the datasource form.
	 */
	public abstract ObjectName           getResource();
	
	/**
	 * Retrieve the hostname from the DataSource attributes list.
	 *
	 * @return String the hostname of the DataSource.
	 * 
	 */
	public abstract String               getHostName();
	
	/**
	 * Retrieve the database Name from the DataSource attributes list.
	 *
	 * @return String the database Name of the DataSource.
	 * 
	 */
	public abstract String               getDatabaseName();

}
