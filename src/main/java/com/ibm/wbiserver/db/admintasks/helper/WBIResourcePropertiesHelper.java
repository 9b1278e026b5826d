/*
 * Reads the current settings of a data source, a JDBC provider or an authentication alias into a
 * flat map from names to values. The constructor takes the resource type, an optional resource
 * ObjectName, the component, the scope and the deployment target from a parameter map.
 * showResourceProperties picks a builder based on the type. Each builder creates the matching form
 * through its factory and copies the non-null fields into a new HashMap. A FormFactoryException is
 * logged at FINE and reported to FFDC, and the builder then returns whatever the map holds so far,
 * which may be empty.
 */
package com.ibm.wbiserver.db.admintasks.helper;

import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.AuthAliasFormFactory;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DataSourceFormFactory;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.DbProviderFormFactory;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.forms.impl.WBIDataSourceFormImpl;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class WBIResourcePropertiesHelper {
	
	private static final String SOURCE_CLASS = WBIConfigDBHelper.class.getName();

	private static String SOURCE_METHOD = null;

	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	/**
	 * These are the only resourceType values that showResourceProperties accepts.
	 */
	public static final String RES_DATASOURCE = "ds";
	public static final String RES_DBPROVIDER = "db";
	public static final String RES_AUTHALIAS = "auth";

	private String resourceType;
	private ObjectName resource;
	private String componentName;
	private String scope;
	private String deploymentTarget = null;

	public WBIResourcePropertiesHelper(Map parameters) {
		this.resourceType = (String) parameters.get("resourceType");
		this.resource = (ObjectName) parameters.get("resource");
		this.componentName = (String) parameters.get("componentName");
		this.scope = (String) parameters.get("scope");
		this.deploymentTarget = (String) parameters.get("deploymentTarget");
	}

	/**
	 * Returns null for a null or unrecognised resourceType, and a map (possibly empty) for each
	 * recognised one.
	 */
	public Map showResourceProperties(Session session) {
		if (RES_DATASOURCE.equals(this.resourceType)) {
			return showDatasourceProps(session);
		} else if (RES_DBPROVIDER.equals(this.resourceType)) {
			return showDbProviderProps(session);
		} else if (RES_AUTHALIAS.equals(this.resourceType)) {
			return showAuthAliasProps(session);
		}

		return null;
	}

	private Map showDatasourceProps(Session session) {

		Map map = new HashMap();
		
		DataSourceFormFactory factory = DataSourceFormFactory.INSTANCE;
		DataSourceForm form = null;
		Field crtTable = null;
		try {
			// Without a resource, the form describes a new data source for the deployment target.
			// With one, the form is read from that ObjectName and cast to WBIDataSourceFormImpl to
			// get the create-table field of the existing resource.
			if (this.resource == null) {
				form = factory.create(this.componentName, this.deploymentTarget, session);
				crtTable = form.getCreateTable();
			} else {
				form = factory.create(this.componentName, this.resource, session);
				crtTable = ((WBIDataSourceFormImpl) form).getCreateTableRes();
			}

			// Later puts overwrite earlier ones that share a name, so attributes win over pool
			// attributes, which win over properties, which win over the schema and create-table
			// fields.
			addField(crtTable, map);
			addField(form.getSchemaName(), map);
			convertFields(form.getProperties(), map);
			convertFields(form.getConnPoolAttributes(), map);
			convertFields(form.getAttributes(), map);
		} catch (FormFactoryException e) {
			logger.logp(Level.FINE, SOURCE_CLASS, "showDatasourceProps",
					e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "88", this);
		}
		
		return map;
	}

	private Map showDbProviderProps(Session session) {
		Map map = new HashMap();
		
		DbProviderFormFactory factory = DbProviderFormFactory.INSTANCE;

		DbProviderForm form = null;
		try {
			// The provider form is built from the scope and the given resource, and only its type
			// fields are reported.
			form = factory.create(this.componentName, this.scope, this.resource, session);
			
			addField(form.getDatabaseType(), map);
			
			addField(form.getImplementationType(), map);
		} catch (FormFactoryException e) {
			logger.logp(Level.FINE, SOURCE_CLASS, "showDbProviderProps",
					e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "104", this);
		}
		
		return map;
	}

	private Map showAuthAliasProps(Session session) {
		Map map = new HashMap();
		
		AuthAliasFormFactory factory = AuthAliasFormFactory.INSTANCE;

		AuthAliasForm form = null;
		try {
			form = factory.create(this.componentName, this.resource, session);
			
			addField(form.getName(), map);
			addField(form.getUsername(), map);
			// The password field's value is copied into the map exactly as the form holds it.
			addField(form.getPassword(), map);
			addField(form.getDescription(), map);
		} catch (FormFactoryException e) {
			logger.logp(Level.FINE, SOURCE_CLASS, "showDbProviderProps",
					e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "122", this);
		}
		
		return map;
	}

	/**
	 * Null entries in the list are skipped, and when two fields share a name, the later one's
	 * value replaces the earlier one's.
	 */
	private void convertFields(List srcFields, Map tgtMap) {
		Iterator iter = srcFields.iterator();
		while( iter.hasNext() ) {
			Field field = (Field)iter.next();
			
			if( field != null ) {
				tgtMap.put(field.getName(), field.getValue());
			}
		}
	}
	
	private void addField(Field field, Map tgtMap) {
		if( field != null ) {
			tgtMap.put(field.getName(), field.getValue());
		}
	}
}
