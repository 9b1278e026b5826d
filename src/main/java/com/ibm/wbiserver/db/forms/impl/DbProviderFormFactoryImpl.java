/*
 * Builds DbProviderForm objects for named database components from definitions that init() loads
 * into the components map. The create overloads are layered: the basic one validates the scope,
 * looks up the component, builds a DbProviderFormImpl and sets the cell name; the database-type
 * overload calls it and then updates the type, and the implementation-type overload calls that one
 * and then updates the implementation. The ObjectName overload instead builds a
 * WBIDbProviderFormImpl for an existing provider. The components map is filled only through
 * init().
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.DbProviderFormFactory;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * Factory class for creating the resource forms.
 */
public class DbProviderFormFactoryImpl implements DbProviderFormFactory {
	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of IBM\n" + "5724-L01, 5655-N53\n"
			+ "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final String SOURCE_CLASS = DbProviderFormFactoryImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Component name to DbComponent map; an unknown name yields a null component, which is passed
	 * on to the form constructor unchecked.
	 */
	private Map components;

	/**
	 * Method for creating a DbProvider form object for the component specified.
	 */
	public DbProviderForm create(final String component, String scope, final Session session)
			throws FormFactoryException {
		final String SOURCE_METHOD = "create";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] { component, scope });
		
		try {
			// The scope is normalized against the session before the form is built.
			scope = FactoryHelper.validateScopeParam(session, scope);		
			DbComponent comp = (DbComponent) components.get(component);
			DbProviderFormImpl form = new DbProviderFormImpl(comp, scope, session);

			String cellname = WBIConfigServiceHelper.getCellName(session);
			form.setCellname(cellname);
			
			
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
			return form;
		} catch (ConfigException ce) {
			// A ConfigException is logged and rethrown as a FormFactoryException naming the
			// component and scope.
			String msg = "Failed to create database provider form object with parameters component="
				+ component + ",scope=" + scope;
			LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, getClass().getName(), "61", this);
			throw new FormFactoryException(msg, ce);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderFormFactory#create(java.lang.String, java.lang.String, java.lang.String, com.ibm.websphere.management.Session)
	 * 
	 * Create a DbProviderForm form object for the component specified with the given database type.
	 */
	public DbProviderForm create(final String component,final String dbType,
			String scope, final Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] { component, dbType, scope });

		// The scope is validated here and again inside the basic create.
		scope = FactoryHelper.validateScopeParam(session, scope);
		DbProviderFormImpl form = (DbProviderFormImpl) create(component, scope, session);
		// The database type is applied only after the basic form, with its cell name, exists.
		FactoryHelper.updateProviderDbType(form, dbType);
		
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
		return form;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderFormFactory#create(java.lang.String, java.lang.String, java.lang.String, java.lang.String, com.ibm.websphere.management.Session)
	 */
	public DbProviderForm create(final String component,final String dbType,
			final String implType, String scope,final Session session)
			throws FormFactoryException {
		final String SOURCE_METHOD = "create";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] { component, dbType, scope });

		scope = FactoryHelper.validateScopeParam(session, scope);
		DbProviderFormImpl form = (DbProviderFormImpl) create(component, dbType,
				scope, session);
		// The implementation type is applied last, after the database type has been set by the
		// inner call.
		FactoryHelper.updateProviderImplType(form, implType);

		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
		return form;
	}
	
	
	/**
	 * Method for creating a WBIDbProvider form object for the component specified.
	 */
	public DbProviderForm create(final String component, String scope, final ObjectName provider, final Session session)
			throws FormFactoryException {
		final String SOURCE_METHOD = "create";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] { component, scope });

		scope = FactoryHelper.validateScopeParam(session, scope);
		DbComponent comp = (DbComponent) components.get(component);
		// Unlike the basic create, no cell name is set on this form.
		WBIDbProviderFormImpl form = new WBIDbProviderFormImpl(comp, component, scope, provider, session);
		
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
		return form;
	}
	
	
	public static DbProviderFormFactory init() {
		// Each call makes a new factory and loads the component definitions again through
		// DbResourcesFactory.load.
		DbProviderFormFactoryImpl factory = new DbProviderFormFactoryImpl();
		factory.components = DbResourcesFactory.load();
		return factory;
	}
}
