/*
 * Builds data source forms that describe how a database component's JDBC data source is set up in
 * a configuration session. The provider-based overloads chain inward: component and scope become a
 * provider form, the provider form gains a "DB" auth alias form, and the four-argument create
 * picks the database type, implementation type, table-name prefix and template data source. A
 * second path reads an existing data source object to fill a form from live configuration. A third
 * copies a template form's values onto a fresh form for another component. The component map
 * filled by init is read only by the data-source-object path.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbi.utils.configservice.WBIConfigAuthAliasHelper;
import com.ibm.wbi.utils.configservice.WBIConfigDatasourceHelper;
import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.AuthAliasFormFactory;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DataSourceFormFactory;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.DbProviderFormFactory;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbIDataSource;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;
import com.ibm.wbiserver.db.resources.JdbcProvider;
import com.ibm.wbiserver.db.utilities.WBIDBParseUtil;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * Stateless apart from the component map, so one instance can serve every overload; obtain it
 * through init so that map is loaded.
 */
public class DataSourceFormFactoryImpl implements DataSourceFormFactory
{
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Vendor\n"
			+ "5724-L01, 5655-N53\n"
			+ "Copyright Example Vendor 2004, 2006.  All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	private static final String SOURCE_CLASS = DataSourceFormFactoryImpl.class.getName();	
	private  static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Maps a component name to its DbComponent, as loaded by init;
	 * create(String,ObjectName,Session) looks components up here and fails with
	 * NullPointerException if init was not used.
	 */
	Map components;

	/**
	 * Core builder that the other provider-based overloads reach. The provider and auth arguments
	 * are cast to their Impl classes, so other implementations cause a ClassCastException. The
	 * database type comes from one of three places: the provider's own type, the master data
	 * source's type if the component supports it, or the default type. Each source also sets the
	 * "Prefix" variable used by the form.
	 */
	public DataSourceForm create(DbProviderForm _provider, AuthAliasForm _authForm, String deployTarget, Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create(DbProviderForm,AuthAliasForm,String,Session)";
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] { _provider, _authForm.getName().getValue(), deployTarget, session });		
		
		try
		{
			DbProviderFormImpl provider 	= (DbProviderFormImpl) _provider;
			DataSourceFormImpl form 		= new DataSourceFormImpl(provider, session);
			form.deployTarget 				= deployTarget;
			// Links provider and form both ways, so the provider form can reach the data source
			// form built here.
			provider.dsform 				= form;
			form.filter 					= FactoryHelper.createDsPropertiesFilter();
			Map variables 					= FactoryHelper.createDsVariables(provider, deployTarget);
			form.variables 					= variables;
			form.authform					= (AuthAliasFormImpl)_authForm;

			// Read up front because the component name later decides whether the databaseName
			// property is filtered out.
			String compName = form.getComponent().getValue();
			ObjectName common_ds = null;

			String dbtype = null;
			String impltype = null;
			String classpath = null;
			
			//If the provider already carries a db type, use it and its impl type instead of the defaults.
			if(provider.dbType != null && provider.dbType.getValue() != null){
				dbtype = provider.dbType.getValue();
				impltype = provider.implType.getValue();
				
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "dbType = " + dbtype + ", impltype = " + impltype);

				//take the db name from the component's resource naming
				String comp_dbname = (String)provider.component.getResourceNaming().get("defaultDbName");
				String prefix = PrefixGenerator.generatePrefix(comp_dbname);
				variables.put("Prefix", prefix);
				
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "comp_dbname = " + comp_dbname + ", prefix = " + prefix);
			} 
			else {
				//Use the common datasource's dbtype only if this component supports it;
				//otherwise fall back to the default dbtype.
				common_ds = FactoryHelper.getMasterDatasource(session);
				ObjectName providerObj = null;
				
				if(common_ds != null){
					providerObj = WBIConfigDatasourceHelper.getProviderForDS(session, common_ds);

					dbtype = FactoryHelper.getDatabaseType(session, providerObj, common_ds);
					
					//Get the supported dbtypes for this component
					Field providerDbtype = provider.getDatabaseType();
					List providerDbtypes = providerDbtype.getValues();

					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "supported dbtypes are = " + providerDbtypes);
					
					// If the component does not list the master data source's type, nulling
					// common_ds sends control to the default-type branch. For example, a common
					// type missing from a supported list of two types falls back to the default.
					if(!providerDbtypes.contains(dbtype)){
						if (LOGGER.isLoggable(Level.FINE))
							LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "Common dbtype not supported by component = " + provider.getComponent().getValue());

						common_ds = null;
					}
				}
				if(common_ds == null){
					//No usable common datasource: use the default dbtype.
					dbtype = FactoryHelper.getDefaultDbType();
					// The provider's type is updated before the implementation type is read back
					// from the provider on the next line.
					FactoryHelper.updateProviderDbType(provider, dbtype);
					impltype = provider.getImplementationType().getValue();

					String compDbJndiName = (String)provider.component.getResourceNaming().get("dsJndiName");

					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Common datasource is null, dbType = " + dbtype + ", impltype = " + impltype +
								", compDbJndiName = " + compDbJndiName);

					ObjectName comp_ds = null;

					String comp_dbname = null;
					if(comp_ds != null){
						//For DB2iSeries, the 'libraries' point to the dbname
						if(WBIDBKeysHelper.isDB2iSeries(dbtype)) {
							comp_dbname = WBIConfigDatasourceHelper.getDatasourceProperty(session, comp_ds, "libraries");
						} else {
							comp_dbname = WBIConfigDatasourceHelper.getDatasourceProperty(session, comp_ds, "databaseName");
						}
					} else  {
						comp_dbname = (String)provider.component.getResourceNaming().get("defaultDbName");
					}

					String prefix = PrefixGenerator.generatePrefix(comp_dbname);
					variables.put("Prefix", prefix);

				} else {
					// With a usable master data source, the auth alias form reuses the common
					// alias, and the master data source's properties are kept on the form.
					form.authform.useCommonDbAlias 	= true;
					form.commonProps 				= WBIResourceHelper.getDatasourceProperties(session, common_ds);
					String commond_dsProvType 		= WBIConfigDatasourceHelper.getProviderTypeForDS(session, common_ds);
					impltype 						= WBIDBParseUtil.getImplType(commond_dsProvType);
					// Classpath is not read for DB2 on z/OS. Elsewhere only the first entry of the
					// provider's classpath list is used, and classpath stays null when the
					// attribute is absent.
					if(!WBIDBKeysHelper.isDB2zOS(dbtype)){
						ArrayList classpathObj = (ArrayList) WBIConfigServiceHelper.getAttributeObj(session, providerObj, "classpath");
						if(classpathObj != null)
							classpath = (String) classpathObj.get(0);
					}
					
					// Records the common type pair on the provider before the update calls below
					// copy it into the provider's fields.
					provider.common_dbtype 	= dbtype;
					provider.common_impltype 	= impltype;
					
					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Common datasource is NOT null, dbType = " + dbtype + ", impltype = " + impltype + ", classpath = " + classpath);
					
					FactoryHelper.updateProviderDbType(provider, dbtype);
					FactoryHelper.updateProviderImplType(provider, impltype);
					FactoryHelper.updateProviderClasspath(provider, classpath);
					
					String common_dbname = null;
					// Where the database name lives depends on the type: the "libraries" property
					// for DB2 on iSeries, the parsed URL for Oracle, and the "databaseName"
					// property for all others.
					if(WBIDBKeysHelper.isDB2iSeries(dbtype)) {
						common_dbname = WBIConfigDatasourceHelper.getDatasourceProperty(session, common_ds, "libraries");
						if (LOGGER.isLoggable(Level.FINER))
							LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "iSeries DB driver (using libraries for db name) common_dbname = " + common_dbname);
					} else if (WBIDBKeysHelper.isOracle(dbtype))
					{
						String url = WBIConfigDatasourceHelper.getDatasourceProperty(session, common_ds, "URL");
						com.ibm.bpm.db.config.utilities.DbUrl dbUrl = new com.ibm.bpm.db.config.utilities.DbUrl(dbtype, url);
						common_dbname = dbUrl.getDatabaseName();
						if (LOGGER.isLoggable(Level.FINER))
							LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Oracle DB driver (parsing URL for db name) common_dbname = " + common_dbname);
					}
					else {
						//hopefully any other driver will have 'databaseName' defined!
						common_dbname = WBIConfigDatasourceHelper.getDatasourceProperty(session, common_ds, "databaseName");
						if (LOGGER.isLoggable(Level.FINER))
							LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Non-iSeries driver common_dbname = " + common_dbname);
					}
					form.common_dbname = common_dbname;
					String prefix = PrefixGenerator.generatePrefix(common_dbname);
					variables.put("Prefix", prefix);
				}
			}

			// The auth alias stays read-only for embedded Derby and becomes editable for every
			// other type.
			if (!WBIDBKeysHelper.isDerbyEmbedded(dbtype))
				form.authform.isEditable = true;

			// remove the database name property for the process server and performance DW components on DB2 distributed or SQL Server
			if ((WBIDBKeysHelper.isDB2Distributed(dbtype) || WBIDBKeysHelper.isSQLServer(dbtype))
				&& (compName.equalsIgnoreCase("BPM_ProcessServer") || compName.equalsIgnoreCase("BPM_PerformanceDW")))
				form.filter.remove("databaseName");

			//expose the db type name to the auth alias form as the DBTYPE variable
			String dbtypeVar = WBIDBParseUtil.getDbTypeName(provider.getDatabaseType().getValue());
			// Reads the provider's database type field after the update calls above, so it names
			// the same type chosen in whichever branch ran.
			form.authform.variables.put("DBTYPE", dbtypeVar);

			// Only the first data source of the matching JDBC provider is used as the form's
			// template; an empty list there throws IndexOutOfBoundsException.
			JdbcProvider wbiProvider = provider.component.getDbProvider(dbtype, impltype);
			form.dbprovider = wbiProvider;
			DbIDataSource ds = (DbIDataSource)(wbiProvider.getDatasources().get(0)); 				
			form.ds = ds;

			if (LOGGER.isLoggable(Level.FINE))
				LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, form);	

			return form;
		}
		catch (WBIConfigException ce)
		{
			// Only WBIConfigException is wrapped: it is logged with component, scope and target,
			// recorded through FFDC, then rethrown as FormFactoryException. Runtime exceptions
			// pass through unchanged.
			String _comp = _provider.getComponent().getValue();
			String _scope = _provider.getScope().getValue();
			String msg = "Failed to create data source form object with parameters " + "component=" + _comp + ",scope=" + _scope + ",deployTarget=" + deployTarget;
			LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			
			FFDCFilter.processException(ce, getClass().getName(),"263", this);
			throw new FormFactoryException(msg, ce);
		}
	}

	/**
	 * Uses the provider's scope as the deploy target.
	 */
	public DataSourceForm create(DbProviderForm _provider, AuthAliasForm _authForm, Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create(DbProviderForm,AuthAliasForm,String,Session)";
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);		

		String deployTarget = _provider.getScope().getValue();
		
		DataSourceForm form = create(_provider, _authForm, deployTarget, session);
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, form);	
		
		return form;
	}
	
    /**
     * Creates a "DB" auth alias form for the provider's component at the same target, then
     * delegates to the core builder.
     */
    public DataSourceForm create(DbProviderForm _provider, String deployTarget, Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create(DbProviderForm,String,Session)";
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] {_provider, session});		
		
		DbProviderFormImpl provider 			= (DbProviderFormImpl) _provider;
		AuthAliasFormFactory authFactory	= AuthAliasFormFactory.INSTANCE;
		AuthAliasFormImpl authform = (AuthAliasFormImpl) authFactory.create(provider.component.getName(), "DB", deployTarget, session);
		
		DataSourceForm form = create(provider, authform, deployTarget, session);
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, form);	

		return form;
    }
	
    /**
     * Deploy target defaults to the provider's own scope; the auth alias form is created on the
     * way.
     */
    public DataSourceForm create(DbProviderForm _provider, Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create(DbProviderForm,Session)";
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] {_provider, session});	
		
		DbProviderFormImpl provider = (DbProviderFormImpl) _provider;
		String deployTarget = provider.getScope().getValue();
		DataSourceForm form = create(provider, deployTarget, session);
		
		if (LOGGER.isLoggable(Level.FINE))
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, form);	
		
		return form;
    }

	//param1 : component
	//param2 : scope(ex:Cell=defaultCell or Cluster=myCluster)
	public DataSourceForm create(String component, String deployTarget, Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create(String,String,String,Session)";
		
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD,new Object[] { component, deployTarget, session });		
		
		// The scope is validated before any provider form is built, so a bad scope string fails
		// before any provider or alias forms are created.
		FactoryHelper.validateScopeParam(session, deployTarget);

		DbProviderFormFactory providerFactory 	= DbProviderFormFactory.INSTANCE;
		DbProviderFormImpl provider 			= (DbProviderFormImpl) providerFactory.create(component, deployTarget, session);
		DataSourceForm form 					= create(provider, deployTarget, session);
		
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, form);	
		
		return form;
	}

	/**
	 * Builds a form that mirrors an existing data source object. It resolves the data source's
	 * JNDI name, scope and JDBC provider, then the component's data store (for "_ME" and "WBI_BPC"
	 * components) for schema, createTables and alias. The result is a WBIDataSourceFormImpl rather
	 * than the DataSourceFormImpl built by the other overloads.
	 */
	public DataSourceForm create(String component, ObjectName ds, Session session) throws FormFactoryException {
		final String SOURCE_METHOD = "create(String,ObjectName,Session)";
		
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD,new Object[] { component, ds, session });		

		try {
			String jndiName 		= WBIConfigDatasourceHelper.getDatasourceJndiName(session, ds);
			// Scope is derived from where the data source object is located, for example
			// "Cluster=c1" or "Node=n1:Server=s1".
			String scope 			= getScope(ds);
			ObjectName provider 	= WBIConfigDatasourceHelper.getDatasourceAttrObject(session, ds, "provider");

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Provider attribute of datasource = " + provider);

			// When the data source has no provider attribute, the provider is found by provider
			// type in the same scope. A null type falls back to the Derby XA provider type, and a
			// second lookup is tried with the extra false flag. If both fail, a
			// FormFactoryException is thrown directly, without the FFDC call in the catch block.
			if(provider == null){
				String providerType = WBIConfigDatasourceHelper.getProviderTypeForDS(session, ds);
				
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "ProviderType for the datasource : " + providerType);

				if(providerType == null){
					providerType = "Derby JDBC Provider (XA)";
					
					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "ProviderType for the datasource is null - setting to Derby");
				}
					
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Provider is null, get the provider based on provider type");
				
				provider = WBIConfigDatasourceHelper.getJDBCProvider(session, scope, providerType);
				
				if(provider == null){
					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "Provider is null, check to include CEI provider");
					
					provider = WBIConfigDatasourceHelper.getJDBCProvider(session, scope, providerType, false);
				}
					
				if(provider == null){
					String msg = "Failed to get the JDBC Provider for the datasource = " + ds;
					throw new FormFactoryException(msg);
				}
			}

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "jndiName = " + jndiName + " scope = " + scope + " provider = " + provider);

			DbProviderFormFactoryImpl providerFactory = (DbProviderFormFactoryImpl) DbProviderFormFactory.INSTANCE;
			
			WBIDbProviderFormImpl providerForm = 
				(WBIDbProviderFormImpl) providerFactory.create(component, scope, provider, session);
			// The provider form keeps the session and data source so it can read live values from
			// them.
			providerForm.session = session;
			providerForm.ds = ds;

			String dbtype 	= providerForm.getDatabaseType().getValue();
			String impltype = providerForm.getImplementationType().getValue();

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "dbtype = " + dbtype + ", impltype = " + impltype);
			
			// The data source's own alias; for "_ME" components a non-null alias on the data store
			// replaces it further down.
			String aliasName = WBIConfigDatasourceHelper.getAuthAliasForDS(session, ds);

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "providerForm = " + providerForm + ", aliasName = " + aliasName);

			ObjectName authAlias = null;
			if (aliasName != null) {
				authAlias = WBIConfigAuthAliasHelper.getAuthAlias(session, aliasName);
				
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "authAlias = " + authAlias);				
			}

			// An unknown component name gives a null DbComponent, and the next line then throws
			// NullPointerException.
			DbComponent dbComponent = (DbComponent) components.get(component);
			JdbcProvider wbiProvider = dbComponent.getDbProvider(dbtype, impltype);

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "dbComponent = " + dbComponent + ", wbiProvider = " + wbiProvider);				

			// Table creation counts as supported unless a matching provider exists whose
			// create-table string is null or empty; with no matching provider it stays true.
			boolean isCreateTablesSupported = true;
			if (wbiProvider != null) {
				String crtTableStr = wbiProvider.getCreatTable();
				if (crtTableStr == null || crtTableStr.length() == 0)
				{
					isCreateTablesSupported = false;

					if (LOGGER.isLoggable(Level.FINER))
						LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "createTables not supported");
				}
			}
			
			ObjectName dataStore 		= null;
			String  schemaName 			= null;
			String  createTableStr 		= null;
			String  createTableResString= null;

			// Components ending in "_ME" use the messaging engine data store found by the data
			// source's JNDI name.
			if (component.endsWith("_ME")) {
				dataStore = WBIResourceHelper.getMEDataStore(session, jndiName);
				
				if (dataStore != null) {
					schemaName 				= WBIConfigServiceHelper.getAttribute(session, dataStore, "schemaName");
					createTableResString 	= WBIConfigServiceHelper.getAttribute(session, dataStore, "createTables");
					// A missing createTables attribute is read as "true". createTableStr gets the
					// value only when creation is supported, while createTableResString always
					// keeps it. For example, a missing attribute with no create-table string gives
					// "true" and null.
					if (createTableResString == null) createTableResString = Boolean.TRUE.toString().toLowerCase();
					if (isCreateTablesSupported) createTableStr = createTableResString;
					
					// A non-null data store alias replaces the alias taken from the data source; a
					// null one leaves it as it was.
					aliasName = WBIConfigServiceHelper.getAttribute(session, dataStore, "authAlias");
					if (aliasName != null) {
					  authAlias = WBIConfigAuthAliasHelper.getAuthAlias(session, aliasName);
						if (LOGGER.isLoggable(Level.FINER))
							LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "me authAlias=" + authAlias);						
					}
				}
				else {
					// A missing data store is only logged; schema, createTables and dataStore stay
					// null on the form.
					String msg = "Data store not found for component " + component + " in scope "+ scope;
					LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg);
				}
			}

			else if ("WBI_BPC".equals(component)){				
				// For WBI_BPC the data store is looked up under the scope object in the current
				// cell, but without the alias override used for "_ME".
				String cellName 	= FactoryHelper.getCurrentCell(session);
				ObjectName scopeObj = WBIConfigServiceHelper.getScopeObject(session, cellName, scope);
				dataStore 			= WBIResourceHelper.getBPCDataStore(session, scopeObj);
				
				if (dataStore != null) {
					schemaName 				= WBIConfigServiceHelper.getAttribute(session,dataStore,"schemaName");
					createTableResString 	= WBIConfigServiceHelper.getAttribute(session,dataStore,"createTables");
					if (createTableResString == null) createTableResString = Boolean.TRUE.toString().toLowerCase();
					if (isCreateTablesSupported) createTableStr = createTableResString;
				}
				else {
					String msg = "Data store not found for component " + component + " in scope "+ scope;
					LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg);
				}
			}
			else if ("WBI_CEI_EVENT".equals(component) || "WBI_CEI_EVENTCATALOG".equals(component)) {
				// For the CEI components the schema is the "libraries" property on DB2 iSeries or
				// "currentSchema" on DB2 z/OS; for other types it stays null.
				if(WBIDBKeysHelper.isDB2iSeries(dbtype))
					schemaName = WBIConfigDatasourceHelper.getDatasourceProperty(session, ds, "libraries");
				else if(WBIDBKeysHelper.isDB2zOS(dbtype))
					schemaName = WBIConfigDatasourceHelper.getDatasourceProperty(session, ds, "currentSchema");
			}

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "schemaName = "	+ schemaName + " createTables = " + createTableStr + " createTableResString=" + createTableResString);
			
			AuthAliasFormFactoryImpl authFactory = (AuthAliasFormFactoryImpl) AuthAliasFormFactory.INSTANCE;
			// authAlias may be null here when neither the data source nor the data store names an
			// alias.
			AuthAliasForm authform = authFactory.create(component, authAlias, session);

			// Assembles the form directly from the values gathered above instead of going through
			// the core builder.
			WBIDataSourceFormImpl dsForm = new WBIDataSourceFormImpl(session);
			dsForm.authform = (WBIAuthAliasFormImpl)authform;
			dsForm.dbform = providerForm;
			dsForm.schema = schemaName;
			dsForm.createTableStr = createTableStr;
			dsForm.createTableResString = createTableResString;
			dsForm.ds = ds;
			dsForm.dataStore = dataStore;
			dsForm.jndiName = jndiName;

			// db_ds stays unset when the component offers no provider for this type pair.
			if (wbiProvider != null) {
			    DbIDataSource db_ds = (DbIDataSource)(wbiProvider.getDatasources().get(0)); 				
			    dsForm.db_ds = db_ds;
			}

			if (LOGGER.isLoggable(Level.FINE))
				LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, dsForm);	
			
			return dsForm;
			
		} 
		catch (WBIConfigException ce) {
			String msg = "Failed to create data source form object with parameters " + "component=" + component + ",objectName=" + ds;
			LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			
			FFDCFilter.processException(ce, getClass().getName(),"563", this);
			
			throw new FormFactoryException(msg, ce);
		} 
	}
	
	/**
	 * Builds a fresh form for targetComponent at the template's scope, then overwrites it with the
	 * template's database type, implementation type, user name, password, matching properties,
	 * schema and createTable. Property names listed in filter keep the new form's own values, as
	 * do "schemaName" and "createTable" when listed.
	 */
	public DataSourceForm create(DataSourceForm template, String targetComponent, List filter, Session session) throws FormFactoryException{
		final String SOURCE_METHOD = "create(DataSourceForm,String,List,Session)";
		
		if (LOGGER.isLoggable(Level.FINEST))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[]{template.getComponent().getValue(), targetComponent, filter, template, session});		
		
		DbProviderForm templateDbForm 		= template.getDbProvider();
		String templateDbType 				= templateDbForm.getDatabaseType().getValue();
		String templateImplType 			= templateDbForm.getImplementationType().getValue();
		String templateScope 				= templateDbForm.getScope().getValue();

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "templateDbType=" + templateDbType + ",templateImplType=" + templateImplType + "templateScope" + templateScope);		

		AuthAliasForm templateAuthform 		= template.getAuthAlias();

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "templateAuthform=" + templateAuthform.getName().getValue());		

		DataSourceFormImpl dsform 			= (DataSourceFormImpl) create(targetComponent, templateScope, session);
		dsform.getDbProvider().getDatabaseType().setValue(templateDbType);
		dsform.getDbProvider().getImplementationType().setValue(templateImplType);
		dsform.getAuthAlias().getUsername().setValue(templateAuthform.getUsername().getValue());
		dsform.getAuthAlias().getPassword().setValue(templateAuthform.getPassword().getValue());
		
		// Captured before properties are copied; a null value here marks the schema as not
		// applicable to the target.
		FieldImpl origSchemaName = (FieldImpl) dsform.getSchemaName();
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "origSchemaName=" + origSchemaName);		

		List currentProps = dsform.getProperties();		
		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "current props BEFORE " + currentProps);		

		if (LOGGER.isLoggable(Level.FINER))
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "template props " + template.getProperties());		
		
		// Properties are matched by name. A filtered name breaks the inner loop, so the target
		// keeps its own value. Otherwise value and values are assigned by reference from the
		// template field. For example, with filter ["databaseName"], serverName is copied and
		// databaseName is left alone.
		for (Iterator currIter = currentProps.iterator();currIter.hasNext();){
			FieldImpl currProp = (FieldImpl)currIter.next();
			List templateProps = template.getProperties();
			
			for (Iterator iter = templateProps.iterator();iter.hasNext();){
				FieldImpl field = (FieldImpl)iter.next();
				
				if(currProp.getName().equals(field.getName())){
					if(filter.contains(field.getName()))
						break;
						
					currProp.value = field.value; 
					currProp.values = field.values;
				}
			}
		}
		if (LOGGER.isLoggable(Level.FINER)) {
			LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD,
					"current props AFTER copy " + currentProps);
		}

		// A filtered schema is rebuilt by setSchemaName. Otherwise, if the target has a schema,
		// its field is replaced by the template's field object itself, so both forms share that
		// field.
		if (filter.contains("schemaName")){
			dsform.setSchemaName();
			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "current props AFTER schema restoration " + currentProps);
		}
		else {
			if(origSchemaName.getValue()!= null){
				dsform.schemaName = (FieldImpl) template.getSchemaName();
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "Overwriting schemaName to " + template.getSchemaName());
			}
			else {
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "schemaName not applicable for "+targetComponent);
			}
		}

		// createTable is copied only when it is not filtered and the target has a non-null value,
		// which is how targets without that option are recognised.
		if (!filter.contains("createTable")){
			String crTbl = dsform.getCreateTable().getValue();

			if(crTbl != null){
				dsform.getCreateTable().setValue(template.getCreateTable().getValue());
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "Setting creatTable to " + template.getCreateTable().getValue());
			}
			else {
				if (LOGGER.isLoggable(Level.FINER))
					LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, "creatTable not applicable for "+targetComponent);
			}
		}
		
		if (LOGGER.isLoggable(Level.FINEST))
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, dsform);	

		return dsform;

	}
	
	/**
	 * Builds a scope string from the object's location. Cluster wins over node, and a server is
	 * appended only under those two. For example, cluster c1 with server s1 gives
	 * "Cluster=c1:Server=s1", and node n1 with no server gives "Node=n1". With neither, it falls
	 * back to "Cell=" plus the cell, which reads "Cell=null" if that is absent too.
	 */
	private String getScope(ObjectName ds){
		Properties props = ConfigServiceHelper.getObjectLocation(ds);
		StringBuffer sb = new StringBuffer();
		
		if(props.getProperty("cluster") != null){
			sb.append("Cluster=" + props.getProperty("cluster"));
			
			if(props.getProperty("server") != null)
				sb.append(":Server=" + props.getProperty("server"));
		}
		else if(props.getProperty("node") != null){
			sb.append("Node=" + props.getProperty("node"));
			
			if(props.getProperty("server") != null)
				sb.append(":Server=" + props.getProperty("server"));
		}else{
			sb.append("Cell=" + props.getProperty("cell"));
		}
		return sb.toString();
	}
	
	/**
	 * The supported way to get a factory: it loads the component map before returning, which the
	 * data-source-object overload depends on.
	 */
	public static DataSourceFormFactory init() {
		DataSourceFormFactoryImpl factory = new DataSourceFormFactoryImpl();
		factory.components = DbResourcesFactory.load();
		return factory;
	}

}
