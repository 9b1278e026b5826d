/*
 * Static helpers for the database configuration forms, working through a configuration Session.
 * They read and write WAS variables and provider attributes, turn scope strings such as
 * "Cell=c1:Node=n1:Server=s1" into deployment-target strings in several formats, build the
 * manual-step messages and SQL script paths shown after database creation, work out a provider's
 * database type, and find the master database component, datasource and auth aliases.
 * driverPathValues links two calls: getDriverPathValue fills it, and updateDriverPathField later
 * writes back only the entries marked updated, so a variable must be fetched before it can be
 * saved. The cell name, WAS install root, master datasource and master auth aliases sit in static
 * fields once found. Nothing in this class clears them, so every later caller in the JVM reuses
 * them, whichever session it passes.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.bpm.db.config.metadata.helpers.AppServerMetadataHelper;
import com.ibm.wbi.utils.db.WBIDBConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.cache.WBICacheManager;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.forms.Message;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIDBParseUtil;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * <b>FactoryHelper</b> contains helper methods for the database
 * configuration forms.
 */

public class FactoryHelper {
    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n" +
        "5724-L01, 5655-N53\n" +
        "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication, or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    private static final String SOURCE_CLASS = FactoryHelper.class.getName();
    private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);
    /**
     * Driver path variables keyed by scope concatenated with variable name. Entries are added by
     * getDriverPathValue and written back by updateDriverPathField. Fetching the same scope and
     * variable again replaces the earlier entry, along with any edit not yet saved on it.
     */
    private static Map driverPathValues = new HashMap();
    /**
     * Filled by the first successful getCurrentCell call and returned to all later callers without
     * another lookup.
     */
    private static String currentCellName;
    /**
     * Set only when getMasterDatasource finds a match. While it is null, each call repeats the
     * full datasource scan.
     */
    private static ObjectName masterdbDs;
    /**
     * DB auth alias cached by getMasterAuthAlias("DB", ...); it is filled only when the lookup
     * returns non-null.
     */
    private static ObjectName masterDbAuthAlias;
    /**
     * JMS auth alias cached by getMasterAuthAlias("JMS", ...) under the same rule as the DB alias.
     */
    private static ObjectName masterJmsAuthAlias;
    /**
     * The node's WAS_INSTALL_ROOT value, looked up once by getWasInstallRoot.
     */
    private static String wasInstallRoot;
    
    /**
     * <b>getDriverPathValue</b> returns the driver path variable for the specified
     * scope and variable name.
     * 
     * @param session
     * @param scope
     * @param variable
     * @return DriverPathVariable
     */
    
    public static DriverPathVariable getDriverPathValue(Session session, String scope, String variable) {
        final String SOURCE_METHOD = "getDriverPathValue";

        // The key has no separator, so scope "Cell=c1" with variable "MY_PATH" gives
        // "Cell=c1MY_PATH".
        String key = scope + variable;
        try {
            String cellname = getCurrentCell(session);
            ObjectName scopeobj = WBIConfigServiceHelper.getScopeObject(session, cellname, scope);
            // varObj is null when the variable is not defined at this scope. The method still
            // builds and caches a DriverPathVariable whose value, description and object are all
            // null.
            ObjectName varObj = WBIConfigServiceHelper.getWasVariableObject(session, scopeobj, variable);            
            String val = null;
            String desc = null;
            if (varObj != null) {
                val = (String) WBIConfigServiceHelper.showAttribute(session, varObj, "value");
                desc = (String) WBIConfigServiceHelper.showAttribute(session, varObj, "description");
            }
            // Wraps the current value in a form field, so later edits can be detected through
            // isUpdated when the cache is written back.
            Field driverpath = new FieldImpl(variable, null, val, null);
            DriverPathVariable pathVariable = new DriverPathVariable(varObj, driverpath, scope);
            pathVariable.setDescription(desc);
            // Caching here is what lets a later updateDriverPathField write this variable back.
            driverPathValues.put(key, pathVariable);
            return pathVariable;
        } catch (ConfigException e) {
            LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
            FFDCFilter.processException(e, FactoryHelper.class.getName(), "84", FactoryHelper.class);
        }
        return null;
    }
    
    /**
     * <b>updateDriverPathField</b> writes back the values of all the cached driver path
     * variables that have been updated.
     * 
     * @param session
     * @throws ConfigException
     */
    
    public static void updateDriverPathField(Session session) throws ConfigException {
        // Walks every cached variable. Because the cache is static, this includes variables
        // fetched for other forms or sessions.
        Iterator iter = driverPathValues.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            DriverPathVariable path = (DriverPathVariable) entry.getValue();
            FieldImpl field = (FieldImpl) path.getPathVariable();
            // Only edited fields are written. Both value and description are sent; the description
            // is the one read at lookup unless setDescription changed it.
            if (field.isUpdated()) {
                Map attrs = new HashMap();
                attrs.put("value", field.getValue());
                attrs.put("description", path.getDescription());
                WBIConfigServiceHelper.setAttributes(session, path.getVariableObject(), attrs);
                // Clearing the flag after the write stops the next call from sending the same
                // value again. If setAttributes throws, the loop stops, this flag stays set and
                // later entries are not written.
                field.resetUpdated();
            }
        }
    }
    
    /**
     * Writes the form's classpath to the provider only when the field exists and is marked
     * updated, then clears the flag so a repeated call does nothing.
     */
    public static void updateClasspath(Session session, ObjectName provider, FieldImpl classpath) throws ConfigException {
        if (classpath != null && classpath.isUpdated()) {
            Map attrs = new HashMap();
            // The classpath attribute is set as a list, so the single field value is wrapped in a
            // one-element list.
            ArrayList list = new ArrayList();
            list.add(classpath.getValue());
            attrs.put("classpath", list);
            
            WBIConfigServiceHelper.setAttributes(session, provider, attrs);
            classpath.resetUpdated();
        }
    }
    
    /**
     * <b>updateProviderDbType</b> updates the database type of the given provider.
     * 
     * @param provider
     * @param dbtype
     */
    
    public static void updateProviderDbType(DbProviderFormImpl provider, String dbtype) {
        // Assumes the provider's database type field is a DynamicFieldImpl; any other class makes
        // this cast throw ClassCastException. The value is assigned to the field directly.
        DynamicFieldImpl dbtypeImpl = (DynamicFieldImpl) provider.getDatabaseType();
        dbtypeImpl.value = dbtype;
        // The returned value is discarded; only the getter's effect of rebuilding the
        // implementation type matters. That is why this call must come after the assignment above.
        provider.getImplementationType(); // force regenerate implementation type
    }
    
    /**
     * <b>updateProviderImplType</b> updates the implementation type of the given provider.
     * @param provider
     * @param impltype
     */
    
    public static void updateProviderImplType(DbProviderFormImpl provider, String impltype) {
        // Same direct assignment to the field's value as for the database type, with nothing
        // recomputed afterwards.
        FieldImpl implTypeField = (FieldImpl) provider.getImplementationType();
        implTypeField.value = impltype;
    }
    
    /**
     * <b>updateProviderClasspath</b> updates the classpath of the given provider.
     * 
     * @param provider
     * @param classpath
     */
    
    public static void updateProviderClasspath(DbProviderFormImpl provider, String classpath) {
        // The provider's classpath field gets the new string by direct assignment; updateClasspath
        // is the method that writes such a field back to the configuration.
        FieldImpl classpathField = (FieldImpl) provider.getClasspath();
        classpathField.value = classpath;
    }
    
    /**
     * <b>createDsPropertiesFilter</b> creates the filter of the datasource properties.
     * 
     * @return Set
     */
    
    public static Set createDsPropertiesFilter() {
        // Builds a new mutable set on each call, so a caller may change the returned set without
        // affecting other callers.
        Set filter = new HashSet();
        filter.add("databaseName");
        filter.add("serverName");
        filter.add("portNumber");
        filter.add("URL");
        filter.add("ifxIFXHOST");
        return filter;
    }
    
    /**
     * <b>createDsVariables</b> creates the variables (mainly deployment target values)
     * based upon the provider scope.
     * 
     * @param provider
     * @return Map
     */
    
    public static Map createDsVariables(DbProviderFormImpl provider) {
        // Keys are "cell" and "DeploymentTarget". For example, provider scope
        // "Cell=c1:Node=n1:Server=s1" gives DeploymentTarget "n1.s1".
        Map variables = new HashMap();
        variables.put("cell", provider.getCellname());
        variables.put("DeploymentTarget", getDeploymentTarget(provider.getScope().getValue()));
        return variables;
    }
    
    /**
     * Overload of createDsVariables() that derives the deployment target
     * from the given scope instead of the provider scope.
     * 
     * @param provider
     * @param deployTarget
     * @return Map
     */
    
    public static Map createDsVariables(DbProviderFormImpl provider, String deployTarget) {
        // deployTarget is parsed as a scope string, not used as a finished target; for example
        // "Cell=c1:Cluster=cl1" gives DeploymentTarget "cl1".
        Map variables = new HashMap();

        variables.put("cell", provider.getCellname());
        variables.put("DeploymentTarget", getDeploymentTarget(deployTarget));    	
        return variables;
    }    

    /**
     * <b>createAuthVariables</b> creates the variables (mainly deployment target values)
     * based upon the scope.
     * 
     * @param scope
     * @param session
     * @return Map
     */
    
    public static Map createAuthVariables(String scope, Session session) {
        // One scope gives two formats. With current cell c1, "Cell=c1:Node=n1:Server=s1" gives
        // DeploymentTarget "n1.s1" and CeiDeploymentTarget "c1/n1/s1".
        Map variables = new HashMap();
        variables.put("DeploymentTarget", getDeploymentTarget(scope));
        variables.put("CeiDeploymentTarget", getCeiDeploymentTarget(scope, session));
        return variables;
    }
    
    /**
     * <b>getMasterDatasource</b> returns the master data source object.
     * 
     * @param session
     * @return ObjectName
     * @throws ConfigException
     */
    
    public static ObjectName getMasterDatasource(Session session) throws ConfigException {
        // Returns the cached datasource once one has been found; the session passed in then plays
        // no part.
        if (masterdbDs != null) {
            return masterdbDs;
        }
        // The JNDI name comes from the master component's metadata, chosen by getMasterDbComponent
        // from WBI_CommonDB, then Monitor, then BPM_ProcessServer.
        String masterJndiName = getMasterDataSrcJndiName();
        WBICacheManager cacheMgr = WBICacheManager.getWBICacheManager(session);
        List list = cacheMgr.getDataSources();	
        // Scans every datasource known to the cache manager and asks the configuration for each
        // one's JNDI name. The first match wins and ends the loop.
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            SchemaResource res = (SchemaResource)iter.next();
            ObjectName datasource = (ObjectName)res.getResource();
            String jndiName = WBIConfigServiceHelper.getDatasourceJndiName(session, datasource);
            if (masterJndiName.equals(jndiName)) {
                masterdbDs = datasource;
                break;
            }
        }
        // Null when no datasource matches. A null result is not cached, so the next call scans
        // again.
        return masterdbDs;
    }
    
    /**
     * <b>getCurrentCell</b> returns the name of the current WAS cell.
     * 
     * @param session
     * @return String
     * @throws ConfigException
     */
    
    public static String getCurrentCell(Session session) throws ConfigException {
        // The first caller's session decides the cached cell name for all later calls.
        if (currentCellName == null) {
            currentCellName = WBIConfigServiceHelper.getCellName(session);
        }
        return currentCellName;
    }
    
    // verify the scope parameter
    public static String validateScopeParam(Session session, String scope) {
        // Only a scope that starts with "Cell=" and also names a cluster, node or server is
        // changed: everything up to and including the first colon is dropped. For example,
        // "Cell=c1:Node=n1:Server=s1" becomes "Node=n1:Server=s1", while "Cell=c1" and "Node=n1"
        // come back unchanged. scope must not be null, and session is not used.
        if (scope.startsWith("Cell=")) {
            if ((scope.indexOf("Cluster=") != -1) || (scope.indexOf("Node=") != -1) ||
                    (scope.indexOf("Server=") != -1)) {
                    // indexOf finds the first colon, so only the leading cell part is removed and
                    // the remaining parts keep their order.
                    String newscope = scope.substring(scope.indexOf(':') + 1);
                    LOGGER.logp(Level.FINEST, SOURCE_CLASS, "validateScopeParam",
                                "scope resolved to " + newscope);
                    return newscope;
            }
        }
        return scope;
    }


    /**
     * <b>getCreateTableInstructions</b> returns a list of instructions on the manual steps
     * to perform after createDatabase() call.
     * 
     * @param form
     * @return List
     */
    
    public static List getCreateTableInstructions(Session session, DataSourceForm form) throws ConfigException {
        // The list stays empty whenever tables are created automatically. Otherwise it holds one
        // message for ordinary components, three for "_ME" components, and two for
        // BPM_ProcessServer.
        List createTableInstructions = new ArrayList();
        // if the tables are not created automatically, tell the user
        // which manual steps to perform
        String compName = form.getComponent().getValue();
        Field schemaField = form.getSchemaName();
        String schema = (schemaField == null) ? null : schemaField.getValue();
        String dbname = form.getDatabaseName();
        String hostname = form.getHostName();
        
        Field createTableField = form.getCreateTable(); 
        // A missing field or a null value counts as false, which produces instructions. Any value
        // other than "false" (ignoring case), such as "true" or "yes", produces none.
        String createTable = (createTableField == null) ? "false" : createTableField.getValue();
        
  	// The local JVM's file separator is used for the bootstrap path, so the path follows the
  	// platform this code runs on.
  	String separator = System.getProperty("file.separator");
                
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.logp(Level.FINER, SOURCE_CLASS, "getCreateTableInstructions",
                    "compName=" + compName + ", dbname=" + dbname + ",hostname=" + hostname + 
            		",schema=" + schema + ",createTable=" + createTable);
        }            
                    
        if (createTable == null || createTable.equalsIgnoreCase("false")) {
            // getSQLScriptDir is called only in this branch, so "_ME" components never need a
            // script directory to be resolved.
            if (!(compName.endsWith("_ME"))) {
                String scriptDir = getSQLScriptDir(session, form);
                Message message = null;
                String key = null;
                String[] params = null;
                
                // the message differs depending on whether a schema is given
                if ( schema != null ) { 
                    key = "CREATETABLE_INST_WITH_SCHEMA";
                    String[] tmp = {scriptDir, hostname, dbname, schema};
                    params = tmp;
                }
                else { 
                    key = "CREATETABLE_INST_NO_SCHEMA";
                    String[] tmp = {scriptDir, hostname, dbname};
                    params = tmp;
                }
                message = new MessageImpl(key,params);
                
                if (LOGGER.isLoggable(Level.FINER)) {
                    LOGGER.logp(Level.FINER, SOURCE_CLASS, "getCreateTableInstructions",
                                "compName=" + compName + ", key=" + key + ", params=" + 
                                Arrays.asList(params));
                }      
                
                createTableInstructions.add(message);
            }
            else if (compName.endsWith("_ME")) { 
                // Messaging-engine components get three messages in a fixed order: _1 with no
                // parameters, _2 with database name and schema (the schema may be null), and _3
                // with the host name.
                String key1 = "CREATETABLE_INST_ME_1";
                String[] params1 = new String[] { };
                Message message1 = new MessageImpl(key1,params1);
                if (LOGGER.isLoggable(Level.FINER)) {
                    LOGGER.logp(Level.FINER, SOURCE_CLASS, "getCreateTableInstructions",
                                "compName=" + compName + ", key=" + key1 + ", params=" + 
                                Arrays.asList(params1));                           
                }                 

                String key2 = "CREATETABLE_INST_ME_2";
                String[] params2 = new String[] { dbname, schema };
                Message message2 = new MessageImpl(key2,params2);
                if (LOGGER.isLoggable(Level.FINER)) {
                    LOGGER.logp(Level.FINER, SOURCE_CLASS, "getCreateTableInstructions",
                                "key=" + key2 + ", params=" + Arrays.asList(params2));                           
                }                                 
                

                String key3 = "CREATETABLE_INST_ME_3";
                String[] params3 = new String[] { hostname };
                Message message3 = new MessageImpl(key3,params3);
                if (LOGGER.isLoggable(Level.FINER)) {
                    LOGGER.logp(Level.FINER, SOURCE_CLASS, "getCreateTableInstructions",
                                "key=" + key3 + ", params=" + Arrays.asList(params3));                           
                }                                                 

            
                createTableInstructions.add(message1);
                createTableInstructions.add(message2);
                createTableInstructions.add(message3);
            }
        }
        
        // the process server additionally needs the manual bootstrap step
        if ("BPM_ProcessServer".equals(compName)) {
        	// BPM_ProcessServer does not end in "_ME", so in the manual case it already got the
        	// script-directory message; this bootstrap message becomes its second entry.
        	if (createTable == null || createTable.equalsIgnoreCase("false")) {
                // With USER_INSTALL_ROOT "/opt/p1" and "/" as the separator, this gives
                // "/opt/p1/bin".
                String bootstrapDir = getProfileDir(session) + separator + "bin";

            	Message message = null;
                String key = "BOOTSTRAP_MANUAL_STEP";
                String[] params = new String[] { bootstrapDir };
                message = new MessageImpl(key,params);
                if (LOGGER.isLoggable(Level.FINER)) {
                    LOGGER.logp(Level.FINER, SOURCE_CLASS, "getCreateTableInstructions",
                                "compName=" + compName + ", key=" + key + ", params=" + 
                                Arrays.asList(params));                           
                }                                 

                createTableInstructions.add(message);
        	}
        }        
        
        return createTableInstructions;
    }

    
    private static String getProfileDir(Session session) throws ConfigException {        
      	// The profile directory is the node's USER_INSTALL_ROOT variable. Unlike
      	// getWasInstallRoot, it is looked up again on every call.
      	ObjectName node = WBIConfigServiceHelper.getNode(session);   	
      	String user_root = WBIConfigServiceHelper.getWasVariable(session, node, "USER_INSTALL_ROOT");
      	return user_root;
      }
    
    /**
     * Builds <profile>/dbscripts/<component dir>/[<Business Space target>/]<db type dir>/<database
     * name>. Each call queries the node's USER_INSTALL_ROOT.
     */
    public static String getSQLScriptDir (Session session, DataSourceForm form ) throws ConfigException {
	
 	String compName = form.getComponent().getValue();
        String separator = System.getProperty("file.separator");
        String scriptDir = null; 
        
        String user_root = getProfileDir(session);
            
        String dbtype = form.getDbProvider().getDatabaseType().getValue();                
        // DB_DIR_MAP turns the provider's database type into a directory name. For an unmapped
        // type the result is null, and the concatenation below writes it as "null".
        String dbTypeDir = (String) WBIDBConstants.DB_DIR_MAP.get(dbtype);
        
        String dbDir = form.getDatabaseName();
        
        // Only the five component names below have a directory name. For any other component,
        // compDir stays null and the concatenation writes "null" in its place.
        String compDir = null;
            
        if ("WBI_BPC".equals(compName)) {
            compDir = "ProcessChoreographer";
        }
        else if ("BPM_ProcessServer".equals(compName)) {    
            compDir = "ProcessServer";
        }
        else if ("BPM_PerformanceDW".equals(compName)) {
            compDir = "PerformanceDW";
        }
         else if ("WBI_BSPACE".equals(compName)) {
             compDir  = "BusinessSpace";
        }
        else if ("WBI_CommonDB".equals(compName)) {
       	compDir = "CommonDB";
        }
                
        // Only Business Space adds a scope-based segment, so script sets for different clusters or
        // servers get separate directories.
        if ( "WBI_BSPACE".equals(compName) ) {
        	String scopeStr = form.getDbProvider().getScope().getValue();
        	String bspaceScriptDir  = null;
        	if ( null != scopeStr) {
        		bspaceScriptDir = getBSpaceTargetForScripts(scopeStr);
        	}
        	if (LOGGER.isLoggable(Level.FINER)) {
                LOGGER.logp(Level.FINER, SOURCE_CLASS, "getSQLScriptDir",
                            "bspaceScriptDir : " + bspaceScriptDir);        		
        	}
        	if ( null != bspaceScriptDir ) {
                // For example, profile R, scope "Cell=c1:Node=n1:Server=s1", type directory D and
                // database BSPACE give R/dbscripts/BusinessSpace/n1_s1/D/BSPACE (using "/" as the
                // separator).
                scriptDir = user_root + separator + "dbscripts" + separator + compDir + separator + bspaceScriptDir + separator + dbTypeDir + separator + dbDir;
        	} else {
                scriptDir = user_root + separator + "dbscripts" + separator + compDir + separator + dbTypeDir + separator + dbDir;
        	}
        } else {    
            scriptDir = user_root + separator + "dbscripts" + separator + compDir + separator + dbTypeDir + separator + dbDir;
        }
            
        if (LOGGER.isLoggable(Level.FINER)) {
            LOGGER.logp(Level.FINER, SOURCE_CLASS, "getSQLScriptDir", "scriptDir : " + scriptDir);
        }            
        return scriptDir;
    }
    
    /**
     * Generate the BSpace target for the db scripts.
     * @param scope  
     * @return valid BSpace target portion for the db scripts path.
     * 
     * the cluster takes priority over Cell, Node and Server.
     */
    private static String getBSpaceTargetForScripts(String scope) {
    	// Splits the scope on ":" and each part on "=". A cluster name is appended and ends the
    	// loop, a node name is appended as is, a server name gets a "_" prefix, and the cell is
    	// skipped. "Cell=c1:Node=n1:Server=s1" gives "n1_s1" and "Cell=c1:Cluster=cl1" gives
    	// "cl1". Parts before the cluster are kept, so "Node=n1:Cluster=cl1" gives "n1cl1".
    	if ( scope != null && scope != "" ) {
    		StringBuffer sb = new StringBuffer();
    		String[] tokens = scope.split(":");
    		for ( int i = 0; i < tokens.length; i++) {
    			String[] entries = tokens[i].split("=");
    			if (entries[0].equals("Cluster") ) {
    				sb.append(entries[1]);
    				break;
    			}
    			else if (entries[0].equals("Node")) {
    				sb.append(entries[1]);
    			}
    			else if (entries[0].equals("Server")) {
    				sb.append("_" + entries[1]);
    			}
         		else if (entries[0].equals("Cell") ) {
    				continue;
    			}
    		}
    		return sb.toString();
    	}
    	return null;
    }

    
    
    /**
     * <b>getWasInstallRoot</b> returns the location of was install root directory.
     * 
     * @param session
     * @return String
     * @throws ConfigException
     */
    
    public static String getWasInstallRoot(Session session) throws ConfigException {
        // Looked up once from the node's variables through the first caller's session and then
        // reused.
        if (wasInstallRoot == null) {
            ObjectName node = WBIConfigServiceHelper.getNode(session);
            wasInstallRoot = WBIConfigServiceHelper.getWasVariable(session, node, "WAS_INSTALL_ROOT");
        }
        return wasInstallRoot;
    }
    
    /**
     * <b>scope2Target</b> parses the input scope, e.g. Cell=test:Node=foo:Server=bar into 
     * deployment target string format, which is like "foo\\bar".
     * 
     * @param scope
     * @return String
     */
    
    public static String scope2Target(String scope) {
        // A cluster is returned as soon as it is seen. Otherwise node and server are joined by the
        // local file separator, and if there is no server the node is returned, or the cell if
        // there is no node. On a "/" platform, "Cell=c1:Node=n1:Server=s1" gives "n1/s1",
        // "Cell=c1:Node=n1" gives "n1", and "Cell=c1" gives "c1".
        String clusterName = null;
        String cellName = null;
        String nodeName = null;
        String serverName = null;
        // Parts are matched by prefix, so everything after the first "=" in a part, including
        // further "=" signs, becomes the value.
        String[] tokens = scope.split(":");
        for (int i = 0; i < tokens.length; i++) {
            String token = tokens[i];
            if (token.startsWith("Cell=")) {
                cellName = token.substring("Cell=".length());
            } else if (token.startsWith("Cluster=")) {
                clusterName = token.substring("Cluster=".length());
                // Returning here discards any node or server read before the cluster and ignores
                // parts after it.
                return clusterName;
            } else if (token.startsWith("Node=")) {
                nodeName = token.substring("Node=".length());
            } else if (token.startsWith("Server=")) {
                serverName = token.substring("Server=".length());
            }
        }

        // if there is a server name, we would like to use it
        if (serverName != null) {
            String separator = System.getProperty("file.separator");
            return nodeName + separator + serverName;
        }
                
        // otherwise, assume the node name, or the cell name if there is no node
        return (nodeName != null) ? nodeName : cellName;
    }
    
    // parse the scope and get the deployment target
    // the cluster takes priority over Cell, Node and Server
    private static String getDeploymentTarget(String scope) {
        // Same parsing as getBSpaceTargetForScripts but with "." before the server.
        // "Cell=c1:Node=n1:Server=s1" gives "n1.s1", "Cell=c1:Cluster=cl1" gives "cl1", "Cell=c1"
        // gives an empty string, and a null scope gives null.
        if (scope != null && scope != "") {
            StringBuffer sb = new StringBuffer();           
            String[] tokens = scope.split(":");
            for (int i = 0; i < tokens.length; i++) {
                // entries[0] is the part's name and entries[1] its value; parts with any other
                // name add nothing.
                String[] entries = tokens[i].split("=");
                if (entries[0].equals("Cluster")) {
                    sb.append(entries[1]);
                    break;
                } else if (entries[0].equals("Node")) {
                    sb.append(entries[1]);
                } else if (entries[0].equals("Server")) {
                    sb.append("." + entries[1]);
                } else if (entries[0].equals("Cell")) {
                    // the cell is not part of the target
                }
            }
            return sb.toString();
        }
        return null;
    }
    
    // parse the scope and get the deployment target
    // for CEI data source
    /*
     * Cell=cell:Cluster=mycluster
     * Cell=cell:Node=mynode
     * Cell=cell:Server=server1
     * Cell=cell
     */
    private static String getCeiDeploymentTarget(String scope, Session session) {
    	// Builds a "/"-separated path that starts with the current cell from getCurrentCell, not
    	// the scope's "Cell=" value. "Cell=cell:Cluster=mycluster" gives "cell/mycluster",
    	// "Cell=cell:Node=mynode" gives "cell/mynode", and "Cell=cell" gives "cell".
    	String cell = null;
    	try {
    		cell = getCurrentCell(session);
    	} catch (ConfigException e) {
    		LOGGER.logp(Level.FINE, SOURCE_CLASS,"getCeiDeploymentTarget", e.getMessage(), e);
    		FFDCFilter.processException(e, FactoryHelper.class.getName(), "440", FactoryHelper.class);
    	}
    	StringBuffer sb = new StringBuffer(cell);
        if (scope != null && scope != "") {  
            String[] tokens = scope.split(":");
            for (int i = 0; i < tokens.length; i++) {
                String[] entries = tokens[i].split("=");
                // As in the other parsers, a cluster ends the loop, while node and server each add
                // their own "/" segment.
                if (entries[0].equals("Cluster")) {
					sb.append("/"+entries[1]);
                    break;
                } else if (entries[0].equals("Node")) {
                    sb.append("/" + entries[1]);
                } else if (entries[0].equals("Server")) {
                    sb.append("/"+entries[1]);
                }        
            }
            return sb.toString();
        }
        return sb.toString();
    }
    
    /**
     * <b>getDatabaseType</b> returns the database type from the alias name or template name.
     * 
     * @param session
     * @param provider
     * @param ds
     * @return String
     */
    
    public static String getDatabaseType(Session session, ObjectName provider, ObjectName ds) {
        final String SOURCE_METHOD = "getDatabaseType";
        String dbtype = null;
        // 1. Get the dbtype from the provider information
        try {
            // Step one maps the provider's providerType template name to a database type. If this
            // fails, dbtype stays null and the method ends by returning the default type.
            String templateName = WBIConfigServiceHelper.getAttribute(session, provider, "providerType");
            LOGGER.logp(Level.FINEST, SOURCE_CLASS, SOURCE_METHOD,
                    "templateName (providerType) = " + templateName);
            dbtype = WBIDBParseUtil.getDbType(templateName);
            LOGGER.logp(Level.FINEST, SOURCE_CLASS, SOURCE_METHOD, "dbtype = " + dbtype);
        } catch (ConfigException e) {
            LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
            FFDCFilter.processException(e, FactoryHelper.class.getName(), "476", FactoryHelper.class);
        }

        try // Even this fails, ignore it; we don't want it to disturb the processing
        {
        // 2. Check and confirm whether we are working with DB2 driver
        // If yes, then we need to find out if it is DataServer or zOS
        if ((dbtype != null) && dbtype.startsWith("DB2") && !dbtype.equals("DB2UDBISERIES_NATIVE") && !dbtype.equals("DB2UDBISERIES_TOOLBOX")) {
            LOGGER.logp(
                Level.FINER,
                SOURCE_CLASS,
                SOURCE_METHOD,
                "DB Type is DataServer or zOS - need to distinguish both of them");

                String separator = System.getProperty("file.separator");
                // Profile files are located through the user.install.root system property of the
                // running JVM, not through the session.
                String profilePath = System.getProperty("user.install.root");
                
                // default dbtype to DATASERVER, and try finding the dbType value in 
                // dbDesign / commonDb properties file
                dbtype = "DB2_DATASERVER";

                // Look for dbDesign when looking for dbType value
                String cdbFilename = "CommonDB.metadata.properties";
                //--- Reading the dbDesign for CommonDB component (only)----------
                String cdbDesign =
                    profilePath + separator + "properties" + separator + "db" + separator
                        + cdbFilename;

                // fall back to the older commondb.properties
                String cdb_old_filename = "commondb.properties";
                String cdbPropertyFile =
                    profilePath + separator + "properties" + separator + cdb_old_filename;

                String monitorFilename = "MonitorProfileVals.ant";
                String monitorPropertyFile =
                    profilePath + separator + "config.wbm" + separator + monitorFilename;

                try {
                    // Three files are checked in order: CommonDB metadata, the older
                    // commondb.properties, then MonitorProfileVals.ant. Only the first file that
                    // exists is read, even if it yields no z/OS type.
                    if (new File(cdbDesign).exists()) {
                        //A. Using dbDesign from CommonDB component
                        LOGGER.logp(
                            Level.FINER,
                            SOURCE_CLASS,
                            SOURCE_METHOD,
                            "Reading the CommonDB dbDesign file for getting dbType: " + cdbDesign);

                        //read CommonDB component information from dbDesign
                        AppServerMetadataHelper helper =
                            new AppServerMetadataHelper("WBI_CommonDB", cdbDesign);
                        // The metadata helper reads the WBI_CommonDB component's database type
                        // from the dbDesign file.
                        String dbtypeFromFile = helper.getDbType();
                        LOGGER.logp(
                            Level.FINER,
                            SOURCE_CLASS,
                            SOURCE_METHOD,
                            "dbType from properties file : " + dbtypeFromFile);

                        // only take over a DB2 for z/OS type from the file
                        if (WBIDBKeysHelper.isDB2zOS(dbtypeFromFile)) {
                            dbtype = dbtypeFromFile;
                        }
                    }
                    else if (new File(cdbPropertyFile).exists()) { //B. Using CommonDB properties
                        LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD,"Reading the CommonDB property file for getting dbType: " + cdbPropertyFile);
                        
                        //read commondb.properties 
                        Properties prop = new Properties();
                        FileInputStream inputStream =
                            new FileInputStream(cdbPropertyFile);
                        prop.load(inputStream);
                        // A missing dbType property, or any non-z/OS value, keeps DB2_DATASERVER.
                        String dbtypeFromFile = prop.getProperty("dbType");
                        LOGGER.logp(
                            Level.FINER,
                            SOURCE_CLASS,
                            SOURCE_METHOD,
                            "dbType from properties file : "+dbtypeFromFile);
                    
                        // only take over a DB2 for z/OS type from the file
                        if (WBIDBKeysHelper.isDB2zOS(dbtypeFromFile)) {
                            dbtype = dbtypeFromFile;
                        }
                    }
                    else if(new File(monitorPropertyFile).exists()) { //C. Last option: Using monitor properties
                        LOGGER.logp(
                            Level.FINER,
                            SOURCE_CLASS,
                            SOURCE_METHOD,
                            "Reading the monitor file for getting dbType: "
                                + monitorPropertyFile);

                        //read MonitorProfileVals.ant
                        Properties prop = new Properties();
                        FileInputStream inputStream =
                            new FileInputStream(
                                monitorPropertyFile);
                        prop.load(inputStream);
                        // wbmDBType is matched ignoring case. The three OS390 spellings all map to
                        // DB2UDBOS390, DB2_UNIVERSAL and DB2_DATASERVER map to themselves, and any
                        // other value keeps the default.
                        String monDBtype = prop.getProperty("wbmDBType");
                        if (null != monDBtype) {
                            if ( monDBtype.equalsIgnoreCase("DB2_UNIVERSAL") ) {
                                dbtype = "DB2_UNIVERSAL";
                            }
                            else if ( monDBtype.equalsIgnoreCase("DB2_DATASERVER") ) {
                                dbtype = "DB2_DATASERVER";
                            }
                            else if ( monDBtype.equalsIgnoreCase("DB2UDBOS390_V8_1") ) {
                                dbtype = "DB2UDBOS390";
                            }
                            else if ( monDBtype.equalsIgnoreCase("DB2UDBOS390_V9_1") ) {
                                dbtype = "DB2UDBOS390";
                            }
                            else if ( monDBtype.equalsIgnoreCase("DB2UDBOS390") ) {
                                dbtype = "DB2UDBOS390";
                            }
                        }
                    }
            }
        catch (Exception e) {
            // ignored, the default dbtype is kept
                }
            }
        } // ignore any exception in case we are unable to get the dbType
        catch (Exception e) {
            // Logs and reports the failure; dbtype keeps whatever value it held when the exception
            // was thrown.
            LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage());
            FFDCFilter.processException(e, FactoryHelper.class.getName(), "513", FactoryHelper.class);
        }
        
        LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD,"dbtype resolved to "+ dbtype);
        // A null type falls back to DB2_DATASERVER; any other type is upper-cased, so
        // "db2_universal" comes back as "DB2_UNIVERSAL".
        return (dbtype == null) ? getDefaultDbType() : dbtype.toUpperCase();
    }

    
    /**
     * Returns the default DB type, i.e. DB2_DATASERVER
     * @return the default database type
     */
    public static String getDefaultDbType() {
    	return "DB2_DATASERVER";
    }
    
    /**
     * Returns master DbComponent object
     * @return the master component, or null if none is found
     */
    public static DbComponent getMasterDbComponent () {
        DbComponent masterComponent; 
        final String SOURCE_METHOD = "getMasterDbComponent";
    
        // load the known database components
        Map dbComps = DbResourcesFactory.load();
        masterComponent = (DbComponent) dbComps.get("WBI_CommonDB");
        
        if (masterComponent == null) {
            masterComponent = (DbComponent) dbComps.get("Monitor");
            
            if (masterComponent == null) {
                masterComponent = (DbComponent) dbComps.get("BPM_ProcessServer");
            
                if (masterComponent == null) {
                    LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "no master db is found.");
                    return null;
                }

                LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "master component = "+masterComponent);
            }
        }

        return masterComponent;
    }

    public static String getMasterDataSrcJndiName () {
        DbComponent masterComponent;
        final String SOURCE_METHOD = "getMasterDataSrcJndiName";

        masterComponent = getMasterDbComponent();
        if (masterComponent == null) {
            return null;
        }
        // The JNDI name is the "dsJndiName" entry of the master component's resource naming map;
        // it is null if that entry is absent.
        String jndiName = (String) masterComponent.getResourceNaming().get("dsJndiName");
        LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "master dataSrc jndi name is "+jndiName);
        return jndiName;
    }

    public static String getMasterDataSrcAuthAliasName () {
        DbComponent masterComponent;
        final String SOURCE_METHOD = "getMasterAuthAliasName";

        masterComponent = getMasterDbComponent();
        if (masterComponent == null) {
            return null;
        }
        // Reads the "dsAuthAlias" entry the same way; getMasterAuthAlias uses it for the "DB"
        // case.
        String aaName = (String) masterComponent.getResourceNaming().get("dsAuthAlias");
        LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "master dataSrc jndi name is "+aaName);
        return aaName;
    }

    public static ObjectName getMasterAuthAlias (String authType, Session session) throws ConfigException {
        final String SOURCE_METHOD = "getMasterAuthAliasName";
        
        // authType selects the alias. "DB" takes the master component's datasource alias, "JMS"
        // takes the WBI_SCA component's jmsAuthAlias, and any other value, including null, gives
        // null.
        if ("DB".equals(authType)) {
            if (masterDbAuthAlias == null) {
                String authAlias = getMasterDataSrcAuthAliasName();
                LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "master authalias name is "+authAlias);
                // The result is cached only if non-null, so a failed lookup is tried again on the
                // next call.
                masterDbAuthAlias = WBIResourceHelper.getAuthAlias(session, authAlias);
            }
            return masterDbAuthAlias;
        }
        else if ("JMS".equals(authType)) {
            if (masterJmsAuthAlias == null) {
                DbComponent scaComponent;
                Map dbComps = DbResourcesFactory.load();
                // The JMS alias always comes from the WBI_SCA component, whichever component
                // getMasterDbComponent would choose.
                scaComponent = (DbComponent) dbComps.get("WBI_SCA");
                String authAlias = (String) scaComponent.getResourceNaming().get("jmsAuthAlias");
                LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "master authalias name is "+authAlias);
                masterJmsAuthAlias = WBIResourceHelper.getAuthAlias(session, authAlias);
            }
            return masterJmsAuthAlias;
        }

        LOGGER.logp(Level.FINE, SOURCE_CLASS, "getMasterAuthAlias", "no master authalias is found.");
        return null;
    }
}
