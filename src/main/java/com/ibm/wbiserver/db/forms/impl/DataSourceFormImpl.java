/*
 * Builds the editable data source part of a database configuration form. `reset` picks a JDBC
 * provider and takes its first data source as a template. It uses the shared common database
 * settings when the form's type matches the common type, and otherwise the component's own
 * defaults. Lazy getters then turn the template's properties, attributes and connection pool
 * settings into Field lists, with variables substituted by WBIDBParseUtil. The cached lists are
 * built on first use and cleared only by `reset`, so `reset` must run first, with `variables`,
 * `authform` and `filter` already assigned. `getProperties` also writes a generated sequence
 * number into the shared `variables` map. The schema, database name and host name accessors read
 * back from that property list.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.bpm.db.config.utilities.DbUrl;
import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.AuthAliasFormFactory;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbDataSourceProperty;
import com.ibm.wbiserver.db.resources.DbIDataSource;
import com.ibm.wbiserver.db.resources.JdbcProvider;
import com.ibm.wbiserver.db.utilities.WBIDBParseUtil;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This class implements the DataSource form... for a specific db type
 */
public class DataSourceFormImpl implements DataSourceForm {
	public static final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of IBM\n" +
			"5724-L01, 5655-N53\n" +
			"Copyright IBM Corporation 2004, 2006.  All rights reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication, or disclosure\n" +
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final String SOURCE_CLASS = DataSourceFormImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);
	

	/**
	 * Key under which `getProperties` stores the generated sequence number in `variables`, so
	 * templates can refer to it during substitution.
	 */
	private final String NN = "nn";

	public Session session;
	public DbProviderFormImpl dbform;

	/**
	 * Data source template that `reset` assigns from the provider's first data source. The
	 * property, attribute and connection pool getters all read it, so none of them may run before
	 * `reset`.
	 */
	public DbIDataSource ds;
	/**
	 * Substitution map assigned outside this class. `reset` adds "Prefix" and `getProperties` adds
	 * the "nn" entry before any value is substituted.
	 */
	public Map variables;
	public AuthAliasFormImpl authform;
	public AuthAliasFormImpl xaRecoveryAuthForm;
	public String deployTarget;
	/**
	 * Names of the properties that take their value from the common database properties when this
	 * form's database type equals the common type.
	 */
	public Set filter;
	/**
	 * Database name that `reset` uses for the prefix when the form's database type matches the
	 * common type.
	 */
	public String common_dbname;
	/**
	 * Property list of the common database, searched by name in `getMatchingCommonDsProperty`.
	 * When it is null, no common override is applied.
	 */
	public List commonProps;
	public JdbcProvider dbprovider;

	public FieldImpl schemaName; 
	public FieldImpl createTable; 

	/**
	 * Caches for the property, attribute and connection pool field lists. A null value means the
	 * list is not built yet, and `reset` sets all three back to null.
	 */
	public List props; 
	public List attrs; 
	public List cpAttrs; 

	List createTableInstructions;

	public DataSourceFormImpl() {
		super();
	}

	/**
	 * Binds the form to its provider form and admin session. The remaining public fields must be
	 * assigned before `reset` is called.
	 */
	DataSourceFormImpl(final DbProviderFormImpl _dbform, final Session _session) {
		dbform = _dbform;
		session = _session;
	}	

	public Field getComponent() {
		return dbform.getComponent();
	}

	public String getComponentDisplayId() {
		// Reads the "compDisplayId" entry of the component's resource naming map, which is null
		// when that entry is absent.
		String id = (String) dbform.component.getResourceNaming().get("compDisplayId");
		return id;
	}

	public AuthAliasForm getAuthAlias() {
		return authform;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getXARAuthAlias()
	 */
	public AuthAliasForm getXARAuthAlias() {
		// Once created, the XA recovery alias is cached and returned on every later call.
		if (xaRecoveryAuthForm != null) {
			return xaRecoveryAuthForm;
		}
		
		// Without a main authentication alias there is nothing to copy credentials from, so no XA
		// recovery alias is built.
		if (authform == null) {
			return null;
		}
		
		// get xa rec aliash form
		AuthAliasFormFactory authFactory = AuthAliasFormFactory.INSTANCE;
		
		try {
			// Asks the factory for an alias of kind "DB_XAR" for this component name and deploy
			// target.
			xaRecoveryAuthForm = (AuthAliasFormImpl) authFactory.create(getComponent().getValue(),
				"DB_XAR", deployTarget, session);
			
			// A null name means no such alias is defined. The field is reset to null, so the next
			// call asks the factory again.
			if (xaRecoveryAuthForm.getName().getValue() == null) {
				xaRecoveryAuthForm = null;
				return null;
			}
			
			// Points the recovery alias at the same user and password Field objects as the main
			// alias, so an edit made through one form is seen by the other.
			xaRecoveryAuthForm.passwd = (FieldImpl) authform.getPassword();
			xaRecoveryAuthForm.user = (FieldImpl) authform.getUsername();
		} catch (FormFactoryException e) {
			// If the factory throws, the field is still null at this point, so the method logs the
			// failure and returns null.
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "getXARAuthAlias", e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "120", this);
		}

		return xaRecoveryAuthForm;
	}


	public DbProviderForm getDbProvider() {
		return dbform;
	}

	public Field getJNDIName() {
		return getAttribute("jndiName");
	}

	/**
	 * Linear search by exact name over the property list, which is built first if needed. Returns
	 * null when no property has that name.
	 */
	public Field getProperty(final String name) {
		List list = getProperties();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Field field = (Field) iter.next();
			if (field.getName().equals(name)) 
				return field;
		}
		return null;
	}

	public List getProperties() {
		// The list is built once; later calls return the same FieldImpl objects until `reset`
		// clears them.
		if (props == null) {
			props = new ArrayList();
			List list = ds.getProps();
			/*
			 * get the component name
			 */
			try {
				String compName = dbform.getComponent().getValue();
				String dbtyp = dbform.dbType.getValue();
				
				// Chooses which sequence number becomes "nn". iSeries uses the schema number.
				// Every other component except the two CEI ones uses the database name number. CEI
				// components use the schema number on z/OS and the database name number elsewhere.
				if (WBIDBKeysHelper.isISeries(dbtyp)) {
					variables.put(NN, SequenceGenerator.generateSchemaNumber(dbform.component, session));
					
				} else if (!"WBI_CEI_EVENT".equals(compName) && 
						   !"WBI_CEI_EVENTCATALOG".equals(compName)) {
					variables.put(NN, SequenceGenerator.generateDbNameNumber(dbform.component, session));
					
				} else if (WBIDBKeysHelper.isZOS(dbtyp)) {
					variables.put(NN, SequenceGenerator.generateSchemaNumber(dbform.component, session));

				} else {
					variables.put(NN, SequenceGenerator.generateDbNameNumber(dbform.component, session));
				}
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getProperties", e.getMessage(), e);
				FFDCFilter.processException(e, getClass().getName(), "152", this);
			}

			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				DbDataSourceProperty prop = (DbDataSourceProperty) iter.next();
				
				// Substitution happens only once, when the list is built, so later changes to
				// `variables` do not reach the cached fields.
				String val = WBIDBParseUtil.substitueVariables(prop.getValue(), variables);		
				
				List lstOfValues = prop.getListOfValues();
				
				// A driverType property with no choice list gets a one-entry list holding its raw,
				// unsubstituted template value.
				if (lstOfValues == null) {
					if("driverType".equalsIgnoreCase(prop.getType())) {
						lstOfValues = new LinkedList();
						lstOfValues.add(prop.getValue());
					} 
				}
				FieldImpl field = new FieldImpl(prop.getName(), prop.getType(), val, lstOfValues);
				props.add(field);
			}

			//Apply common DB property when DB type is the same
			//Apply common DB properties when the component has common property names(e.g. databaseName)
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(Level.FINER, SOURCE_CLASS, "getProperties", "commonProps=" + commonProps);
			}
			
			// When the form uses the common database type, each filtered property takes the common
			// property's value verbatim, with no substitution. For example, if "databaseName" is
			// in the filter and in the common list, the common value replaces the built one.
			if (commonProps != null && dbform.dbType.getValue().equals(dbform.common_dbtype)) {
				iter = props.iterator();
				while (iter.hasNext()) {
					FieldImpl field = (FieldImpl) iter.next();
					if (filter.contains(field.getName())) {
						DbDataSourceProperty common_prop = getMatchingCommonDsProperty(field.getName());
						if (common_prop != null) {
							field.value = common_prop.getValue();
						}
					}
				}
			} else if (WBIDBKeysHelper.isDerby(dbform.dbType.getValue())) {
				iter = props.iterator();
				while (iter.hasNext()) {
					FieldImpl field = (FieldImpl) iter.next();
					if ("databaseName".equals(field.getName())) {
						String dbname = field.getValue();
						field.value = generateDbNameForDerby(dbform.dbType.getValue(), dbname);
						break;
					}
				}
			}
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(Level.FINER, SOURCE_CLASS, "getProperties", "props=" + props);
			}
		}
		return props;
	}

	/**
	 * Generate DB name for Derby only
	 * @param dbtype
	 * @param dbname
	 * @return the absolute database path, or dbname itself if it is null or already contains "databases"
	 */
	private String generateDbNameForDerby(final String dbtype,final String dbname) {
		try {
			String separator = System.getProperty("file.separator");
			String search = "databases";
			
			// A name that already contains "databases" is returned unchanged, so building the path
			// twice does not nest it. For example, embedded Derby with "MYDB" and separator "/"
			// gives "${USER_INSTALL_ROOT}/databases/MYDB".
			if (dbname == null || dbname.indexOf(search) != -1) {
				return dbname;
			} else {
				String user_root = null;
				if (WBIDBKeysHelper.isDerbyEmbedded(dbform.dbType.getValue())) {
					user_root = "${USER_INSTALL_ROOT}";
				} else if (WBIDBKeysHelper.isDerbyNetwork(dbform.dbType.getValue())) {
					// For network Derby, the install root variable is resolved to an absolute
					// value at node scope instead of being left as a variable.
					ObjectName scope = WBIConfigServiceHelper.getNode(session);
					user_root =	WBIConfigServiceHelper.getWasVariableAbsoluteValue(session, scope, "${USER_INSTALL_ROOT}");
				}
				
				StringBuffer sb = new StringBuffer();
				sb.append(user_root);
				sb.append(separator);
				sb.append(search);
				sb.append(separator);
				sb.append(dbname);

				return sb.toString();
			}
		} catch (WBIConfigException e) {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "generateDbNameForDerby", e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "222", this);
		}
		return null;
	}

	/**
	 * @param name
	 * @return the common data source property with the given name, or null
	 */
	private DbDataSourceProperty getMatchingCommonDsProperty(final String name) {
		// Returns the first common property with a matching name. The caller checks that
		// `commonProps` is not null before calling.
		Iterator iter = commonProps.iterator();
		while (iter.hasNext()) {
			DbDataSourceProperty prop = (DbDataSourceProperty) iter.next();
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}

	public Field getAttribute(final String attr) {
		List list = getAttributes();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Field field = (Field) iter.next();
			if (field.getName().equals(attr)) 
				return field;
		}
		return null;
	}

	/**
	 * Each attribute map entry becomes a FieldImpl with no type and no choice list, in the map's
	 * iteration order.
	 */
	public List getAttributes() {
		if (attrs == null) {
			attrs = new ArrayList();
			Set entries = ds.getAttrs().entrySet();
			Iterator iter = entries.iterator();
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				
				String val = WBIDBParseUtil.substitueVariables((String)entry.getValue(), variables);		
				
				FieldImpl field = new FieldImpl((String)entry.getKey(), null, val, null);
				attrs.add(field);
			}
		}
		return attrs;
	}

	public List getConnPoolAttributes() {
		if (cpAttrs == null) {
			cpAttrs = new ArrayList();
			// A data source without connection pool settings yields an empty list, which is cached
			// like a filled one.
			if (ds.getConnPool() != null) {

				Set entries = ds.getConnPool().entrySet();
				Iterator iter = entries.iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();

					String val = WBIDBParseUtil.substitueVariables((String)entry.getValue(), variables);		
					
					FieldImpl field = new FieldImpl((String)entry.getKey(), null, val, null);
					cpAttrs.add(field);
				}
			}
		}
		return cpAttrs;
	}

	public Field getCreateTable() {
		if (createTable == null) {

			String dbtype = dbform.dbType.getValue();
			String impltype = dbform.implType.getValue();
			// The provider is looked up from the form's current database and implementation types,
			// not from the `dbprovider` field set by `reset`.
			JdbcProvider jdbcProvider = dbform.component.getDbProvider(dbtype, impltype);
			String str = jdbcProvider.getCreatTable();
			
			// treat an empty value as not set
			if (str != null && str.length() == 0) {
				str = null;
			}
			createTable = new FieldImpl("createTable", null, str, null);
			
		}
		return createTable;
	}

	public Field getSchemaName() {
		final String SOURCE_METHOD = "getSchemaName";

		if (schemaName == null) {

			String schema = null;
			String compName = dbform.getComponent().getValue();
			String dbtyp = dbform.dbType.getValue();
			// For DB2 on iSeries, the schema is the current value of the "libraries" property, or
			// null if that property is missing.
			if (WBIDBKeysHelper.isDB2iSeries(dbtyp)) { // mapto libraries property for iSeries
				Field libraries = getProperty("libraries");
				if (libraries != null) {
					schema = libraries.getValue();
				}

			} else if (!"WBI_CEI_EVENT".equals(compName) 
					&& !"WBI_CEI_EVENTCATALOG".equals(compName)) {
				/*
				 * Get schema name for non-event components. 
				 * 
				 */
				schema = (String) dbform.component.getResourceNaming().get("schema");
				// The naming schema template is substituted with a copy of `variables` in which
				// "nn" is the schema number. This leaves the shared map's "nn", which may hold the
				// database name number, unchanged.
				if (schema != null) {
					try {
						String nn = null;
						nn = SequenceGenerator.generateSchemaNumber(dbform.component, session);
						Map tempVariables = new HashMap(variables);
						tempVariables.put(NN, nn);
						schema = WBIDBParseUtil.substitueVariables(schema, tempVariables);
					} catch (ConfigException e) {
						LOGGER.logp(Level.FINE, SOURCE_CLASS, "getSchemaName", e.getMessage(), e);
						FFDCFilter.processException(e, getClass().getName(), "344", this);
					}
				}

			} else if (WBIDBKeysHelper.isDB2zOS(dbtyp)) { // set for z/OS
				Field sqlid = getProperty("currentSchema");
				if (sqlid != null) {
					schema = sqlid.getValue();
				}
			}

			if (LOGGER.isLoggable(Level.FINER))
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD,
						"schemaName = " + schema + " for dbtype " + dbtyp + " component: " + compName);

			// The result is wrapped in a SchemaNameFieldImpl bound to this form and cached until
			// `reset`.
			schemaName = new SchemaNameFieldImpl(this);
			schemaName.name = "schemaName";
			schemaName.value = schema;
		}
		return schemaName;
	}

	/**
	 *  set schemaName into property "libraries" or sqlid (currentSQLID, else currentSchema)
	 */
	public void setSchemaName() {
		//set libraries for iseries
		Field libraries = getProperty("libraries");
		// Reads `schemaName.value`, so `getSchemaName` must have run since the last `reset`. The
		// value is written to "libraries" when that property exists.
		if (libraries != null) {
			libraries.setValue(schemaName.value);
		}

		// "currentSQLID" is preferred; "currentSchema" is set only when no "currentSQLID" property
		// exists.
		Field sqlid = getProperty("currentSQLID");
		if (sqlid == null) {
			sqlid = getProperty("currentSchema");
		}
		if (sqlid != null) {
			sqlid.setValue(schemaName.value);
		}
	}

	public javax.management.ObjectName getResource() {
		return null;
	}

	public List getCreateTableInstructions() {
		if (createTableInstructions == null) {
			try {
				// Built by FactoryHelper from this form. After a ConfigException the field stays
				// null, and the next call tries again.
				createTableInstructions = FactoryHelper.getCreateTableInstructions(session, this);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getCreateTableInstructions", e.getMessage(), e);
				FFDCFilter.processException(e, getClass().getName(), "384", this);
			}
		}
		return createTableInstructions;
	}

	public void reset() {
		final String SOURCE_METHOD = "reset";
		LOGGER.entering(SOURCE_CLASS, "reset");

		// Clears every cache so the next getter rebuilds from the newly chosen provider and data
		// source.
		schemaName = null;
		createTable = null;
		props = null;
		attrs = null;
		cpAttrs = null;
		createTableInstructions = null;

		String dbname = null;
		// When the type matches the common type, the name comes from `common_dbname` and the
		// provider from the common type. The common implementation is used when it matches,
		// otherwise the form's own implementation type.
		if (dbform.dbType.getValue().equals(dbform.common_dbtype)) {
			dbname = common_dbname;
			

			String tempImpl = null;
			if (dbform.implType.getValue().equals(dbform.common_impltype)) {
				tempImpl = dbform.common_impltype;
			} else {
				tempImpl = dbform.getImplementationType().getValue();
			}
			dbprovider = dbform.component.getDbProvider(
					dbform.common_dbtype, tempImpl);
		} else {
			// Otherwise the name is the component's "defaultDbName" and the provider comes from
			// the form's own database and implementation types.
			dbname = (String) dbform.component.getResourceNaming().get("defaultDbName");
			dbprovider = dbform.component.getDbProvider(
					dbform.dbType.getValue(),
					dbform.getImplementationType().getValue());
		}


		// The prefix is stored before any getter substitutes values, so the lazily built fields
		// see the prefix of the chosen name.
		String prefix = PrefixGenerator.generatePrefix(dbname);
		variables.put("Prefix", prefix);

		// Only the provider's first data source is used as the template.
		ds = (DbIDataSource) dbprovider.getDatasources().get(0);

		if (dbform.dbType.getValue().equals(dbform.common_dbtype)) {
			// Tells the alias form whether to use the common database alias, then resets it for
			// the current database type.
			authform.useCommonDbAlias = true;
		} else {
			authform.useCommonDbAlias = false;
		}
		authform.reset(dbform.dbType.getValue());

		LOGGER.exiting(SOURCE_CLASS, "reset");
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getDatabaseName()
	 */
	public String getDatabaseName() {
		final String SOURCE_METHOD = "getDatabaseName";
		LOGGER.entering(SOURCE_CLASS, "getDatabaseName");

		String dbname = null;
		String dbtype = getDbProvider().getDatabaseType().getValue();

		// For Oracle the database name is parsed from the "URL" property with DbUrl, and it is
		// null when that property is absent.
		if (WBIDBKeysHelper.isOracle(dbtype))
		{
			// get the database name from URL
			Field urlField = getProperty("URL");
			if (urlField != null)
			{
				String urlStr = urlField.getValue();
				DbUrl dburl = new DbUrl(dbtype, urlStr);
				dbname = dburl.getDatabaseName();
			}
		} else
		{
			// get database name for other db type
			dbname = getProperty("databaseName").getValue();
		}

		LOGGER.exiting(SOURCE_CLASS, "getDatabaseName");
		return dbname;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getHostName()
	 */
	public String getHostName() {
		final String SOURCE_METHOD = "getHostName";
		LOGGER.entering(SOURCE_CLASS, "getHostName");

		String hostname = null;
		String dbtype = getDbProvider().getDatabaseType().getValue();

		if (WBIDBKeysHelper.isOracle(dbtype))
		{
			// get the host name from URL
			Field urlField = getProperty("URL");
			if (urlField != null)
			{
				String urlStr = urlField.getValue();
				DbUrl dburl = new DbUrl(dbtype, urlStr);
				String driverType = dburl.getDriverType();
				// Only thin-driver URLs carry a host. Other Oracle drivers give an empty string,
				// while a missing URL property gives null.
				if (!"thin".equals(driverType)) //no host info, return ""
				{
					hostname = "";
				} else
				{
					hostname = dburl.getServerName();
				}
			}
		} else
		{
			// get host name for other db type
			Field hostField = getProperty("serverName");
			if (hostField != null) {
				hostname = hostField.getValue();
			}
		}

		LOGGER.exiting(SOURCE_CLASS, "getHostName");
		return hostname;
	}


}
