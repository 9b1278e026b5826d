package com.ibm.wbiserver.db.forms;

import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.impl.DbProviderFormFactoryImpl;
import com.ibm.websphere.management.Session;

import javax.management.ObjectName;

/**
 * Define the interface of a DbProviderFormFactory class which is used to create a 
 * DbProviderForm form that will provide a user the capability to manipulate WBServer DataSources
 */ 
public interface DbProviderFormFactory {

	/**
	 * This is the one shared factory, built by DbProviderFormFactoryImpl.init() when the interface
	 * is first initialized, and it is reused for every create call. Several overloads take runs of
	 * String parameters in fixed positions: (name, implementationType, scope) and (name,
	 * implementationType, databaseType, scope). Swapping two arguments still compiles and is not
	 * caught by the compiler. A literal null as the third argument of the four-parameter forms
	 * matches both the String-scope and the ObjectName overload and will not compile without a
	 * cast.
	 */
	DbProviderFormFactory INSTANCE = DbProviderFormFactoryImpl.init();

	/** 
	 * Create a DbProviderForm to manage the existing WBI DataSource with the specified name.
	 * 
	 * If the scope provided is null then the default scope of "cell" is assumed.
	 * 
	 * @param  name                 the logical name of the target datasource.
	 * @param  scope                the scope of the datasource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DbProviderForm       a dbProvider form.
	 * 
	 * @throws FormFactoryException if the dbProvider form can not be created.
	 */
	public abstract DbProviderForm create(
		String     name, 
		String     scope, 
		Session    session) throws FormFactoryException;

	/** 
	 * Create a DbProviderForm to manage the existing WBI DataSource with the specified name.
	 * 
	 * If the name provided is non-null and does not already exist, then an error will be produced.
	 * If the name provided is null or invalid then an error will be produced.
	 * If the scope provided is null then the default scope of "cell" is assumed.
	 * 
	 * @param  name                 the logical name of the target datasource.
	 * @param  implementationType   the implementationType of the datasource.
	 * @param  scope                the scope of the datasource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DbProviderForm       a dbProvider form with a state of EXISTING.
	 * 
	 * @throws FormFactoryException if the dbProvider form can not be created.
	 */
	public abstract DbProviderForm create(
		String     name, 
		String     implementationType, 
		String     scope, 
		Session    session) throws FormFactoryException;
	
	/** 
	 * Create a DbProviderForm to manage the existing WBI DataSource with the specified name.
	 * 
	 * If the name provided is non-null and does not already exist, then an error will be produced.
	 * If the name provided is null or invalid then an error will be produced.
	 * If the scope provided is null then the default scope of "cell" is assumed.
	 * 
	 * @param  name                 the logical name of the target datasource.
	 * @param  implementationType   the implementationType of the datasource.
	 * @param  databaseType         the database type of the datasource        
	 * @param  scope                the scope of the datasource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DbProviderForm       a dbProvider form with a state of EXISTING.
	 * 
	 * @throws FormFactoryException if the dbProvider form can not be created.
	 */
	public abstract DbProviderForm create(
		String     name, 
		String     implementationType,
		String     databaseType,
		String     scope, 
		Session    session) throws FormFactoryException;
	
			
	/** 
	 * Create a DbProviderForm to manage the existing WBI DataSource associated with the specified name and resource.
	 * 
	 * If the name provided is non-null and does not already exist, then an error will be produced.
	 * If the name provided is non-null and exists and is a WBI DataSource, then an EXISTING
	 * state form will be created and returned.
	 * If the name provided is null or invalid then an error will be produced.   
	 * If a DataSource object name is provided but the object can not be located
	 * then an error will be produced.
	 * 
	 * @param  name                 the logical name of the target datasource.
	 * @param  implementationType   the implementationType of the datasource.
	 * @param  dataSourceObject     the ObjectName representing the target datasource resource.
	 * @param  session              the AdminService session object.
	 * 
	 * 
	 * @return DbProviderForm       a dbProvider form with a state of EXISTING.
	 * 
	 * @throws FormFactoryException if the dbProvider form can not be created.
	 */
	public abstract DbProviderForm create(
		String          name, 
		String          implementationType,
		ObjectName      dataSourceObject,
		Session         session) throws FormFactoryException;
}
