package com.ibm.wbiserver.db.utilities;

import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.resources.DbDataSourceProperty;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessor;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Static helpers over the WebSphere ConfigService. Failures are reported to FFDC and rethrown as
 * ConfigException, apart from the few methods noted that return null or empty instead.
 */
public class WBIConfigServiceHelper {

	/** Holds the copyright. */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "5724-L01, 5655-N53\n"
			+ "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/** Stores the logger */
	private static final String SOURCE_CLASS = WBIConfigServiceHelper.class
			.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Every method uses this instance. It stays at whatever the static initializer obtained.
	 */
	private static ConfigService configService = null;
	/**
	 * Cache of JDBCProvider templates. It is filled on first use by getJDBCProviderTemplate.
	 */
	private static ObjectName[] templates = null;

	/** Node metadata property keys for the installed product versions */
	public static final String CORE_VERSION = "com.ibm.websphere.coreProductVersion";
	public static final String ESB_VERSION = "com.ibm.websphere.esbProductVersion";
	public static final String BPC_VERSION = "com.ibm.websphere.bpcProductVersion";
	public static final String WPS_VERSION = "com.ibm.websphere.wbiProductVersion";
	public static final String WAS_VERSION = "com.ibm.websphere.baseProductVersion";

	static {
		// The config service is looked up once, at class load, and shared by every method.
		configService = ServiceProviderHelper.getConfigService();
	}

	
	/**
	 * Gets the cell in which the server resides from a config session
	 * @param session
	 * @return ObjectName
	 * @throws ConfigException
	 */
	public static ObjectName getCell(Session session) 
	throws ConfigException {
		//util to get cell
		try {
			// Delegates to the utilities class of the same simple name, which is why the name is
			// fully qualified. Its WBIConfigException is rewrapped as ConfigException.
			return com.ibm.wbi.utils.configservice.WBIConfigServiceHelper.getCell(session);
		} catch (WBIConfigException e) {
			throw new ConfigException(e);
		}
	}
	
	/** 
	 * Gets the name of the cell in which a server resides.
	 * @param session
	 * @return String
	 * @throws ConfigException
	 */
	public static String getCellName(Session session) throws ConfigException{
		//util to get cell name
		try {
			return com.ibm.wbi.utils.configservice.WBIConfigServiceHelper.getCellName(session);
		} catch (WBIConfigException e) {
			throw new ConfigException(e);
		}
	}
	
	/**
	 * Gets the node in which a server resides.
	 * @param session
	 * @return ObjectName
	 * @throws ConfigException
	 */
	public static ObjectName getNode(Session session) throws ConfigException{
		//util to get node
		try {
			return com.ibm.wbi.utils.configservice.WBIConfigServiceHelper.getNode(session);
		} catch (WBIConfigException e) {
			throw new ConfigException(e);
		}
	}
	
	/**
	 * Gets the name of the node in which a server resides.
	 * Returns null if the node cannot obtained
	 * @param session
	 * @return String
	 * @throws ConfigException
	 */
	public static String getNodeName(Session session) throws ConfigException {
		
		// If no AdminService is available, the method falls back to the "local.node" system
		// property, which may be unset and so give null. The session is never consulted.
		AdminService adminService = ServiceProviderHelper.getAdminService();
		if (adminService == null){
			return System.getProperty("local.node");
		}
		return adminService.getNodeName();	
	}
	
	/**
	 * Gets the config object associated with a scope. The scope is a 
	 * String who corresponds to WAS config docID of a particular config object.
	 * @param session
	 * @param cellName
	 * @param scope
	 * @return cell object if scope is null. Otherwise it will
	 * get the ObjectName corresponding to the scope.
	 * @throws ConfigException 
	 */
	public static ObjectName getScopeObject(Session session, String cellName, String scope)	throws ConfigException {

		final String SOURCE_METHOD = "getScopeObject";
		ObjectName scopeobj = null;
		if (scope != null && scope.indexOf("Cluster=") != -1)
			scope = scope.replaceAll("(?<!Server)Cluster=", "ServerCluster=");
		ObjectName[] scopes = null;
		try {
			if (scope != null) {
				scopes = configService.resolve(session, "Cell=" + cellName + ":"
						+ scope);
			} else {
				scopes = configService.resolve(session, "Cell=" + cellName);
			}
			
			// If nothing resolves, the result is null rather than an exception, so callers must
			// check for null. When several objects match, only the first is used.
			if (scopes.length == 0) {
				// set scope to default
				logDebugMessage(SOURCE_METHOD, "Couldnt find the scope for "
						+ scope + " Setting scope to Null");
				scopeobj = null;
			} else {
				scopeobj = scopes[0];
			}
			return scopeobj;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "161", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}

	}
	
	
	/** Safely gets the config object associated with a server scope within a cell and node.
	 * @param session
	 * @param cellName
	 * @param nodeName
	 * @param serverName
	 * @return null if server scope object doesn't exist otherwise returns server scope object
	 * @throws ConfigException 
	 */
	public static ObjectName getServerScope(Session session, String cellName, String nodeName, String serverName)	throws ConfigException {
		final String SOURCE_METHOD = "getServerScope";
		ObjectName serverScope = null;
		ObjectName[] scopes = null;
		try {
			scopes = configService.resolve(session, "Cell=" + cellName
						+ ":Node=" + nodeName + ":Server=" + serverName);
			
			// A missing server gives null, and a resolve failure gives ConfigException.
			if (scopes.length == 0) {
				// set the scope to default
				logDebugMessage(SOURCE_METHOD, 
						"Couldnt find the scope for the new server, setting scope to Null");
				serverScope = null;
			} else {
				serverScope = scopes[0];
			}
			return serverScope;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "185", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
	}
	
	/** Safely gets the config object associated with a node scope within a cell.
	 * @param session
	 * @param cellName
	 * @param nodeName
	 * @return null if node scope object doesn't exist otherwise returns node scope object
	 * @throws ConfigException 
	 */
	public static ObjectName getNodeScope(Session session, String cellName, String nodeName)	throws ConfigException {
		final String SOURCE_METHOD = "getNodeScope";
		ObjectName nodeScope = null;
		ObjectName[] scopes = null;
		try {
			scopes = configService.resolve(session, "Cell=" + cellName
						+ ":Node=" + nodeName);
			
			// A missing node gives null, and a resolve failure gives ConfigException.
			if (scopes.length == 0) {
				// set the scope to default
				logDebugMessage(SOURCE_METHOD, 
						"Couldnt find the scope for the new server, setting scope to Null");
				nodeScope = null;
			} else {
				nodeScope = scopes[0];
			}
			return nodeScope;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "208", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
	}
	
	/** Safely gets the ObjectName associated with a cluster scope within a cell.
	 * @param session
	 * @param cellName
	 * @param clusterName
	 * @return null if cluster scope object doesn't exist. Otherwise returns cluster scope object
	 * @throws ConfigException
	 */
	public static ObjectName getClusterScope(Session session, String cellName, String clusterName) throws ConfigException {
		final String SOURCE_METHOD = "getClusterScope";
		ObjectName clusterScope = null;
		ObjectName[] scopes = null;
		try {
			scopes = configService.resolve(session, "Cell=" + cellName
						+ ":ServerCluster=" + clusterName);
			
			// Same contract as getScopeObject: a missing cluster gives null, not an exception.
			if (scopes.length == 0) {
				// set the scope to default
				logDebugMessage(SOURCE_METHOD, 
						"Couldnt find the scope for the new cluster, setting scope to Null");
				clusterScope = null;
			} else {
				clusterScope = scopes[0];
			}
			return clusterScope;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "232", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
	}
	
	
	/**
	 * Queries a config object type 
	 * @param session
	 * @param container
	 * @param type
	 * @return
	 * @throws ConfigException
	 */
	public static ObjectName[] queryObject(Session session, ObjectName container, String type) throws ConfigException{
		final String SOURCE_METHOD = "queryObject";
		ObjectName[] objects =  null;
		
		if (type == null){
			IllegalArgumentException e = new IllegalArgumentException("Config data type passed to queryObject is null.");
			throw e;
		}
		
		// The pattern leaves the name unset, so it matches every object of the given type inside
		// the container.
		ObjectName pattern = ConfigServiceHelper.createObjectName(null, type);
		ObjectName[] names = null;
		try{
			names = configService.queryConfigObjects(session, container, pattern, null);
			// A null result from the query becomes an empty array, so callers can iterate without
			// checking for null.
			if (names == null){
				objects =  new ObjectName[0];
			}
			else{
		    objects = names;
			}
		    return objects;
		}catch (Exception e){
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "258", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}	
	}
	
	/** 
	 * Gets the raw value of an attribute of a config object.
	 * @param session
	 * @param obj 
	 * @param attrName
	 * @return Object for a particular attribute. This version will require the caller
	 * to perform the type casting. Otherwhise, you must know EXACTLY what the type is.
	 * @throws ConfigException
	 */
	public static Object showAttribute(Session session, ObjectName obj, String attrName) throws ConfigException{
		final String SOURCE_METHOD = "showAttribute";
		if (obj == null){
			IllegalArgumentException e = new IllegalArgumentException("ObjectName passed to showAttribute is null.");
			throw e;
		}
		if (attrName == null){
			IllegalArgumentException e = new IllegalArgumentException("Attribute name passed to showAttribute is null.");
			throw e;
		}
		AttributeList attrList = null;
		try{
			attrList = configService.getAttributes(session, obj, new String[] {attrName}, false);
		}catch (Exception e){
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "281", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		
		Object attrValue = null;
		Iterator it = attrList.iterator();
		// Null entries are skipped. If several entries share the name, the last one wins, and null
		// is returned when none match.
		while(it.hasNext()){
			Attribute attr = (Attribute) it.next();
			if (attr != null){
				if (attrName.equals(attr.getName())){
					attrValue = attr.getValue();
			 		logDebugMessage(SOURCE_METHOD, " showAttributes: attrValue:" + attrValue);
				}
			}	
		}
		return attrValue;	
	}
	
	/**
	 * Gets the attribute value of a particular object and converts the return value into a String.
	 * Note: There are cases where the caller of this method doesn't really know what exact type
	 * the return value is or the intended type can be String. If you want to be sure that you are dealing
	 * with the exact type that is returned, use showAttribute. If the return type is expected to a String type
	 * use this method so you don't have to do any type casting.
	 * @param session
	 * @param obj
	 * @param attr
	 * @return String
	 * @throws ConfigException
	 */
	public static String getAttribute(Session session, ObjectName obj, String attr) throws ConfigException{
		if (obj == null){
			IllegalArgumentException e = new IllegalArgumentException("ObjectName passed to getAttribute is null.");
			throw e;
		}
		if (attr == null){
			IllegalArgumentException e = new IllegalArgumentException("Attribute name passed to getAttribute is null.");
			throw e;
		}
		try{
			Object attrValue = configService.getAttribute(session, obj, attr);
			if (attrValue == null){
				return null;
			}
			else{
				// Converts any attribute type to text through toString. Use showAttribute when the
				// real type matters.
				return attrValue.toString();
			}
		}catch (Exception e){
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "312", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
	}
	
	/**
	 * Gets the attribute object of a particular object.
	 * Note: There are cases where the caller of this method doesn't really know what exact type
	 * the return value is or the intended type can be String. If you want to be sure that you are dealing
	 * with the exact type that is returned, use showAttribute.
	 * @param session
	 * @param obj
	 * @param attr
	 * @return Object, or null if the attribute could not be read
	 * @throws ConfigException
	 */
	public static Object getAttributeObj(Session session, ObjectName obj, String attr) throws ConfigException{
		
		if (obj == null){
			IllegalArgumentException e = new IllegalArgumentException("ObjectName passed to getAttribute is null.");
			throw e;
		}
		if (attr == null){
			IllegalArgumentException e = new IllegalArgumentException("Attribute name passed to getAttribute is null.");
			throw e;
		}
		try{
			Object attrValue = configService.getAttribute(session, obj, attr);
			if (attrValue == null){
				return null;
			}
			else{
				return attrValue;
			}
		}catch (Exception e){
			com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "312",
					WBIConfigServiceHelper.class);
		}
		// Unlike getAttribute, a failure here is only reported to FFDC and is then swallowed.
		// Callers cannot tell a read error from an attribute that is absent or null.
		return null;
	}
	
	
	/**
	 * Gets the template for a particular provider.
	 * @param session
	 * @param providerName
	 * @return
	 * @throws ConfigException
	 */
	public static ObjectName getJDBCProviderTemplate(Session session, String providerName) throws ConfigException {
		try {
			// The template list is fetched once, using the session of the first caller, and then
			// cached in a static field for every later call and session. A failed fetch leaves the
			// field null, so the next call tries again.
			if (templates == null) {
				templates = configService.queryTemplates(session,
						"JDBCProvider");
			}
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "327", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		ObjectName template = null;
		for (int i = 0; i < templates.length; i++) {
			String templateName = ConfigServiceHelper
					.getDisplayName(templates[i]);
			// The match is on exact display name. A null providerName never matches, and the
			// method then returns null.
			if (templateName.equals(providerName)) {
				template = templates[i];
				break;
			}
		}
		return template;
	}
	
	public static List getPathFromTemplate(Session session, ObjectName template, String search) throws ConfigException{
		try {
			AttributeList attrList = configService.getAttributes(session, template, new String[] { search }, false);
			Object path = ConfigServiceHelper.getAttributeValue(attrList, search);
			// If the attribute is not an ArrayList, the resulting ClassCastException is wrapped in
			// ConfigException, because the cast is inside the try.
			return (ArrayList) path;
			} catch (Exception e) {
				FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "352", WBIConfigServiceHelper.class);
				throw new ConfigException(e);
			}
	}
	
	/**
	 * Get the type of datasource provider (eg. Connect JDBC provider) for a particular datasource
	 * @param session
	 * @param ds
	 * @return
	 * @throws ConfigException
	 */
	public static String getProviderTypeForDS(Session session, ObjectName ds)
			throws ConfigException {
		try {
			// If providerType is not a String, the cast fails, and the failure is wrapped in
			// ConfigException.
			String str = (String) configService.getAttribute(session, ds,
					"providerType");
			return str;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "362", WBIConfigServiceHelper.class);
			throw new ConfigException(e);

		}

	}

	/**
	 * Get the JAAS=J2C authentication alias for a datasource
	 * @param session
	 * @param ds
	 * @return
	 * @throws ConfigException
	 */
	public static String getAuthAliasForDS(Session session, ObjectName ds)
			throws ConfigException {
		try {
			String str = (String) configService.getAttribute(session, ds,
					"authDataAlias");
			return str;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "372", WBIConfigServiceHelper.class);
			throw new ConfigException(e);

		}

	}
	
	/**
	 * Get the List of properties from a datasource. The return list will contain list of DbDataSourceProperty instances.
	 * @param session
	 * @param ds
	 * @return
	 * @throws ConfigException
	 */
	public static List getDatasourceProperties(Session session, ObjectName ds) throws ConfigException{
		try {
			AttributeList value = configService.getAttributes(session, ds, new String[] {
					"propertySet"}, false);
			ObjectName propertySet = (ObjectName) ConfigServiceHelper.getAttributeValue(value, "propertySet");
			AttributeList props = configService.getAttributes(session, propertySet, new String[] {
					"resourceProperties"}, false);
			List propl = (List) ConfigServiceHelper.getAttributeValue(props, "resourceProperties");
			
			List lst = new ArrayList();
			// If the property set has no resourceProperties list, the loop throws
			// NullPointerException, which is wrapped in ConfigException.
			for (int i = 0; i < propl.size(); i++) {
				ObjectName attr = (ObjectName) propl.get(i);
				String name = (String)configService.getAttribute(session, attr, "name");
				String type = (String)configService.getAttribute(session, attr, "type");
				String value1 = (String)configService.getAttribute(session, attr, "value");
				DbDataSourceProperty dsp = new DbDataSourceProperty(name,value1,type);
				lst.add(dsp);
			}
			
			return lst;
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "396", WBIConfigServiceHelper.class);
			throw new ConfigException(e);

		}
	}
	
	/** Get the value of a particular datasource property.
	 * @param session
	 * @param ds
	 * @param propName
	 * @return
	 * @throws ConfigException
	 */
	public static String getDatasourceProperty(Session session, ObjectName ds, String propName) throws ConfigException{
		try {
			AttributeList value = configService.getAttributes(session, ds, new String[] {
					"propertySet"}, false);
			ObjectName propertySet = (ObjectName) ConfigServiceHelper.getAttributeValue(value, "propertySet");
			AttributeList props = configService.getAttributes(session, propertySet, new String[] {
					"resourceProperties"}, false);
			List propl = (List) ConfigServiceHelper.getAttributeValue(props, "resourceProperties");
			
			for (int i = 0; i < propl.size(); i++) {
				ObjectName attr = (ObjectName) propl.get(i);
				String name = (String)configService.getAttribute(session, attr, "name");
				// Returns the value of the first property with that name. If none exists, the loop
				// finishes and the method returns null after the try.
				if	(name.equals(propName)){
					String value1 = (String)configService.getAttribute(session, attr, "value");
					return value1;
				}
				
			}
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "419", WBIConfigServiceHelper.class);
			throw new ConfigException(e);

		}
		return null;
	}
	
	/**
	 * Update one datasource property
	 * @param session
	 * @param ds
	 * @param name
	 * @param newValue
	 * @throws ConfigException
	 */
	public static void updateDatasourceProperty(Session session, ObjectName ds, String name, String newValue) throws ConfigException {
		final String SOURCE_METHOD = "updateDatasourceProperty";
		logDebugMessage(SOURCE_METHOD, "Property " + name +" value " + newValue);
		try {
			AttributeList propertySets = configService.getAttributes(session, ds, new String[] {
					"propertySet"}, false);
			ObjectName propertySet = (ObjectName) ConfigServiceHelper
					.getAttributeValue(propertySets,
							"propertySet");
			AttributeList props = configService.getAttributes(session,
					propertySet, new String[] { "resourceProperties" },
					false);
			List propl = (List) ConfigServiceHelper.getAttributeValue(props,
					"resourceProperties");
			
			boolean found = false;
			AttributeList attrList = new AttributeList();
			for	(int i = 0; i< propl.size(); i++)	{
				ObjectName attr =  (ObjectName) propl.get(i);
				String attrname = (String)configService.getAttribute(session, attr, "name");
				// The first property whose name equals the given name is updated, and only its
				// "value" attribute changes; its type stays as it was.
				if	(attrname.equals(name))	{
					found = true;
					
					attrList.clear();
					attrList.add(new Attribute("value", newValue));
					configService.setAttributes(session, attr, attrList);					
					break;
				}
			}
			
			// attrList is still empty at this point, because it is only filled in the found
			// branch. The new element therefore gets just name and value, with no type.
			if (!found){
				logDebugMessage(SOURCE_METHOD, "Property " + name +" does not exist. Create a new one.");
				ConfigServiceHelper.setAttributeValue(attrList, "name", name);
				ConfigServiceHelper.setAttributeValue(attrList, "value", newValue);
				// The new property is added under resourceProperties of the data source's property
				// set.
				configService.addElement(session, propertySet, "resourceProperties",
						attrList, -1);
			}
			
			
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "468", WBIConfigServiceHelper.class);
			throw new ConfigException(e);

		}
		
	}

	/** Get the List of driver paths for the provider represented by the ObjectName with a particular path type
	 * @param session
	 * @param provider
	 * @param pathType
	 * @return
	 * @throws ConfigException
	 */
	public static List getDriverPath(Session session, ObjectName provider, String pathType) throws ConfigException{
		AttributeList props = null;
		try {
			props = configService.getAttributes(session, provider, new String[] { pathType}, false);
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "480", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		for (Iterator iter = props.iterator(); iter.hasNext();)	{
			Attribute attr = (Attribute) iter.next();
			if (attr.getName().equals(pathType)){
		 		// A null value is returned as null here. The empty list below is returned only
		 		// when the attribute is missing from the result.
		 		return (List) attr.getValue();
		 	}
		}
		// Collections.EMPTY_LIST is immutable, so callers must not add to it.
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Get the jndi name for a particular datasource
	 * @param session
	 * @param ds
	 * @return
	 * @throws ConfigException
	 */
	public static String getDatasourceJndiName(Session session, ObjectName ds) throws ConfigException{
		String jndiName = null;
		try{
			jndiName = (String)configService.getAttribute(session, ds, "jndiName");
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "499", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		return jndiName;
	}
	
	/**
	 * Find a particular object of componentType using a particular attribute value.
	 * @param session
	 * @param parent
	 * @param componentType
	 * @param attrValue
	 * @param attrName
	 * @return
	 * @throws ConfigException
	 */
	public static ObjectName findChildComponent(Session session, ObjectName parent, String componentType, Object attrValue, String attrName) throws ConfigException{
		final String SOURCE_METHOD = "findChildComponent";
		if (attrValue == null){
			IllegalArgumentException e = new IllegalArgumentException("Attribute Value passed for findChildComponent is null");
			throw e;
		}
		ObjectName[] names = queryObject(session, parent, componentType);
		for (int i = 0; i < names.length; i++){
			ObjectName child = names[i];
			Object value = showAttribute(session, child, attrName);
			// attrValue is the receiver of equals, so a child whose attribute is null or absent
			// simply does not match.
			if (attrValue.equals(value)){
				return child;
			}
		}
		return null;
	}
	
	/**
	 * Returns the display name of the object
	 * @param obj
	 * @return String
	 */
	public static String getDisplayName(ObjectName obj){
		return ConfigServiceHelper.getDisplayName(obj);
	}
	
	/** Queries an object with a particular display name
	 * @param session
	 * @param objectList
	 * @param name
	 * @return ObjectName when a config object with a particular display name is found
	 */
	public static ObjectName queryObjectWithDisplayName(Session session, List objectList, String name){
		final String SOURCE_METHOD = "queryObjectWithDisplayName";
		for (int i = 0; i < objectList.size(); i++){
			ObjectName tempObj = (ObjectName) objectList.get(i);
			logDebugMessage(SOURCE_METHOD, "Temporary Object : " + tempObj);
			String displayName = getDisplayName(tempObj);
			logDebugMessage(SOURCE_METHOD, "Display Name for the object : " + displayName);
			// Returns the first object whose display name matches exactly. Returns null if none
			// does.
			if (displayName.equals(name)){
				return tempObj;
			} 
		}
		return null;
		
	}
	
	/**
	 * Save a configuration session
	 * @param se
	 * @param overWriteConflict
	 * @throws ConfigException
	 */
	public static void saveConfig(Session se, boolean overWriteConflict) throws ConfigException {
		try {
			configService.save(se, overWriteConflict);
		} catch (Exception e) {
			// Logs at FINE before the FFDC report, so the cause shows in the trace as well as in
			// the FFDC log.
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "saveConfig", e.getMessage(), e);
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "550", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}

	}
	
	/**
	 * Discard a configuration session
	 * @param se
	 * @throws ConfigException
	 */
	public static void discardConfig(Session se) throws ConfigException {
		try {
			configService.discard(se);
		} catch (Exception e) {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "discardConfig", e.getMessage(), e);
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "560", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}

	}
	
	/** Get the string value of a WAS variable
	 * @param session
	 * @param scope
	 * @param varName
	 * @return
	 * @throws ConfigException
	 */
	public static String getWasVariable(Session session, ObjectName scope, String varName) throws ConfigException{
		final String SOURCE_METHOD = "getWasVariable";
		logDebugMessage(SOURCE_METHOD, "Getting the value for variable: " + varName);
		// The scope must contain at least one VariableMap. Otherwise indexing [0] throws
		// ArrayIndexOutOfBoundsException, which is unchecked and is not wrapped in
		// ConfigException.
		ObjectName variableMap = queryObject(session, scope, "VariableMap")[0];
		logDebugMessage(SOURCE_METHOD, "varMap = " + variableMap);

		// Matches on symbolicName through equals. A null varName makes findChildComponent throw
		// IllegalArgumentException.
		ObjectName variableSubstitutionEntry = findChildComponent(session, variableMap, "VariableSubstitutionEntry", varName, "symbolicName");
		logDebugMessage(SOURCE_METHOD, "variableSubstitutionEntry = " + variableSubstitutionEntry);
		
		if (variableSubstitutionEntry == null) {
			return null;
		}
		String value = (String)showAttribute(session, variableSubstitutionEntry, "value");
		logDebugMessage(SOURCE_METHOD, varName + " value : " + value);
		return value;
	}
	
	
	/** Get the config object of a WAS variable
	 * @param session
	 * @param scope
	 * @param varName
	 * @return
	 * @throws ConfigException
	 */
	public static ObjectName getWasVariableObject(Session session, ObjectName scope, String varName) throws ConfigException{
		final String SOURCE_METHOD = "getWasVariableObject";
		logDebugMessage(SOURCE_METHOD, "Getting the value for variable: " + varName);
		ObjectName variableMap = queryObject(session, scope, "VariableMap")[0];
		logDebugMessage(SOURCE_METHOD, "varMap = " + variableMap);

		//getting the varSubstObj from the VariableMap object on node(i.e. scope)
		ObjectName variableSubstitutionEntry = findChildComponent(session, variableMap, "VariableSubstitutionEntry", varName, "symbolicName");
		logDebugMessage(SOURCE_METHOD, "variableSubstitutionEntry = " + variableSubstitutionEntry);
		return variableSubstitutionEntry;
	}
	
	/** Set the attributes of a config object 
	 * @param session
	 * @param obj
	 * @param attrs
	 * @throws ConfigException
	 */
	public static void setAttributes(Session session, ObjectName obj, Map attrs) throws ConfigException{
		AttributeList updateList = new AttributeList();
		// Every key must be a String. A key of another type throws ClassCastException here,
		// outside the try, so it is not wrapped.
		for (Iterator iter = attrs.entrySet().iterator(); iter.hasNext();){
			Map.Entry entry = (Map.Entry)iter.next();
			Attribute attr =new javax.management.Attribute((String)entry.getKey(), entry.getValue());
			updateList.add(attr);
		}
		try {
			configService.setAttributes(session, obj, updateList);
		} catch (Exception e){
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "614", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		
	}
	
	/** Clear a list of attributes on a given object 
	 * @param session
	 * @param obj
	 * @param attrs
	 * @throws ConfigException
	 */
	public static void clearAttributes(Session session, ObjectName obj, String[] attrs)  throws ConfigException{
		try {
			configService.unsetAttributes(session, obj, attrs);
		} catch (Exception e){
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "624", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		
	}
	
	/** Query a runtime MBean through the adminservice_queryNames AdminCommand.
	 * Returns null if no MBean matches. If more than one MBean matches,
	 * the first one is returned and a message is logged.
	 * @param filterString  ex) name=Server1,Cell=Cell1,Node=Node1,Server=Server1,*
	 * NOTE: use *(asterisk) for unknown qualifiers in the given set
	 * @param session	if non-null, the command execution will use the given
	 * session for the ObjectName query.
	 * @return The MBean the matches the input parameters.
	 * @throws ConfigException 
	 */
	public static ObjectName getTargetMBean(String filterString, Session session) throws ConfigException {
		final String SOURCE_METHOD = "getMBean";
		logDebugMessage(SOURCE_METHOD, "get mbean " + filterString);
		try {
			ObjectName name = new ObjectName(filterString);
			Iterator iter = queryNames(name, null, session).iterator();
			if(!iter.hasNext()){
				return null;
			}
			ObjectName objectName = (ObjectName) iter.next();
			// The result is a Set, so which match counts as "first" is not defined when several
			// MBeans match. Only a FINE message records the ambiguity.
			if(iter.hasNext()){
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getMBean", "Multiple MBeans found when only one was expected.");
			}
			return objectName;
		}catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "647", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
			
	}
	
	
	/** This method invokes the queryNames method on the given MBean (name).
	 * The external ObjectName and QueryExp must be populated according to the 
	 * proper specifications.
	 * @param name the MBean ObjectName.
	 * @param query the QueryExp
	 * @param session the Session to use for the query.  session can be null.
	 * @return Set<ObjectName> the set of ObjectNames or mbeans; empty if the query fails.
	 */
	public static Set queryNames(ObjectName name, QueryExp query, Session session) {
		final String SOURCE_METHOD = "queryNames";
		Set mbeans =  new HashSet();
		try {
			CommandMgr cmdMgr = CommandMgr.getCommandMgr();
			AdminCommand  cmd = cmdMgr.createCommand("adminservice_queryNames");
			if(session != null){
				cmd.setConfigSession(session);
			}
			cmd.setParameter("objname", name);
			cmd.setParameter("query", query);
			cmd.execute();
			CommandResult cmdResult = cmd.getCommandResult();
			if (!cmdResult.isSuccessful()) {
				// Rethrows the command's own failure so that the catch below handles it the same
				// way as any local exception.
				throw cmdResult.getException();
			}
			mbeans = (Set) cmdResult.getResult();
		}catch(Throwable th){
			// Any Throwable, including errors and a failed command result, is logged and
			// swallowed, so the caller receives the empty set created above.
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "queryNames", "Could not invoke queryNames() on object: "+name.toString()+". " + th.getMessage());
			FFDCFilter.processException(th, WBIConfigServiceHelper.class.getName(), "679", WBIConfigServiceHelper.class);
		}
		return mbeans;
	}
	
	/**
	 * Test if the session contains any updated changes
	 * @return true if there are changes, false otherwhise
	 */
	public static boolean isSessionUpdated(Session session)
			throws ConfigException {
		try {
			String[] changes = configService.getUnsavedChanges(session);
			// Both a null result and an empty array mean there is nothing unsaved.
			if (changes == null || changes.length == 0){
				return false;
			}
			else {
				return true;
			}
				
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "720", WBIConfigServiceHelper.class);
			throw new ConfigException(e);

		}

	}
	
	/** Tests whether the server is configured for BPC
	 * @return true if the server is configured for BPC, false otherwise
	 * @throws ConfigException
	 */
	public static boolean isBPCEnabled(Session session)
			throws ConfigException {

		// BPC counts as enabled whenever the node metadata holds any value for the BPC version
		// key, whatever that value is.
		return getMetaProperty(session, BPC_VERSION) != null;
	}

	/** Tests whether the server is configured for Core
	 * @return true if the server is configured for Core, false otherwise
	 * @throws ConfigException
	 */
	public static boolean isCoreEnabled(Session session)
			throws ConfigException {

		return getMetaProperty(session, CORE_VERSION) != null;
	}

	/** Tests whether the server is configured for ESB
	 * @return true if the server is configured for ESB, false otherwise
	 * @throws ConfigException
	 */
	public static boolean isESBEnabled(Session session)
			throws ConfigException {

		return getMetaProperty(session, ESB_VERSION) != null;
	}

	/** Tests whether the server is configured for WPS
	 * @return true if the server is configured for WPS, false otherwise
	 * @throws ConfigException
	 */
	public static boolean isWPSEnabled(Session session)
			throws ConfigException {

		return getMetaProperty(session, WPS_VERSION) != null;
	}

	/**
	 * Returns a node metadata property, or null if the node does not define it. The is*Enabled
	 * checks rely on that null.
	 */
	private static String getMetaProperty(Session session, String propName)
			throws ConfigException {
		// The node name comes from getNodeName, which does not use the session, so the metadata
		// read is always for the local node.
		String nodeName = getNodeName(session);
		String value = null;
		try {
			ManagedObjectMetadataAccessor accessor = getAccessor(session);
			value = accessor.getMetadataProperty(nodeName, propName);
		} catch (Exception e) {
			FFDCFilter.processException(e, WBIConfigServiceHelper.class
					.getName(), "754", WBIConfigServiceHelper.class);
			throw new ConfigException(e);
		}
		return value;
	}

	private static ManagedObjectMetadataAccessor getAccessor(Session session)
			throws AdminException, WorkSpaceException {
		WorkSpaceManager workspaceMgr = WorkSpaceManagerFactory.getManager();
		WorkSpace workspace = null;
		// In a shared workspace, sessions of the same user share the workspace keyed by user name.
		// Otherwise each session gets its own workspace, keyed by the session's string form.
		if (session.isShareWorkspace()) {
			workspace = workspaceMgr.getWorkSpace(session.getUserName());
		} else {
			workspace = workspaceMgr.getWorkSpace(session.toString());
		}
		return workspace.getManagedObjectMetadataAccessor();
	}
	

	

	/**
	 * Debug output goes to FINEST, so it appears only when this class logs at its finest level.
	 */
	private static void logDebugMessage(String method, String message) {
		LOGGER.logp(Level.FINEST, SOURCE_CLASS, method, message);

	}
	
	/**
	 * Return the fully resolved value of the WAS variable. This method recurses in the case where
	 * the value this variables points to is actually another variable (in Websphere chain of variables)
	 * @param session
	 * @param scope
	 * @param wasVar
	 * @return
	 * @throws ConfigException
	 */
	public static String getWasVariableAbsoluteValue(Session session, ObjectName scope, String wasVar) throws ConfigException {
		// Starts with an empty set of variables in progress, so each top-level call detects cycles
		// independently.
		return getWasVariableAbsoluteValue(session, scope, wasVar, new HashSet());
	}

	/**
	 * Expands each "${name}" in wasVar, left to right, using getWasVariable at the given scope,
	 * and expands each value recursively. Example: with A="${B}/lib" and B="/opt", the input
	 * "${A}:x" gives "/opt/lib:x". wasVar must not be null.
	 */
	private static String getWasVariableAbsoluteValue(Session session, ObjectName scope, String wasVar, Set resolving) throws ConfigException {
		int len = wasVar.length();

		int pos = 0;

		StringBuffer sb = new StringBuffer(wasVar.length());

		while (pos < len) {

			int start = wasVar.indexOf("${", pos);

			if (start != -1) {

				// The name runs to the first "}" after "${", so a variable name can never contain
				// "}".
				int end = wasVar.indexOf("}", start);

				if (end == -1) {

					// An unterminated "${" raises an unchecked RuntimeException, not
					// ConfigException, so callers catching only ConfigException will not see it.
					throw new RuntimeException("missing closing parenthesis '}' in " + wasVar);

				}

				String varName1 = wasVar.substring(start + 2, end);

					if (LOGGER.isLoggable(Level.FINER)) {

						LOGGER.logp(Level.FINER, SOURCE_CLASS, "getWasVariableAbsoluteValue", "Evaluating variable " + varName1

						);

					}

					String actualValue = getWasVariable(session, scope, varName1);

					// A variable that is undefined, or is already being expanded further up the
					// recursion, is kept as its literal "${name}" text. This stops a cycle such as
					// A="${B}", B="${A}" from recursing forever. add() returns false when the name
					// is already in the set, so the same check both detects the cycle and marks
					// the variable as in progress.
					if (actualValue == null || !resolving.add(varName1)) {
						actualValue = wasVar.substring(start, end + 1);
					} else {
						actualValue = getWasVariableAbsoluteValue(session, scope, actualValue, resolving);
						// The name is removed once its expansion finishes, so the set holds only
						// the current chain. That lets "${A}:${A}" expand both occurrences rather
						// than treating the second one as a cycle.
						resolving.remove(varName1);
					}

					// Copies the literal text between the end of the previous variable and this
					// "${" unchanged.
					sb.append(wasVar.substring(pos, start));

					sb.append(actualValue);

					// Scanning resumes just past the closing "}", so a value that has been
					// substituted is never rescanned at this level.
					pos = end + 1;

			} else {

				// No further "${" exists, so the rest of the input is copied verbatim and the loop
				// ends.
				sb.append(wasVar.substring(pos, len));

				pos = len;

			}

		}

		return sb.toString();
	}
	
	/** Resolves the config objects matching a containment path
	 * @return the matching config objects, or null if the path could not be resolved
	 */
	public static ObjectName[] resolveConfigObject(Session session, String path) {

		final String SRC_METHOD = "resolveConfigObject";
		LOGGER.entering(SOURCE_CLASS, "resolveConfigObject");
		try {
			// A failed resolve returns null and logs at FINE instead of throwing. Callers must
			// therefore handle both null and an empty array.
			return configService.resolve(session, path);
		} catch (Exception e) {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "resolveConfigObject",
					"error happened in resolving " + path + ": " + e.getMessage());
			com.ibm.ws.ffdc.FFDCFilter.processException(e,
					"resolveConfigObject", "621", SOURCE_CLASS);
		}
		return null;
	}
}
