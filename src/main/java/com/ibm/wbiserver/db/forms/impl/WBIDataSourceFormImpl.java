/*
 * Presents one data source configuration object as an editable form. Its plain attributes,
 * connection pool attributes and custom properties are read lazily through the ConfigService and
 * cached as FieldImpl lists. The schema name and createTable fields start from package-level
 * strings that other code assigns, since the constructor sets only the session. update pushes
 * flagged fields back in a fixed order: schema name, then createTable, then attributes in one
 * call, then properties one by one. A field's flag is cleared once its write has been issued.
 * getDatabaseName and getHostName derive connection details from the properties, parsing the URL
 * property for database types that WBIDBKeysHelper.isOracle accepts.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.bpm.db.config.utilities.DbUrl;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbDataSourceProperty;
import com.ibm.wbiserver.db.resources.DbIDataSource;
import com.ibm.wbiserver.db.utilities.ServiceProviderHelper;
import com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * @see com.ibm.wbiserver.db.forms.DataSourceForm
 */
public class WBIDataSourceFormImpl implements DataSourceForm {
	
	public static final String COPYRIGHT = 
	  "\n\n" +
	  "Licensed Materials - Property of IBM\n" +
	  "5724-L01, 5655-N53\n" +
	  "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n" +
	  "US Government Users Restricted Rights - Use, duplication, or disclosure\n" +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Trace logger for this class
	 */
	private static final String SOURCE_CLASS = WBIDataSourceFormImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Data source that every read and update targets; it must be set before any getter that reads
	 * configuration.
	 */
	ObjectName ds;
	
	/**
	 * Settings such as createTable and schemaName may be defined as part of a
	 * message engine or BPC data store. If this datasource represents one of
	 * those then dataStore will have reference to that data store.
	 */
	ObjectName dataStore;
	
	Session session;
	
	/**
	 * Supplies the component name and database type; getComponent, getComponentDisplayId, update
	 * and the host and database name getters all dereference it.
	 */
	WBIDbProviderFormImpl dbform;
	
	WBIAuthAliasFormImpl authform;
	
	/**
	 * Read only when getSchemaName first builds its field; later changes to this string do not
	 * affect an already built field.
	 */
	String schema;
	
	String createTableStr;
	
	/**
	 * getCreateTableRes wraps this in a new field on every call, so edits to the returned field
	 * are not kept on the form.
	 */
	String createTableResString;
	
	String jndiName;
	
	
	/**
	 * The provider's data source definition; when null, getProperties attaches no value lists from
	 * it.
	 */
	DbIDataSource db_ds;
	
	FieldImpl schemaName;
	
	FieldImpl createTable;
	
	/**
	 * These lists stay null until their getters run, and update only writes the lists that are
	 * non-null, so edits must go through the getters' fields.
	 */
	List props;
	
	List attrs;
	
	List cpAttrs;

	List createTableInstructions;
	
	/**
	 * Fetched once when the form is constructed and used by getAttributes and
	 * getConnPoolAttributes.
	 */
	ConfigService configService = ServiceProviderHelper.getConfigService();
	
	public WBIDataSourceFormImpl(Session _session) {
		this.session = _session;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getAttributes()
	 */
	public List getAttributes() {
		final String SOURCE_METHOD = "getAttributes";
		// The empty list is cached before the read, so a failure leaves a partial or empty list,
		// not null, and the read is not retried.
		if (attrs == null) {
			attrs = new ArrayList();
			try {
				AttributeList propl = configService.getAttributes(session, ds, null, false);
				Iterator iter = propl.iterator();
				while(iter.hasNext()) {
					Attribute attr = (Attribute) iter.next();
					
					// Attributes with a null value are dropped, so getAttribute returns null for
					// them just as for unknown names. Values are stored via toString.
					if (attr.getValue() != null) {
						FieldImpl field = 
							new FieldImpl(attr.getName(), null, attr.getValue().toString(), null);					
						attrs.add(field);
					}
				}
				
			} catch (Exception e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getAttributes", e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "97", this);
			}
		}
		return attrs;	
	}
	
	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getAttribute(String)
	 */
	public Field getAttribute(String attr) {
		// Linear, case-sensitive search that returns the first field with an equal name,
		// triggering the lazy read if needed.
		List list = getAttributes();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			Field field = (Field) iter.next();
			if (field.getName().equals(attr)) {
				return field;
			}
		}
		return null;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getAuthAlias()
	 */
	public AuthAliasForm getAuthAlias() {
		return authform;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getComponent()
	 * @see com.ibm.wbiserver.db.forms.Form#getComponent()
	 */
	public Field getComponent() {
		return dbform.getComponent();
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getComponentDisplayId()
	 * @see com.ibm.wbiserver.db.forms.Form#getComponentDisplayId()
	 */
	public String getComponentDisplayId() {
		return (String) dbform.dbcomp.getResourceNaming().get("compDisplayId");
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getConnPoolAttributes()
	 */
	public List getConnPoolAttributes() {
		final String SOURCE_METHOD = "getConnPoolAttributes";
		if (cpAttrs == null) {
			cpAttrs = new ArrayList();
			try {
				// First fetches only the connectionPool attribute to get the pool's ObjectName,
				// then reads every attribute of that pool.
				AttributeList value1 = configService.getAttributes(session, ds, new String[]{"connectionPool"}, false);				
				ObjectName value = (ObjectName) ConfigServiceHelper.getAttributeValue(value1, "connectionPool");
				AttributeList propl = configService.getAttributes(session, value, null, false);
				Iterator iter = propl.iterator();
				while(iter.hasNext()) {
					Attribute attr = (Attribute) iter.next();
					
					if (attr.getValue() != null) {
						FieldImpl field = 
							new FieldImpl(attr.getName(), null, attr.getValue().toString(), null);					
						cpAttrs.add(field);
					}
				}
								
			} catch (Exception e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getConnPoolAttributes", e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "151", this);
			}
		}
		return cpAttrs;	
	}
	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getCreateTable()
	 */
	public Field getCreateTable() {
		// Built once from createTableStr; update writes it only when a message engine or WBI_BPC
		// data store is set.
		if (createTable == null) {
			createTable = new FieldImpl("createTable", null, createTableStr, null);
		}
		return createTable;
	}
	
	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getDbProvider()
	 */
	public DbProviderForm getDbProvider() {
		return dbform;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getProperties()
	 */
	public List getProperties() {
		final String SOURCE_METHOD = "getProperties";
		if (props == null) {
			props = new ArrayList();
			try {
				// Each configured property becomes a FieldImpl carrying its name, type, value and
				// an optional list of allowed values.
				List list = WBIConfigServiceHelper.getDatasourceProperties(session, ds);
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					
					DbDataSourceProperty prop = (DbDataSourceProperty) iter.next(); 
					List lstOfValues = null;
					
					//get the list of values, if any, for the property from the provider's data source definition
					if (null != db_ds) {
						// Allowed values come from the provider definition's property of the same
						// exact name.
						DbDataSourceProperty dbProp = findMatchingProperty(prop.getName(), db_ds.getProps());
						if (null != dbProp) {
							lstOfValues = dbProp.getListOfValues();
						}
					}

					// A driverType property with no list from the provider gets a one-element list
					// of its current value, e.g. value v gives [v].
					if ((lstOfValues == null) && ("driverType".equalsIgnoreCase(prop.getType()))) {
						lstOfValues = new LinkedList();
						lstOfValues.add(prop.getValue());
					}

					FieldImpl field = 
						new FieldImpl(prop.getName(), prop.getType(), prop.getValue(), lstOfValues);
					props.add(field);
				}

			} catch (ConfigException e) {
				// Only ConfigException is caught; props then keeps whatever entries were added
				// before the failure.
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getProperties", e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "195",this);
			}
		}

		return props;	
	}
	
	
	/**
	 * Returns the first property whose name equals the given one, or null if none does.
	 */
	private DbDataSourceProperty findMatchingProperty(String name, List list) {
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			DbDataSourceProperty prop = (DbDataSourceProperty)iter.next();
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getProperty(String)
	 */
	public Field getProperty(String name) {
		List list = getProperties();
		Iterator iter = list.iterator();
		while(iter.hasNext()) {
			Field field = (Field) iter.next();
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getSchemaName()
	 */
	public Field getSchemaName() {
		if (schemaName == null) {
			schemaName = new FieldImpl("schemaName", null, schema, null);
		}
		return schemaName;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getResource()
	 */
	public ObjectName getResource() {
		return ds;
	}


	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getCreateTableInstructions()
	 */
	public List getCreateTableInstructions() {
		// Cached only on success: on ConfigException it stays null and the next call retries. The
		// form itself is passed so the helper can read its fields.
		if (createTableInstructions == null)
		{
			try {
				createTableInstructions = FactoryHelper.getCreateTableInstructions(session, this);
			} catch (ConfigException e) 
			{
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getCreateTableInstructions", e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "241",this);
			}
		}
		return createTableInstructions;
	}
	

	
	/**
	 * Wraps the single attribute in a one-entry map so the map-based setter can be reused.
	 */
	private void updateAttribute(Session session, ObjectName tgt, String attr, Object val) throws ConfigException {
		Map map = new HashMap();
		map.put(attr, val);
        WBIConfigServiceHelper.setAttributes(session, tgt, map);
	}
	
	
	/**
	 * Updates the schema name of the BPC data store by running the
	 * updateBPCDataStore admin command.
	 * 
	 * @param schemaValue schema name
	 * @throws ConfigException
	 */
    private void updateBPCDataStore(Session session, String schemaValue) throws ConfigException {

    	final String SOURCE_METHOD = "updateBPCDataStore";
    	String cmdName = "updateBPCDataStore";
  		Map updatemap = new HashMap();
  		updatemap.put("bpcSchemaName", schemaValue);
  		
  		// pass the location of the data source (cluster, or node and server)
  		// to the admin command

   		Properties props = ConfigServiceHelper.getObjectLocation(ds);
		// A cluster takes precedence; a node is passed only without a cluster, and a server only
		// together with a node. Example: node N1 and server S1 with no cluster give nodeName=N1,
		// serverName=S1.
		if (props.getProperty("cluster") != null) {			
			 updatemap.put("clusterName", props.getProperty("cluster"));
		}
		else if (props.getProperty("node") != null) {			
			updatemap.put("nodeName", props.getProperty("node"));
			if (props.getProperty("server") != null) {									
				updatemap.put("serverName",props.getProperty("server"));
			}
		}

  	  LOGGER.logp(Level.FINEST, SOURCE_CLASS, "updateBPCDataStore", "update cmd: " + cmdName + " params: " + updatemap);		
  	  WBIAdminCmdUtil.invokeAdminCmd(cmdName, updatemap, session);  		
    }

	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#update(com.ibm.websphere.management.Session)
	 */
	public void update(Session session) throws ConfigException {

		final String SOURCE_METHOD = "update";

		// compName must be non-null, because endsWith and equals are applied to it below.
		String compName = dbform.getComponent().getValue();
		String dbtype = dbform.getDatabaseType().getValue();


		LOGGER.logp(Level.FINEST, SOURCE_CLASS, "update", "updating comp " + compName + " dbtype " + dbtype);

		if ((schemaName != null) && (schemaName.isUpdated())) {
			LOGGER.logp(Level.FINEST, SOURCE_CLASS, "update",
					"updating schemaName with value " + schemaName.getValue());
			// Names ending in "_ME" get the schemaName attribute set on the data store, while
			// "WBI_BPC" goes through the admin command. The database-type checks below apply
			// independently of these two branches.
			if (compName.endsWith("_ME")) {
				if (dataStore != null)
					updateAttribute(session, dataStore, "schemaName", schemaName.getValue());
			}
			else if ("WBI_BPC".equals(compName)) {
				if (dataStore != null)
					updateBPCDataStore(session, schemaName.getValue());
			}

			// isISeries types store the schema in the "libraries" property; isZOS types store it
			// in "currentSchema", but only for the two event components.
			if (WBIDBKeysHelper.isISeries(dbtype))
				WBIConfigServiceHelper.updateDatasourceProperty(session, ds, "libraries", schemaName.getValue());
			else if (WBIDBKeysHelper.isZOS(dbtype)) {
				if (("WBI_CEI_EVENT".equals(compName)) || ("WBI_CEI_EVENTCATALOG".equals(compName)))
					WBIConfigServiceHelper.updateDatasourceProperty(session, ds, "currentSchema", schemaName.getValue());
			}
			// Reset whichever branches ran, so a second update does not resend the value.
			schemaName.resetUpdated();
		}
		if ((createTable != null) && (createTable.isUpdated())) {
			LOGGER.logp(Level.FINEST, SOURCE_CLASS, "update", "updating createTable with value "
					+ createTable.getValue());
			if (compName.endsWith("_ME")) {
				if (dataStore != null)
					updateAttribute(session, dataStore, "createTables", new Boolean(createTable.getValue()));
			}
			else if ("WBI_BPC".equals(compName)) {
				if (dataStore != null)
					updateAttribute(session, dataStore, "createTables", new Boolean(createTable.getValue()));
			}
			createTable.resetUpdated();
		}
		// All changed attributes go in one setAttributes call, and flags are cleared only after it
		// returns without throwing.
		if (attrs != null) {
			Map attrMap = new HashMap();
			Iterator iter = attrs.iterator();
			while (iter.hasNext()) {
				FieldImpl field = (FieldImpl) iter.next();
				if (field.isUpdated()) {
					LOGGER.logp(Level.FINEST, SOURCE_CLASS, "update", "updating attr - " + field.getName() + " with value "
							+ field.getValue());
					attrMap.put(field.getName(), field.getValue());
				} 
			}
			if (! attrMap.isEmpty()) {
				WBIConfigServiceHelper.setAttributes(session, ds, attrMap);
				iter = attrs.iterator();
				while (iter.hasNext()) {
					FieldImpl field = (FieldImpl) iter.next();
					if (field.isUpdated()) {
						field.resetUpdated();
					}
				} 
			}
		}
		// Properties are written one at a time and each flag is cleared right after its write. If
		// one write throws, the earlier ones are saved and cleared while the later ones stay
		// flagged.
		if (props != null) {
			Iterator iter = props.iterator();
			while (iter.hasNext()) {
				FieldImpl field = (FieldImpl) iter.next();
				if (field.isUpdated()) {
					LOGGER.logp(Level.FINEST, SOURCE_CLASS, "update", "updating prop - " + field.getName()
							+ " with value " + field.getValue());
					WBIConfigServiceHelper.updateDatasourceProperty(session, ds, field.getName(), field.getValue());
					field.resetUpdated();
				}
			}
		}
	}

	@Override
	public String getDatabaseName() {
    	final String SOURCE_METHOD = "getDatabaseName";
    	LOGGER.entering(SOURCE_CLASS, "getDatabaseName");
		
		String dbname = null;
		String dbtype = getDbProvider().getDatabaseType().getValue();
		// For types isOracle accepts, DbUrl parses the name from the URL property; other types use
		// the databaseName property. The result is null when the property is missing.
		if (WBIDBKeysHelper.isOracle(dbtype)) {
			Field urlField = getProperty("URL");
			if (urlField != null) {
				String urlStr = urlField.getValue();
				DbUrl dburl = new DbUrl(dbtype, urlStr);
				dbname = dburl.getDatabaseName();
			}
		}
		else {
			Field dbnameField = getProperty("databaseName");
			if (dbnameField != null)
				dbname = dbnameField.getValue();
		}
		
		LOGGER.exiting(SOURCE_CLASS, "getDatabaseName");

		return dbname;
	}

	@Override
	public String getHostName() {
    	final String SOURCE_METHOD = "getHostName";
    	LOGGER.entering(SOURCE_CLASS, "getHostName");
			
		String hostname = null;
		String dbtype = getDbProvider().getDatabaseType().getValue();
		if (WBIDBKeysHelper.isOracle(dbtype)) {
			Field urlField = getProperty("URL");
			if (urlField != null) {
				String urlStr = urlField.getValue();
				DbUrl dburl = new DbUrl(dbtype, urlStr);
				String driverType = dburl.getDriverType();
				// Any driver type other than "thin" yields an empty string rather than null; null
				// results only when the URL property is absent.
				if (!"thin".equals(driverType)) {
					hostname = "";
				}
				else {
					hostname = dburl.getServerName();
				}
			}
		}
		else {
			// For types isOracle rejects, the host comes straight from the serverName property, or
			// null when it is absent.
			Field hostField = getProperty("serverName");
			if (hostField != null)
				hostname = hostField.getValue();
		}
		
		LOGGER.exiting(SOURCE_CLASS, "getHostName");

		return hostname;
	}

	public Field getCreateTableRes() {
		
		// A new field is created on every call, so its updated flag and any edit are never seen by
		// update.
		return new FieldImpl("createTable", null, createTableResString, null);
	}
	
	/**
	 * @see com.ibm.wbiserver.db.forms.DataSourceForm#getXARAuthAlias()
	 */
	public AuthAliasForm getXARAuthAlias() {
		// Not supported.
		return null;
	}
}
