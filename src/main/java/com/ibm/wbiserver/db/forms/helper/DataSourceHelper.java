package com.ibm.wbiserver.db.forms.helper;

import com.ibm.wbi.utils.configservice.WBIConfigDatasourceHelper;
import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.cache.WBICacheManager;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormConfigException;
import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DataSourceFormFactory;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.forms.impl.DataSourceFormFactoryImpl;
import com.ibm.wbiserver.db.forms.impl.PatternHelper;
import com.ibm.wbiserver.db.forms.impl.WBIDataSourceFormImpl;
import com.ibm.wbiserver.db.utilities.LogUtil;
import com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This class provides several convenience methods for creating and handling forms.
 */
public class DataSourceHelper {

	public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Software\n5724-L01, 5655-N53\n"
        + "Copyright Acme Software 2004, 2006.  All rights reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
	
	/**
	 * The logger is named after this class, so logging configuration for that name controls every
	 * message below. The same string is also passed as the source class in entering, exiting and
	 * logp.
	 */
	private static final String       SOURCE_CLASS = DataSourceHelper.class.getName();
	private static final Logger       LOGGER       = Logger.getLogger(SOURCE_CLASS);
	
	/**
	 * List the DataSources associated with the default scope for the specified session object.
	 * 
	 * @param  session             Session is the admin service session object.
	 * 
	 * @return List                a list of DataSourceForm objects.
	 *
	 * @throws FormConfigException when the method fails to list DataSources.
	 */
	public static List list(Session session) throws FormConfigException {
		// A null scope is passed through to the listDatasources command. Failure messages report
		// this case as "cell".
		return list(session, null); // use default scope
	}
	
	/**
	 * List the DataSources associated with the scope specified.
	 * 
	 * @param  session             Session is the admin service session object.
	 * @param  scope               String the requested scope as defined by WAS (e.g. cell:server).
	 * 
	 * @return List                a list of DataSourceForm objects.
	 *
	 * @throws FormConfigException when the method fails to list DataSources.
	 */
	public static List list(Session session, String scope) throws FormConfigException {
		final String      SOURCE_METHOD = "list";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, scope);
		
	    Map commandMap = new HashMap();
		// HashMap accepts null values, so a null scope is sent to the command as an explicit null
		// entry rather than being left out.
		commandMap.put("scope", scope);

		try {
			
			// The command result is cast to a List, and buildWBIforms casts each element to
			// ObjectName.
			List dataSources = (List)WBIAdminCmdUtil.invokeAdminCmd("listDatasources", commandMap, session); 
			
	    	// build the list of DataSources
		    List result = buildWBIforms(session, dataSources);

		    LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
	    	return result;
		} catch (ConfigException ce) {
	        String msgId = "LISTDATASOURCE_FAILED";
	        String _scope = scope == null ? "cell" : scope;
	        Object[] params = new Object[] {_scope, ce.getMessage()};
	        String msg = LogUtil.getFormattedMessage(msgId, params);
	        LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			// The string is the FFDC probe id that marks this catch site in FFDC reports.
			FFDCFilter.processException(ce, DataSourceHelper.class.getName(), "85", DataSourceHelper.class);
	       	throw new FormConfigException(msg, ce, msgId, params);
		}
	}
	
	/**
	 * List the committed DataSources associated with the default scope for the specified session object.
	 * 
	 * @param  session             Session is the admin service session object.
	 * 
	 * @return List                a list of DataSourceForm objects.
	 *
	 * @throws FormConfigException when the method fails to list DataSources.
	 */
	public static List listCommitted(Session session) throws FormConfigException {
		final String      SOURCE_METHOD = "listCommitted";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);
		
		// WBICacheManager cache manager
		WBICacheManager cacheMgr = WBICacheManager.getWBICacheManager(session);	
		// Committed datasources come from the WBICacheManager cache instead of an admin command.
		// Each cached element must be a SchemaResource.
		List dataSources = new ArrayList();
		for (Iterator iter = cacheMgr.getDataSources().iterator(); iter.hasNext();) {
			dataSources.add(((SchemaResource) iter.next()).getResource());
		}
		
		try {
			// build the list of DataSources
		    List result = buildWBIforms(session, dataSources);
		    LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
	    	return result;
		} catch (ConfigException ce) {
	        String msgId = "LISTDATASOURCE_FAILED";
	        // This method takes no scope, so failures are always reported against "cell".
	        Object[] params = new Object[] {"cell", ce.getMessage()};
	        String msg = LogUtil.getFormattedMessage(msgId, params);
	        LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, DataSourceHelper.class.getName(), "110", DataSourceHelper.class);
	       	throw new FormConfigException(msg, ce, msgId, params);
		}
	}

	/**
	 * Update the specified WBI DataSource configuration. 
	 * If the AuthAlias form is provided then it will be saved.
	 * If the Database provider form is provided then it will be saved.
	 *   
	 * @param  session             the admin service session object.
	 * @param  form                the form object to update to the WebSphere configuration. 
	 *
	 * @throws FormConfigException when the method fails to update a datasource.
	 */
	public static void update(Session session, DataSourceForm form) throws FormConfigException {
		final String SOURCE_METHOD = "update";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD); 

		// if there is an authAlias form then it needs to be saved
		AuthAliasForm authform = form.getAuthAlias();
		// Steps run in a fixed order: authAlias, then provider, then the datasource itself. These
		// two helper calls sit outside the try, so their FormConfigException reaches the caller
		// unchanged. If one fails, the steps after it are skipped and the steps already done are
		// not undone here.
		if (authform != null) {
			AuthAliasHelper.update(session, authform);
		}

		// if there is a dbProviderform then it needs to be saved
		DbProviderForm dbform = form.getDbProvider();
		if (dbform != null) {
			DatabaseProviderHelper.update(session, dbform);
		}

		// The form must be a WBIDataSourceFormImpl. Any other DataSourceForm fails with
		// ClassCastException, which is not wrapped in FormConfigException.
		try {
			// Update the datasource form
		    ((WBIDataSourceFormImpl)form).update(session);
		} catch (ConfigException ce) {
	        String msgId = "UPDATEDATASOURCE_FAILED";
	        // A form without a "name" attribute is reported with an empty datasource name.
	        String dsName = form.getAttribute("name") == null ? "" : form.getAttribute("name").getValue();
	        Object[] params = new Object[] {dsName, ce.getMessage()};
	        String msg = LogUtil.getFormattedMessage(msgId, params);
	        LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, DataSourceHelper.class.getName(), "141", DataSourceHelper.class);
	       	throw new FormConfigException(msg, ce, msgId, params);
		}
		
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
	}
	
	/**
	 * Create a new DataSource configuration that is based on the attributes defined for the database provider associated 
	 * with the datasource form.  The database provider and, if defined, the XA recovery authAlias are created first.
	 * The componentManagedAuthAlias is set as part of the creation step.  
	 * If this authAlias property is not desired, for example the creation step will be followed by a single commit operation,
	 * then use the other create() method.
	 * 
	 * @param  session             the admin service session object.
	 * @param  form                the form object to create in the WebSphere configuration. 
	 *
	 * @throws FormConfigException when the method fails to create a datasource.
	 */
	public static ObjectName create(Session session, DataSourceForm form) throws FormConfigException {
		// Passes true, so the authAlias names are added to the creation parameters.
		return create(session, form, true);
	}

	/**
	 * Create a new DataSource configuration that is based on the attributes defined for the database provider associated 
	 * with the datasource form.  The database provider and, if defined, the XA recovery authAlias are created first.
	 * The componentManagedAuthAlias is optionally set as part of the creation step.  
	 * This authAlias property should not be used when the creation step will be followed by a single commit operation.
	 * 
	 * @param  session                  the admin service session object.
	 * @param  form                     the form object to create in the WebSphere configuration. 
	 * @param  setCompManagedAuthAlias  flag that indicates if the authAlias should be set during the creation step.
	 *
	 * @throws FormConfigException      when the method fails to create a datasource.
	 */
	public static ObjectName create(Session session, DataSourceForm form, boolean setCompManagedAuthAlias) throws FormConfigException {		
		final String SOURCE_METHOD = "create";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);
		
		// The form must carry a provider form, because its scope and types are read without a null
		// check.
		DbProviderForm dbform = form.getDbProvider();

		// create the dbProvider
		ObjectName jdbcProvider = DatabaseProviderHelper.create(session, dbform);

		// if an XAResource authAlias was defined then create it.
		AuthAliasForm xaAuthForm = form.getXARAuthAlias();
		// Only the XA recovery alias is created here. The component-managed alias is only
		// referenced by name and must be created elsewhere.
		if (xaAuthForm != null) {
			AuthAliasHelper.create(session, xaAuthForm);
		}

    	// The datasource scope is always the provider's scope, not a value held by the datasource
    	// form.
    	String scope = form.getDbProvider().getScope().getValue();

	    // set datasource attributes
	    Map cmdParameters = convertToNameValueMap(form.getAttributes());
	    // When false, neither componentManagedAuthenticationAlias nor xaRecoveryAuthAlias is sent,
	    // even though the XA alias was just created. Because these entries are added after the
	    // attributes, they replace attributes of the same name.
	    if (setCompManagedAuthAlias) {
	    	addOptionalParameters(cmdParameters, form);
	    }
	    
	    // set datasource connection attributes
	    Map cmdStepParameters = convertToNameValueMap(form.getProperties());
	    
	    // The check skips building the parameter string when FINE logging is off.
	    if (LOGGER.isLoggable(Level.FINE)) {
		    LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "cmdParameters="    + cmdParameters
		    																 + ", "
		    																 + "cmdStepParameters=" + cmdStepParameters);
	    }
		
	    try {  
	        // Only WBIConfigException is wrapped. Other runtime failures reach the caller
	        // unchanged.
	        ObjectName ds = WBIConfigDatasourceHelper.createDataSource(session, scope, cmdParameters, cmdStepParameters, jdbcProvider);
		    LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
	        return ds;
	    } catch (WBIConfigException ce) {
	        String msgId = "CREATEDATASOURCE_FAILED";
	        String dsName = form.getAttribute("name") == null ? "" : form.getAttribute("name").getValue();
	        Object[] params = new Object[] {dsName, ce.getMessage()};
	        String msg = LogUtil.getFormattedMessage(msgId, params);
	        LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, DataSourceHelper.class.getName(), "205", DataSourceHelper.class);
	       	throw new FormConfigException(msg, ce, msgId, params);
	    }
	}
	
	/**
	 * Create a new DataSource configuration that is based on the attributes defined for the selected JDBC provider associated 
	 * with the datasource form.  The componentManagedAuthAlias is optionally set as part of the creation step.  
	 * This authAlias property should not be used when the creation step will be followed by a single commit operation.
	 * 
	 * @param  session                  the admin service session object.
	 * @param  form                     the form object to create in the WebSphere configuration. 
	 * @param  setCompManagedAuthAlias  flag that indicates if the authAlias should be set during the creation step.
	 * @param  jdbcProvider             ObjectName on which the datasource will be created.
	 *
	 * @throws FormConfigException      when the method fails to create a datasource.
	 */
	public static ObjectName create(Session session, DataSourceForm form, boolean setCompManagedAuthAlias, ObjectName jdbcProvider) 
		throws FormConfigException {		
		// The full signature tells this overload apart from the other create in trace output.
		final String SOURCE_METHOD = "create(Session session, DataSourceForm form, boolean setCompManagedAuthAlias, ObjectName jdbcProvider)";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);

    	// No provider or XA alias is created here. The caller supplies jdbcProvider, and any alias
    	// it names must already exist.
    	String scope = form.getDbProvider().getScope().getValue();

	    // set datasource attributes
	    Map cmdParameters = convertToNameValueMap(form.getAttributes());
	    if (setCompManagedAuthAlias) {
	    	addOptionalParameters(cmdParameters, form);
	    }
	    
	    // set datasource connection attributes
	    Map cmdStepParameters = convertToNameValueMap(form.getProperties());
	    
	    if (LOGGER.isLoggable(Level.FINE)) {
		    LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "cmdParameters="    + cmdParameters
		    																 + ", "
		    																 + "cmdStepParameters=" + cmdStepParameters);
	    }
		
	    try {  
	        // This overload creates through WBIResourceHelper and wraps ConfigException, not
	        // WBIConfigException.
	        ObjectName ds = WBIResourceHelper.createWBIDataSource(session, scope, cmdParameters, cmdStepParameters, jdbcProvider);
		    LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
	        return ds;
	    } catch (ConfigException ce) {
	        String msgId = "CREATEDATASOURCE_FAILED";
	        String dsName = form.getAttribute("name") == null ? "" : form.getAttribute("name").getValue();
	        Object[] params = new Object[] {dsName, ce.getMessage()};
	        String msg = LogUtil.getFormattedMessage(msgId, params);
	        LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, DataSourceHelper.class.getName(), "205", DataSourceHelper.class);
	       	throw new FormConfigException(msg, ce, msgId, params);
	    }
	}

	/**
	 * Convert the list of Field elements to a name/value map.
	 * 
	 * @param  properties list of Field elements.
	 * 
	 * @return map        A String-keyed Map.
	 */
	private static Map convertToNameValueMap(List properties) {
		// The map is keyed by field name, so when two fields share a name the later one wins. A
		// null list fails with NullPointerException.
		Map propMap = new HashMap();
		Iterator iter = properties.iterator();
		while (iter.hasNext()) {
			Field prop = (Field)iter.next();
			propMap.put(prop.getName(), prop.getValue());	
		}
		return propMap;
	}
	
	/**
	 * Build a dataSource form for each dataSource whose jndiName matches one of the WBI component patterns.
	 * 
	 * @param  session     the admin service session object.
	 * @param  dataSources the ObjectNames of the dataSources to examine.
	 * 
	 * @return List    a list of dataSource forms.
	 * @throws ConfigException when the jndiName of a dataSource can not be read.
	 */
	private static List buildWBIforms(Session session, List dataSources) 
		throws ConfigException {
		// The datasources are scanned once per component pattern list. A datasource that matches
		// several components is added once per component, so it can appear more than once. For
		// example, if A matches X and Y, B matches X and C matches nothing, the pending list is
		// [X<A>, Y<A>, X<B>]. That gives three forms unless a create fails.
		final String SOURCE_METHOD = "buildWBIforms";
		List result = new ArrayList();
		// The cast requires INSTANCE to be a DataSourceFormFactoryImpl.
		DataSourceFormFactoryImpl factory = (DataSourceFormFactoryImpl)DataSourceFormFactory.INSTANCE;
		List resultList = new ArrayList();
		Map  map = PatternHelper.getPatterns("dsJndiName"); 
		Iterator iter = dataSources.iterator();
		while (iter.hasNext()) {
			ObjectName ds = (ObjectName)iter.next();
			// A failure to read a jndiName throws ConfigException and aborts the whole listing.
			String jndiName = WBIConfigServiceHelper.getDatasourceJndiName(session, ds);
			Iterator iter1 = map.entrySet().iterator();
			while (iter1.hasNext()) {
				Map.Entry entry = (Map.Entry)iter1.next();
				boolean matches = PatternHelper.matchPatterns(jndiName, (List)entry.getValue());
				if (matches) {
					resultList.add(new ResourceContainer((String)entry.getKey(), ds));
				}
			}
		}
		LOGGER.logp(Level.FINEST, SOURCE_CLASS, SOURCE_METHOD, "WBI datasources = " + resultList);
		Iterator iter1 = resultList.iterator();
		while (iter1.hasNext()) {
			ResourceContainer entry = (ResourceContainer)iter1.next();
			ObjectName ds = entry.getObjectName();
			try {
				DataSourceForm dsform = factory.create(entry.getCompName(), ds, session);
				result.add(dsform);
			} catch (FormFactoryException e) {
				// A form that cannot be built is logged and skipped, so the result can be shorter
				// than the number of matches.
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage());
				FFDCFilter.processException(e, DataSourceHelper.class.getName(), "243", DataSourceHelper.class);
			} 
		}
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
		return result;
	}

	/**
	 * Each alias form present must have a non-null name field, because its value is read directly.
	 */
	private static void addOptionalParameters(Map params, DataSourceForm form) {
		if (form.getAuthAlias() != null) {
			params.put("componentManagedAuthenticationAlias", form.getAuthAlias().getName().getValue());
		}
	    if (form.getXARAuthAlias() != null) {
	    	params.put("xaRecoveryAuthAlias", form.getXARAuthAlias().getName().getValue());
	    }
	}
	
}
