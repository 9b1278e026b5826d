/*
 * Creates JDBC providers and data sources from a parameter map and step parameters. The
 * constructor copies six string entries into fields. Each method builds forms through the form
 * factories, fills them in, and hands them to DataSourceHelper or DatabaseProviderHelper for
 * creation. The two createWBIDatasource overloads differ in where they get their settings. The
 * first uses the deployment target and an optional provider type. The second builds on an existing
 * provider object and uses the scope. Both can set a component-managed alias, and both merge the
 * step parameters into the form's properties before creating anything.
 */
package com.ibm.wbiserver.db.admintasks.helper;

import com.ibm.wbiserver.db.exceptions.FormException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.AuthAliasFormFactory;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DataSourceFormFactory;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.DbProviderFormFactory;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.forms.helper.DataSourceHelper;
import com.ibm.wbiserver.db.forms.helper.DatabaseProviderHelper;
import com.ibm.wbiserver.db.forms.impl.AuthAliasFormFactoryImpl;
import com.ibm.wbiserver.db.forms.impl.DataSourceFormFactoryImpl;
import com.ibm.wbiserver.db.forms.impl.FactoryHelper;
import com.ibm.wbiserver.db.forms.impl.FieldImpl;
import com.ibm.websphere.management.Session;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * Helper class for the steps that create database resources.
 */
public class WBIConfigDBHelper {

	
	private static final String SOURCE_CLASS = WBIConfigDBHelper.class
			.getName();

	/**
	 * A per-instance field that each method sets and then passes as the method name in its log
	 * records.
	 */
	private String SOURCE_METHOD = null;

	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	private String componentName;
	private String scope;
	private String deploymentTarget;
	private String dbtype;
	private String impltype;
	private String componentManagedAuthenticationAlias;

	/**
	 * Note the key names: "providerType" fills dbtype and "implType" fills impltype, alongside
	 * "componentName", "scope", "deploymentTarget" and "componentManagedAuthenticationAlias".
	 */
	public WBIConfigDBHelper(Map parameters) {
		this.componentName = (String) parameters.get("componentName");
		this.scope = (String) parameters.get("scope");
		this.deploymentTarget = (String) parameters.get("deploymentTarget");
		this.dbtype = (String) parameters.get("providerType");
		this.impltype = (String) parameters.get("implType");
		this.componentManagedAuthenticationAlias = (String) parameters.get("componentManagedAuthenticationAlias");
	}

	/** 
	 * Create a new data source on the server.
	 */
	public ObjectName createWBIDatasource(Session session, Map stepParams)
			throws FormException {

		SOURCE_METHOD = "createWBIDatasource(Session)";

		ObjectName ds = null;
		DataSourceFormFactory dsFactory = DataSourceFormFactory.INSTANCE;
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DataSourceFormFactory : "
				+ dsFactory);

		DataSourceForm dsform = null;
		// With a provider type, the data source form is built on top of a provider form, and
		// impltype decides which factory overload is used. Without one, the form is built from the
		// component and deployment target alone.
		if (this.dbtype != null) {

			DbProviderFormFactory dbFactory = DbProviderFormFactory.INSTANCE;

			DbProviderForm dbform = null;

			if (this.impltype != null) {
				dbform = dbFactory.create(this.componentName, this.dbtype,
						this.impltype, this.deploymentTarget, session);
			} else {
				dbform = dbFactory.create(this.componentName, this.dbtype,
						this.deploymentTarget, session);
			}

			dsform = dsFactory.create(dbform,
					this.deploymentTarget, session);
		} else {
			dsform = dsFactory.create(this.componentName, this.deploymentTarget,
					session);
		}

		boolean setComponentManagedAuthenticationAlias = false;
		// A given alias name is written into the data source's own auth form, and true is passed
		// on to DataSourceHelper.create.
		if (this.componentManagedAuthenticationAlias != null) {
			setComponentManagedAuthenticationAlias = true;

			AuthAliasForm authform = dsform.getAuthAlias();
			authform.getName().setValue(
					this.componentManagedAuthenticationAlias);
		}

		// Step parameters are merged last before creation, so they override any same-named
		// properties the factories filled in.
		updateFormProperties(dsform, stepParams);

		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DataSourceForm : "
				+ dsform);

		ds = DataSourceHelper.create(session, dsform,
				setComponentManagedAuthenticationAlias);
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DataSource : " + ds);

		return ds;
	}
	
	/** 
	 * Create a new data source on the server, using the given provider.
	 */
	public ObjectName createWBIDatasource(Session session, ObjectName provider, Map stepParams)
			throws FormException {

		SOURCE_METHOD = "createWBIDatasource(Session, ObjectName, Map)";

		ObjectName ds = null;
		
		DbProviderFormFactory dbFactory = DbProviderFormFactory.INSTANCE;

		String dbType = null;
		// An explicit providerType takes precedence; otherwise the type is read from the given
		// provider, and ds is still null at this point.
		if (this.dbtype != null) {
			dbType = this.dbtype;
		} else {
			dbType = FactoryHelper.getDatabaseType(session, provider, ds);
		}

		DbProviderForm dbForm = null;
		if (this.impltype == null) {
			dbForm = dbFactory.create(this.componentName, dbType, this.scope, session);
		} else {
			dbForm = dbFactory.create(this.componentName, dbType, this.impltype, this.scope, session);
		}

		// These casts to the Impl classes are needed for the overloads used below, and they throw
		// ClassCastException if INSTANCE is a different implementation.
		AuthAliasFormFactoryImpl authFactory = (AuthAliasFormFactoryImpl) AuthAliasFormFactory.INSTANCE;

		AuthAliasForm authForm = null;
		
		boolean setComponentManagedAuthenticationAlias = false;
		// With an alias name, the factory overload that takes that name builds the auth form;
		// otherwise a generic form is built for the "DB" target in this scope.
		if (this.componentManagedAuthenticationAlias != null) {
			setComponentManagedAuthenticationAlias = true;
			authForm = authFactory.create(session, this.componentName, this.componentManagedAuthenticationAlias, this.scope);
		} else {
			authForm = authFactory.create(this.componentName, "DB", this.scope, session);
		}

		DataSourceFormFactoryImpl dsFactory = (DataSourceFormFactoryImpl) DataSourceFormFactory.INSTANCE;
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DataSourceFormFactory : "
				+ dsFactory);

		DataSourceForm dsform = dsFactory.create(dbForm, authForm, session);

		updateFormProperties(dsform, stepParams);

		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DataSourceForm : "
				+ dsform);

		// The existing provider is passed along, so the data source is created against it.
		ds = DataSourceHelper.create(session, dsform,
				setComponentManagedAuthenticationAlias, provider);
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DataSource : " + ds);

		return ds;
	}

	/**
	 * Update the form properties with additional values from admin task command.
	 * 
	 * @param dsform
	 * @param stepParams
	 */
	private void updateFormProperties(DataSourceForm dsform, Map stepParams) {
		SOURCE_METHOD = "updateFormProperties";
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "stepParams : "
				+ stepParams);

		Iterator iter = stepParams.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();

			Field match = getMatchingProperty(dsform.getProperties(),
					(String) entry.getKey());

			if (match != null) {
				logDebugMessage(Level.FINEST, SOURCE_METHOD,
						"Found match : " + match.getName());

				match.setValue((String) entry.getValue());
			} else {
				logDebugMessage(Level.FINEST, SOURCE_METHOD,
						"Adding property : " + entry.getKey());

				Field field = new FieldImpl((String) entry.getKey(),
						"java.lang.String", (String) entry.getValue(), null);
				dsform.getProperties().add(field);
			}
		}

	}

	/**
	 * A linear scan that returns the first field whose name equals the given name exactly,
	 * case-sensitively, or null if there is none.
	 */
	private Field getMatchingProperty(List list, String name) {
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Field prop = (Field) iter.next();

			if (prop.getName().equals(name)) {
				return prop;
			}
		}

		return null;
	}

	/** 
	 * Create a new JDBC provider on the server.
	 */
	public ObjectName createWBIJDBCProvider(Session session)
			throws FormException {

		SOURCE_METHOD = "createWBIJDBCProvider";
		ObjectName provider = null;

		DbProviderFormFactory providerFactory = DbProviderFormFactory.INSTANCE;
		logDebugMessage(Level.FINEST, SOURCE_METHOD,
				"DbProviderFormFactory : " + providerFactory);

		DbProviderForm providerForm = null;

		// Unlike createWBIDatasource, this method always uses the scope and the dbtype field as
		// given.
		if (this.impltype == null) {
			providerForm = providerFactory.create(this.componentName, this.dbtype,
					this.scope, session);
		} else {
			providerForm = providerFactory.create(this.componentName, this.dbtype, this.impltype,
					this.scope, session);
		}

		logDebugMessage(Level.FINEST, SOURCE_METHOD, "DbProviderForm : "
				+ providerForm);

		provider = DatabaseProviderHelper.create(session, providerForm);
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "JDBC Provider : "
				+ provider);

		return provider;
	}

	private static void logDebugMessage(Level level, String method,
			String message) {
		// The level check only skips the logp call, because callers have already built the message
		// string.
		if (logger.isLoggable(level)) {
			logger.logp(level, SOURCE_CLASS, method, message);
		}
	}
}
