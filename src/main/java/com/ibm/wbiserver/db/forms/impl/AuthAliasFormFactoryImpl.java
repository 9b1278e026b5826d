/*
 * Builds authentication-alias form objects for database components. The component map is filled
 * only by init(), so a factory made with the public constructor has no components to look up. Each
 * create overload looks up the DbComponent by its key, builds a form around it and attaches that
 * component. The first two overloads also attach a variables map from
 * FactoryHelper.createAuthVariables. Only the first overload resolves a master alias and picks the
 * alias naming pattern from authTarget; the third wraps an existing alias ObjectName in a
 * WBIAuthAliasFormImpl.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.AuthAliasFormFactory;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class AuthAliasFormFactoryImpl implements AuthAliasFormFactory {
	private static final String SOURCE_CLASS = AuthAliasFormFactoryImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Maps a component key to its DbComponent; it is set only by init().
	 */
	private Map components;

	public AuthAliasFormFactoryImpl() {
	}

	public AuthAliasForm create(String component, String authTarget, String deployTarget, Session session) throws FormFactoryException {
		String SOURCE_METHOD = "create";
		Object[] params = {component, authTarget, deployTarget};
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, params);
		
		try {
			//Create form
			DbComponent comp = (DbComponent)components.get(component);
			
			// The alias pattern is passed as null here and filled in below from the component's
			// resource naming, depending on authTarget.
			AuthAliasFormImpl form = new AuthAliasFormImpl(comp.getName(), null, session);
			
			form.dbcomp = comp;
	
			//Master name
			ObjectName authalias = FactoryHelper.getMasterAuthAlias(authTarget, session);
			// DB and DB_XAR both keep the master alias in commondb_authalias but read different
			// naming keys, while JMS keeps it in sca_authalias; any other target leaves alias and
			// both ObjectNames null.
			if ("DB".equals(authTarget)) {
				form.commondb_authalias = authalias;
				form.alias = (String)comp.getResourceNaming().get("dsAuthAlias");
			} else {
				if ("DB_XAR".equals(authTarget)) {
					form.commondb_authalias = authalias;
					form.alias = (String)comp.getResourceNaming().get("dsAuthAliasXAR");
				} else {
					if ("JMS".equals(authTarget)) {
						form.sca_authalias = authalias;
						form.alias = (String)comp.getResourceNaming().get("jmsAuthAlias");
					}
				}
			}
			
			///////////////////////////////////////////////////////
			//Create variables
			///////////////////////////////////////////////////////
			Map variables = FactoryHelper.createAuthVariables(deployTarget, session);
			// The target is stored in the shared variables so the form's getDescription can pick
			// its description key later.
			variables.put("authTarget", authTarget);
			form.variables = variables;
			
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);	
			return form;
		} catch (ConfigException ce) {
			String msg = "Failed to create authentication alias form object with parameters component=" + component + ",authTarget=" + authTarget + ",deployTarget=" + deployTarget;		
			LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			// A ConfigException is logged at FINE, reported to FFDC and rethrown wrapped, so
			// callers only ever see FormFactoryException.
			FFDCFilter.processException(ce, getClass().getName(), "101", this);
			throw new FormFactoryException(msg, ce);
		}
	}

	/**
	 * Here the caller supplies the alias pattern directly, and no master alias ObjectName or
	 * authTarget variable is set on the form.
	 */
	public AuthAliasForm create(Session session, String component, String alias, String deployTarget) throws FormFactoryException {
		String SOURCE_METHOD = "create";
		Object[] params = {component, alias, deployTarget};
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, params);
		
		// Create form
		DbComponent comp = (DbComponent)components.get(component);
		AuthAliasFormImpl form = new AuthAliasFormImpl(comp.getName(), alias, session);
		form.dbcomp = comp;
		
		//Create variables
		Map variables = FactoryHelper.createAuthVariables(deployTarget, session);
		form.variables = variables;
		
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);	
		return form;
	}

	/**
	 * Wraps an existing alias ObjectName; no variables map is attached in this overload.
	 */
	public AuthAliasForm create(String component, ObjectName authAlias, Session session) throws FormFactoryException {
		String SOURCE_METHOD = "create";
		Object[] params = {component};
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, params);
		
		// Create form
		WBIAuthAliasFormImpl form = new WBIAuthAliasFormImpl(session, component, authAlias);
		DbComponent comp = (DbComponent)components.get(component);
		form.dbcomp = comp;				
		
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);	
		return form;		
	}

	public static AuthAliasFormFactory init() {
		AuthAliasFormFactoryImpl factory = new AuthAliasFormFactoryImpl();
		// Loads the component map once, so every create call on this factory shares it.
		factory.components = DbResourcesFactory.load();	
		return factory;	
	}

}
