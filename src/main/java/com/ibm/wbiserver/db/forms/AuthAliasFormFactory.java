package com.ibm.wbiserver.db.forms;

import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.impl.AuthAliasFormFactoryImpl;
import com.ibm.websphere.management.Session;

import javax.management.ObjectName;

/**
 * Define the interface of a AuthAliasFormFactory class which is used to create an AuthAliasForm
 * that will enable a user to manipulate WBServer authAlias configurations 
 */
public interface AuthAliasFormFactory { 

	/**
	 * This field is implicitly public, static and final. AuthAliasFormFactoryImpl.init() runs
	 * once, when the interface is first initialized by a read of this field, and every caller then
	 * shares the same factory. If init() throws, the first use fails with
	 * ExceptionInInitializerError and later uses fail with NoClassDefFoundError. Anything init()
	 * relies on must already be available at that first access.
	 */
	AuthAliasFormFactory INSTANCE = AuthAliasFormFactoryImpl.init(); 

	/** 
	 * Create an AuthAliasForm to manage the WBI authAlias with the name provided.
	 * 
	 * If the name provided is non-null and does not already exist, then an UNKNOWN state form 
	 * will be created and returned.
	 * If the name provided is non-null and exists and is a WBI authAlias, then an EXISTING
	 * state form will be created and returned.
	 * If the name provided is invalid then an error will be produced.
	 * If the name provided is null then a NEW state form will be created and returned.
	 * 
	 * If the jndiName is provided it is simply stored and will later be used to create the authAlias
	 * or associate it with an DataSource.  If the jndiName is not provided, then default handling of
	 * the jndiName will be used - e.g. a default value will be provided based on the authAlias name.
	 *      
	 * @param  name                 the caller provided logical name of the authAlias.
	 * @param  jndiName             the caller provided jndiName of the authAlias.
	 * @param  scope                the scope of the authAlias.
	 * @param  session              the AdminService session object.
	 * 
	 * @return AuthAliasForm        an authAlias form with a state of NEW, EXISTING, or UNKNOWN.
	 * 
	 * @throws FormFactoryException if the authAlias form can not be created.
	 */
	AuthAliasForm create(
		String      name, 
		String      jndiName, 
		String      scope, 
		Session     session) throws FormFactoryException ;

	/** 
	 * Create an AuthAliasForm to manage the existing WBI authAlias associated with the object specified.
	 * 
	 * If the name provided is non-null and does not already exist, then an error will be produced.
	 * If the name provided is non-null and exists and is a WBI authAlias, then an EXISTING
	 * state form will be created and returned.
	 * If the name provided is null or invalid then an error will be produced.
	 * If a authAlias object reference is provided but it can not be found then an error will be produced.
	 *
	 * @param  name                 the logical name of the authAlias to be found.
	 * @param  authAliasObject      the ObjectName of the authAlias.
	 * @param  session              the AdminService session object.
	 * 
	 * @return AuthAliasForm        an authAlias form with a state of EXISTING.
	 * 
	 * @throws FormFactoryException if the authAlias form can not be created.
	 */
	AuthAliasForm create(
		String        name, 
		ObjectName    authAliasObject,
		Session       session) throws FormFactoryException ;

} // AuthAliasFormFactory
