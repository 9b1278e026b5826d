package com.ibm.wbiserver.db.utilities;

import com.ibm.wbi.utils.configservice.WBIConfigDatasourceHelper;
import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.resources.DbDataSourceProperty;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.ws.rsadapter.jdbcproviderutils.confighelper.JDBCConfigHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * WBIResourceHelper contains static methods for resource configuration.
 *
 */

public class WBIResourceHelper {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53\n" +
                    "Copyright Examplesoft 2004, 2006.  All rights reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication, or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n";
    private final static String SOURCE_CLASS = WBIResourceHelper.class.getName();
    private final static Logger LOGGER = Logger.getLogger(SOURCE_CLASS);
    /**
     * The config service is fetched once, when the class loads, and shared by every method.
     */
    private static ConfigService configService = ServiceProviderHelper.getConfigService();

    /**
     * Get the Authentication Alias
     */
    public static ObjectName getAuthAlias(Session session, String aliasName) throws ConfigException {

        final String SOURCE_METHOD = "getAuthAlias";
        logDebugMessage(SOURCE_METHOD, "Getting the value for authAlias");

        ObjectName cellScope = WBIConfigServiceHelper.getCell(session);

        ObjectName[] securityObjs = WBIConfigServiceHelper.queryObject(session, cellScope, "Security");

        // Only the first Security object is used
        ObjectName security = securityObjs[0];
        // A null first Security object makes this method return null instead of throwing, so
        // callers must handle null.
        if (security == null) {
            logDebugMessage(SOURCE_METHOD, "Security Object is Null");
            return null;
        }

        logDebugMessage(SOURCE_METHOD, "Security : " + security);

        ObjectName authAlias =
                        WBIConfigServiceHelper.findChildComponent(session,
                                                                  security,
                                                                  "JAASAuthData",
                                                                  aliasName,
                                                                  "alias");
        logDebugMessage(SOURCE_METHOD, "Auth Alias : " + authAlias);
        return authAlias;
    }

    /**
     * List of the Authentication Aliases
     */
    public static List listAuthAliases(Session session) throws ConfigException {

        final String SOURCE_METHOD = "listAuthAliases";
        
        ObjectName cellScope = WBIConfigServiceHelper.getCell(session);

        ObjectName[] securityObjs =
                        WBIConfigServiceHelper.queryObject(session, cellScope, "Security");
        
        List authAliases = new ArrayList();

        // Collects the JAASAuthData entries of every Security object, not only the first. Null
        // elements are skipped after logging. The result holds ObjectNames and is empty when none
        // exist.
        for (int i = 0; i < securityObjs.length; i++){
            ObjectName security = securityObjs[i];
            if (security == null) {
                logDebugMessage(SOURCE_METHOD, "Security Object is Null");
            }
            
            else {
                ObjectName[] authAlias =
                                WBIConfigServiceHelper.queryObject(session,
                                                                   security,
                                                                   "JAASAuthData");
                for (int j=0; j < authAlias.length; j++) {
                    authAliases.add(authAlias[j]);
                }
            }
        }
        return authAliases;
    }

    /**
     * Update the Authentication Alias
     * 
     * @param authAlias
     *            The ObjectName of the JAASAuthData
     * @param attrList
     *            AttributeList with the properties to change.
     *            Possible properties are "alias", "description", "userId", and "password".
     * @return The Object Name of the Authentication Alias
     */
    public static ObjectName updateAuthAlias(Session session, ObjectName authAlias, AttributeList attrList) throws ConfigException {
        try {
            // Only the attributes present in attrList are changed. Any failure is recorded through
            // FFDC and rethrown as ConfigException. The returned name is always the one passed in.
            configService.setAttributes(session,
                                        authAlias,
                                        attrList);
        } catch (Exception e) {
            // The string argument is an FFDC probe id that identifies this catch site. It is not a
            // line reference that must be kept in sync.
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "123", 
                                                        WBIResourceHelper.class);
            throw new ConfigException(e);
        }
        return authAlias;
    }

    /**
     * Creates the Authentication Alias
     * -- Returns the existing one (object name) if it exists.
     * 
     * @param alias
     *            The value of the alias
     * @param userId
     *            The value of the userId
     * @param password
     *            The value of the password
     * @param description
     *            The description
     * @param override
     *            Boolean flag to override an existing property
     *            If true and auth alias exists,
     *              that alias gets reset with the input params
     *            else if true and auth alias does not exists,
     *              a new Authentication alias will be created.
     *            else if false and auth alias exists, ignore
     *              and return existing alias.
     *            else if false and auth alias does not exists,
     *              a new Authentication alias will be created.
     * @return The Object Name of the Authentication Alias
     */
    public static ObjectName createAuthAlias(
                    Session session,
                    String alias,
                    String userId,
                    String password,
                    String description,
                    boolean override) throws ConfigException {

        final String SOURCE_METHOD = "createAuthAlias";

        ObjectName cellScope = WBIConfigServiceHelper.getCell(session);

        ObjectName[] securityObjs =
                        WBIConfigServiceHelper.queryObject(session, cellScope, "Security");

        // Only the first Security object is used
        ObjectName security = securityObjs[0];
        logDebugMessage(SOURCE_METHOD, "Security : " + security);
        // Returns null instead of throwing, like getAuthAlias. No alias is created in this case.
        if (security == null) {
            logDebugMessage(SOURCE_METHOD,
                            "Security Object is Null - Fatal Error");
            return null;
        }

        // Attributes of the Authentication data entry
        AttributeList attrList = new AttributeList();
        attrList.add(new Attribute("alias", alias));
        attrList.add(new Attribute("description", description));
        attrList.add(new Attribute("userId", userId));
        attrList.add(new Attribute("password", password));

        // The password is kept out of this message even though it is logged only at FINEST.
        logDebugMessage(SOURCE_METHOD, "Attribute List : alias=" + alias + ", description=" + description + ", userId=" + userId);

        // create a new Auth Alias if one does not already exist.
        ObjectName authAlias = getAuthAlias(session, alias);
        // The lookup is by the "alias" attribute under the first Security object only. That is the
        // same object the new entry is created under, so the existence check and the creation stay
        // consistent.
        if (null == authAlias) {
 
            logDebugMessage(SOURCE_METHOD, "Get the Auth Data entries object");

            // Get the "authDataEntries" object 
            ObjectName[] authDataEntries =
                            WBIConfigServiceHelper.queryObject(session, security,
                                                               "JAASAuthData");

            logDebugMessage(SOURCE_METHOD, "Auth Entries : " + authDataEntries);

            logDebugMessage(SOURCE_METHOD,
                            "Creating the Authentication Alias");

            try {
                // The new JAASAuthData is added to the "authDataEntries" attribute of the first
                // Security object, with all four attributes set.
                authAlias = 
                        configService.createConfigData(session,
                                                       security,
                                                       "authDataEntries",
                                                       "JAASAuthData",
                                                       attrList);
                logDebugMessage(SOURCE_METHOD, "Auth Alias : " + authAlias);
            } catch (Exception e) {
                com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "175", 
                                                            WBIResourceHelper.class);
                throw new ConfigException(e);
            }
        }
        else if (override) {
            logDebugMessage(SOURCE_METHOD, "Auth Alias already exists - OVERRIDING");
            // All four attributes, including description, are overwritten with the values passed
            // in.
            updateAuthAlias(session, authAlias, attrList);
        }
        else {
            logDebugMessage(SOURCE_METHOD, "Auth Alias already exists - RETURNING WITHOUT DOING ANYTHING");
        }

        return authAlias;
    }


    /**
     * Get the WBI Datasource with the name provided from the list of all the WBI DataSources.
     *
     * @param datasourceName
     *            The display name of the datasource
     * @return The Object Name of the WBI datasource
     */
    public static ObjectName getWBIDataSource(Session session,
                                            String scope,
                                            String datasourceName) throws ConfigException {

        List dataSources = listWBIDataSources(session, scope);
        return WBIConfigServiceHelper.queryObjectWithDisplayName(session,
                                                                 dataSources,
                                                                 datasourceName);
    }


    /**
     * Get the Datasource WBI Custom(?) Properties with the name provided from the dataSource provided
     *
     * @param ds
     *            The ObjectName of the datasource
     * @return The List of properties
     */
    public static List getDatasourceProperties(Session session, ObjectName ds)  throws ConfigException {
        try {
            // This takes two hops: from the datasource to its propertySet, then from the
            // propertySet to its resourceProperties list.
            AttributeList value = configService.getAttributes(session, ds,
                                                         new String[] {"propertySet"}, 
                                                         false);
            ObjectName propertySet = (ObjectName) ConfigServiceHelper.getAttributeValue(value, "propertySet");
            
            AttributeList props = configService.getAttributes(session, propertySet,
                                                         new String[] {"resourceProperties"}, 
                                                         false);
            List propl = (List) ConfigServiceHelper.getAttributeValue(props, "resourceProperties");

            List lst = new ArrayList();  
            for (int i = 0; i < propl.size(); i++) {
                ObjectName attr = (ObjectName) propl.get(i);
                String name = (String) configService.getAttribute(session, attr, "name"); 
                String type= (String) configService.getAttribute(session, attr, "type"); 
                String value1 = (String) configService.getAttribute(session, attr, "value"); 

                // The constructor order is name, value, type, which differs from the order the
                // attributes are read in. The returned list keeps the order of resourceProperties,
                // and every failure ends as ConfigException.
                DbDataSourceProperty dsp = new DbDataSourceProperty(name, value1, type);
                lst.add(dsp); 
            } 
            return lst;  
        } catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIConfigServiceHelper.class.getName(), "396", 
                                                        WBIConfigServiceHelper.class);
            throw new ConfigException(e);
        }
    }


    /**
     * Get the List of WBI datasources in the given scope
     *
     * @return The List of WBI datasources in the given scope
     */
    public static List listWBIDataSources(Session session, String scope) throws ConfigException {

        final String SOURCE_METHOD = "listWBIDataSources";

        String commandName = "listDatasources";
        Map commandMap = new HashMap();
        // The scope string is handed unchanged to the listDatasources admin command.
        commandMap.put("scope", scope);

        List dataSources =
                        (List) WBIAdminCmdUtil.invokeAdminCmd(commandName, 
                                                          commandMap, 
                                                          session);

        logDebugMessage(SOURCE_METHOD, "List of Datasources : " +
                        dataSources);
        return dataSources;
    }


    /**
     * Get the WBI Datasource by jndiName provided from the list of all the WBI DataSources.
     *
     * @param jndiName
     *            The jndiName of the datasource
     * @return The Object Name of the WBI datasource
     */
    public static ObjectName getWBIDataSourcebyJndiName(Session session, String scope, String jndiName) throws ConfigException {

        final String SOURCE_METHOD = "getWBIDataSourcebyJndiName";

        String commandName = "listDatasources";
        Map commandMap = new HashMap();
        commandMap.put("scope", scope);

        List dataSources =
                        (List) WBIAdminCmdUtil.invokeAdminCmd(commandName, 
                                                          commandMap, 
                                                          session);

        logDebugMessage(SOURCE_METHOD, "List of Datasources : " + dataSources);

        // return the first dataSource with a matching jndiName
        Iterator iter = dataSources.iterator();
        while(iter.hasNext()) {
            ObjectName obj = (ObjectName) iter.next();
            String name = WBIConfigServiceHelper.getDatasourceJndiName(session, obj);
            // The first datasource in listDatasources order whose JNDI name equals jndiName
            // exactly is returned. The comparison is case-sensitive. A null jndiName never
            // matches, so the result is then null.
            if (name.equals(jndiName)) {
                return obj;
            }
        }
        return null;
    }


    /**
     * Get the List of WBI Datasources with the JNDI name provided from the list of all the WBI DataSources.
     * 
     * @param jndiName
     *            The jndiName of the datasource
     * @return The List of WBI datasources with the jndiName provided
     */
    public static List listDataSourcesbyJndiName(Session session, String scope, String jndiName) throws ConfigException {

        final String SOURCE_METHOD = "listDataSourcesbyJndiName";

        String commandName = "listDatasources";
        Map commandMap = new HashMap();
        commandMap.put("scope", scope);

        List dataSources =
                        (List) WBIAdminCmdUtil.invokeAdminCmd(commandName, 
                                                          commandMap, 
                                                          session);

        logDebugMessage(SOURCE_METHOD, "List of Datasources : " + dataSources);

        List list = new ArrayList();
        Iterator iter = dataSources.iterator();
        while(iter.hasNext()) {
            ObjectName obj = (ObjectName) iter.next();
            String name = WBIConfigServiceHelper.getDatasourceJndiName(session, obj);
            // Unlike getWBIDataSourcebyJndiName, this keeps every match in list order. The result
            // is an empty list when nothing matches.
            if (name.equals(jndiName)) {
                list.add(obj);
            }
        }
        return list;
    }


    /**
     * Creates a WBI Datasource with the name provided from the list of all the WBI DataSources.
     *
     * @param cmdParameters  
     *            Parameters to pass to createDatasource
     * @param cmdStepParameters  
     *            Parameter hash map with key = step name,
     *            value = arraylist containing the required
     *                    parameters for that step.
     * @return The Object Name of the WBI datasource
     */
    public static ObjectName createWBIDataSource(Session session,
                                               String scope,
                                               Map cmdParameters,
                                               Map cmdStepParameters,
                                               ObjectName jdbcProvider) throws ConfigException {
        final String SOURCE_METHOD = "createWBIDataSource";

        // Look for an existing dataSource with the same jndiName in the given scope
        ObjectName dataSource = getWBIDataSourcebyJndiName(session,
                                                         scope,
                                                         (String)cmdParameters.get("jndiName"));

        // When a datasource with this jndiName already exists it is returned unchanged. Neither
        // cmdParameters nor cmdStepParameters are applied, and no XA recovery alias is created.
        if (null != dataSource){
            logDebugMessage(SOURCE_METHOD, "Datasource already exists : " + dataSource);
        }

        // Create if does not exist
        else {

            // If componentManagedAuthenticationAlias was passed, but no existing xaRecoveryAuthAlias,
            // copy the managed one into a new xaRecoveryAuthAlias.
            String componentManagedAuthenticationAlias = (String)cmdParameters
                            .get("componentManagedAuthenticationAlias");
            if (componentManagedAuthenticationAlias != null) {
                String xaRecoveryAuthAlias = (String)cmdParameters.get("xaRecoveryAuthAlias");
                // This block runs only when a component-managed alias is given and either no XA
                // recovery alias is named or the named one does not exist yet. The new XA alias
                // copies the user and password of the component-managed alias. Its name is the
                // given XA name if there is one. Otherwise it is that alias's "alias" attribute
                // plus "_XAR", so "appAuth" becomes "appAuth_XAR". The description gets " for XA
                // recovery" appended.
                if (xaRecoveryAuthAlias == null || getAuthAlias(session, xaRecoveryAuthAlias) == null) {
                    ObjectName authAlias =
                                    getAuthAlias(session, 
                                                 componentManagedAuthenticationAlias);
                    String name = xaRecoveryAuthAlias != null ? xaRecoveryAuthAlias :
                                    WBIConfigServiceHelper.getAttribute(session,
                                                                        authAlias,
                                                                        "alias") + 
                                    "_XAR";
                    String description =
                                    WBIConfigServiceHelper.getAttribute(session, 
                                                                        authAlias,
                                                                        "description") +
                                    " for XA recovery";
                    String user = WBIConfigServiceHelper.getAttribute(session, 
                                                  authAlias, 
                                                  "userId");
                    String password = WBIConfigServiceHelper.getAttribute(session,
                                                      authAlias,
                                                      "password");
                    logDebugMessage(SOURCE_METHOD, "Creating xaRecoveryAuthAlias to : " + name);
                    // Override is true, so a derived "_XAR" alias that already exists is reset to
                    // the copied credentials instead of being left stale.
                    createAuthAlias(session, name, user, password, description, true);
                    logDebugMessage(SOURCE_METHOD, "Setting xaRecoveryAuthAlias to : " + name);
                    // This writes into the caller's map, and it must happen before createTaskCmd
                    // below so that createDatasource receives the XA recovery alias name. A caller
                    // that reuses cmdParameters will see the added entry.
                    cmdParameters.put("xaRecoveryAuthAlias", name);
                }
            }


            // Now create it.
            String commandName = "createDatasource";
            String commandStep = "configureResourceProperties";

            TaskCommand taskCmd =
                            WBIAdminCmdUtil.createTaskCmd(commandName, 
                                                          cmdParameters,
                                                          jdbcProvider,
                                                          session);

            // The task command runs first. The same taskCmd is then asked for its
            // configureResourceProperties step, and the optional parameters found there are
            // applied afterwards, one by one, as properties of the new datasource. Both keys and
            // values are cast to String, so every entry must hold strings.
            dataSource = (ObjectName) WBIAdminCmdUtil.invokeTaskCmd(taskCmd,
                                                                commandStep,
                                                                cmdStepParameters);
            CommandStep step = null;
            try {
                step = taskCmd.getCommandStep(commandStep);
            } 
            catch (Exception e) {
                com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "305", 
                                                            WBIResourceHelper.class);
                throw new ConfigException(e);
            }
            
            Map optionalParms =    WBIAdminCmdUtil.getOptionalParametersForCmdStep(step, 
                                                                     cmdStepParameters);
            logDebugMessage(SOURCE_METHOD, "optionalParms : " + optionalParms);
            if (optionalParms != null && optionalParms.size() > 0) {
                
                Iterator iter = optionalParms.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry)iter.next();
                    WBIConfigServiceHelper.updateDatasourceProperty(session,
                                                              dataSource,
                                                              (String)entry.getKey(),
                                                              (String)entry.getValue());
                }
            }
         } //end create it.

       return dataSource;
    }


    /**
     * Get the JDBC Provider with the name provided from the list of all the WBI JDBC Providers.
     *
     * @param providerName
     *            The displayname of the JDBC Provider
     * @return The Object Name of the WBI JDBC Provider
     */
    public static ObjectName getWBIJDBCProvider(Session session,
                                              String scope,
                                              String providerName) throws ConfigException {

        final String SOURCE_METHOD = "getWBIJDBCProvider";

        String commandName = "listJDBCProviders";
        Map commandMap = new HashMap();
        commandMap.put("scope", scope);

        List jdbcProviders =
                (List)WBIAdminCmdUtil.invokeAdminCmd(commandName, 
                                                   commandMap, 
                                                   session);

        logDebugMessage(SOURCE_METHOD, 
                        "List of JDBC Providers : " + jdbcProviders);

        ObjectName tempObj = null;
        for (int i=0;i<jdbcProviders.size();i++) {
            tempObj = (ObjectName)jdbcProviders.get(i);
            logDebugMessage(SOURCE_METHOD, "Temporary Object : " + tempObj);

            String    providerTypeVal =
                    WBIConfigServiceHelper.getAttribute(session, tempObj, "providerType");
            String    displayNameVal =
                    WBIConfigServiceHelper.getAttribute(session, tempObj, "name");

            logDebugMessage(SOURCE_METHOD, 
                            "displayname for the object : " + displayNameVal);
            logDebugMessage(SOURCE_METHOD, 
                            "providerType for the object : " + providerTypeVal);

            // The match is on the "name" attribute, case-sensitive, and the first provider in list
            // order wins. providerType is read only for the log.
            if (displayNameVal.equals(providerName)) {
                return tempObj;
            }
        }
        return null;
    }


    /**
     * Creates a WBI JDBC Provider with the name provided from the list of all the WBI JDBC Providers.
     *
     * @param cmdParameters  
     *            Parameters to pass to createJDBCProvider
     * @return The Object Name of the WBI JDBC Provider
     */
    public static ObjectName createWBIJDBCProvider(Session session,
                                           String scope,
                                           Map cmdParameters) throws WBIConfigException {

        final String SOURCE_METHOD = "createWBIJDBCProvider";

        // Find the provider name if none exists.
        String name = (String)cmdParameters.get("name");

        String providertype = (String)cmdParameters.get("providerType");
        String impltype = (String)cmdParameters.get("implementationType");
       
        // The name is derived only when the caller gave none. It is written back into
        // cmdParameters so that both the lookup below and createJDBCProvider use the same name.
        if (name == null) {
            name = getProviderName(providertype, impltype);
            cmdParameters.put("name", name);
        }

        ObjectName jdbcProvider = WBIConfigDatasourceHelper.getJDBCProvider(
                        session, 
                        scope, 
                        (String)cmdParameters.get("name"));

        // A provider that already exists under this name is returned as is, and the other entries
        // of cmdParameters are not applied to it.
        if (null != jdbcProvider) {
            logDebugMessage(SOURCE_METHOD, "JDBC Provider already exists : " + jdbcProvider);
        }

        // Create if does not exist
        else {
            // If the provider is deprecated and type 2 CLI then
            // set deprecated providers enabled.  Otherwise leave 
            //alone.
            if ("DB2 Legacy CLI-based Type 2 JDBC Driver".equals(providertype)) {
                try {
                    JDBCConfigHelper.setIncludeDeprecated(configService, 
                                    session, 
                                    scope, 
                                    true, //true == include deprecated
                                    "Deprecated");
                    logDebugMessage(SOURCE_METHOD, 
                                    "Include deprecated providers.");

                } 
                catch (Throwable t) {
                    logDebugMessage(SOURCE_METHOD, 
                                    "Unable to include deprecated providers :" + t.getMessage());
                }
                providertype = "DB2 Legacy CLI-based Type 2 JDBC Driver Deprecated";
                cmdParameters.put("providerType", providertype);
                logDebugMessage(SOURCE_METHOD, "Updated params: " + cmdParameters);
            }
            String commandName = "createJDBCProvider";

            jdbcProvider = (ObjectName)WBIAdminCmdUtil.invokeAdminCmd(
                                            commandName, 
                                            cmdParameters, 
                                            session);
        } //end create it.

       return jdbcProvider;
    }

    /**
     * Derives a provider name from the provider type. The name changes only when impltype starts
     * with "XA" (case-sensitive). impltype and providertype must not be null. Examples: "Driver
     * (Type 4)" with "XA data source" gives "Driver (Type 4 XA)". "Driver" with "XA data source"
     * gives "Driver (XA)". Any impltype not starting with "XA" returns providertype unchanged.
     */
    public static String getProviderName(String providertype, String impltype) {
        String name = null;

        if (impltype.startsWith("XA")) {
            // The text is cut at the last ")", so anything after it is dropped. "Driver (v2)
            // extra" becomes "Driver (v2 XA)".
            int idx = providertype.lastIndexOf(")");
            if (idx != -1) {
                name = providertype.substring(0, idx) + " XA)";
            }
            else {
                name = providertype + " (XA)";
            }
        } 

        else {
            name = providertype;
        }
 
        return name;
    }

    /**
     * Get the Datasource with the name provided from the list of all the WBI DataSources.
     *
     * @param datasourceName
     *            The Name of the datasource
     * @return The Object Name of the SCA Datasource
     */
    public static ObjectName getDataSource(Session session, String cellname, String datasourceName) throws ConfigException {
        // No parameter map is passed, so listDatasources runs without a scope.
        List dataSources =
                        (List) WBIAdminCmdUtil.invokeAdminCmd("listDatasources", 
                                                          null, 
                                                          session);
        ObjectName ds =
                        WBIConfigServiceHelper.queryObjectWithDisplayName(session, dataSources,
                                                                          datasourceName);
        return ds;
    }

    /**
     * Get the List of BPC datastores in the given scope
     *
     * @return The List of BPC datastores in the given scope
     */
    public static List getBPCDataStores(Session session, ObjectName scope) throws ConfigException {
        try {
            ObjectName bpcContainer = ConfigServiceHelper.createObjectName(null, "BPCContainer");
            ObjectName[] bpcContainers = configService.queryConfigObjects(session, 
                                                       scope, bpcContainer, 
                                                       null);
            // When there are no containers, the immutable Collections.EMPTY_LIST is returned.
            // Callers must not add to the result in that case, although they may add to the list
            // returned otherwise.
            if ((bpcContainers == null) || (bpcContainers.length == 0)) {
                return Collections.EMPTY_LIST;
            }
            List list = new ArrayList();
            ObjectName bpcDatastoreType = ConfigServiceHelper.createObjectName(null, "BPCDataStore");
            for (int i=0; i<bpcContainers.length; i++) {
                ObjectName container = bpcContainers[i];
                    ObjectName[] bpcDataStores =
                                    configService.queryConfigObjects(session, 
                                                                     container,
                                                                     bpcDatastoreType,
                                                                     null);
                    List stores = Arrays.asList(bpcDataStores);
                    // Datastores are appended container by container, so their order follows
                    // bpcContainers.
                    list.addAll(stores);
            }
            return list;
        } catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "445", 
                                                        WBIResourceHelper.class);
            throw new ConfigException(e);
        }
    }
    
    /**
     * Get the first BPC datastore in the given scope
     *
     * @return The first BPC datastore in the given scope, or null if there is none
     */
    public static ObjectName getBPCDataStore(Session session, ObjectName scope) throws ConfigException {
        List bpcDataStores = getBPCDataStores(session, scope);
        // Returns the first datastore in container order, or null when the scope has none.
        if (bpcDataStores != null && !bpcDataStores.isEmpty()) {
            return (ObjectName) bpcDataStores.get(0);
        }
        return null;
    }

    /**
     * Get the List of BPC datastores in all scopes
     *
     * @return The List of BPC datastores
     */
    public static List listBPCDataStores(Session session) throws ConfigException {
        // A null scope is passed on to queryConfigObjects, which is what makes this overload cover
        // all scopes.
        return listBPCDataStores(session, null);
    }

    /**
     * Get the list of BPC datastores in a given scope.
     *
     * @return the list
     */
    public static List listBPCDataStores(Session session, ObjectName scope) throws ConfigException {
        List bpcDataStores = getBPCDataStores(session, scope);
        return bpcDataStores;
    }


    /**
     * Get the Messaging Engine datastore with given datasource name.
     * Only the first datastore of each messaging engine is checked.
     *
     * @param dsName
     *            The name of the Datasource
     * @return The Object Name of the Message Engine Datastore
     */
    public static ObjectName getMEDataStore(Session session, String dsName) throws ConfigException {
        ObjectName meType = ConfigServiceHelper.createObjectName(null, "SIBMessagingEngine");
        
        // A null scope makes queryConfigObjects search messaging engines across the whole
        // configuration.
        ObjectName scope = null;
        try {
            ObjectName[] allMEs =
                            configService.queryConfigObjects(session, 
                                                             scope, meType, 
                                                             null);
            ObjectName sibDatastoreType = ConfigServiceHelper.createObjectName(null, "SIBDatastore");
            for (int j=0;j<allMEs.length;j++) {
                ObjectName[] sibDataStores =
                        configService.queryConfigObjects(session, allMEs[j],
                                                    sibDatastoreType,
                                                    null);

                int k=0;
                if (k<sibDataStores.length) {
                    ObjectName dataStore = sibDataStores[k];
                    // A null attribute-name array asks for all attributes. true also includes
                    // default values, so dataSourceName is present even when it is not set
                    // explicitly.
                    AttributeList sibDataStoreAttrList =
                                    configService.getAttributes(session, dataStore,
                                                                null, true);
                    String dsn =
                                    (String)ConfigServiceHelper.getAttributeValue(sibDataStoreAttrList,
                                                                  "dataSourceName");
                    if (dsn.equals(dsName)) {
                        return dataStore;
                    }
                }
            }
    
            return null;
        } 
        catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "495", 
                                                        WBIResourceHelper.class);
            throw new ConfigException(e);
        }
    }


    /**
     * Get the list of Messaging Engine datastores with given datasource name
     *
     * @return The list of Message Engine Datastore
     */
    public static List listMEDataStores(Session session, String dsName)throws ConfigException {

        // Reads datastores of messaging engines in every scope. Unlike getMEDataStore, every
        // datastore of each engine is checked, not only the first.
        List dataStoreList = listAllMEDataStores(session);

        try {
            List list = new ArrayList();
            Iterator iter = dataStoreList.iterator();

            while (iter.hasNext()) {
                ObjectName dataStore = (ObjectName) iter.next();
                AttributeList sibDataStoreAttrList =
                                configService.getAttributes(session, dataStore, null,
                                                            true);
                String dsn =
                                (String)ConfigServiceHelper.getAttributeValue(sibDataStoreAttrList,
                                                              "dataSourceName");
                // dataSourceName is compared exactly and case-sensitively. Matches keep the order
                // of listAllMEDataStores.
                if (dsn.equals(dsName)) {
                    list.add(dataStore);
                }
            }

            return list;
        } catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "519", 
                                                        WBIResourceHelper.class);
            throw new ConfigException(e);
        }
    }

    public static List listAllMEDataStores(Session session) throws ConfigException {
        return listAllMEDataStores(session, null);
    }
    public static List listAllMEDataStores(Session session, ObjectName scope) throws ConfigException {
        // find all SIB message engine type objects

        try {
         ObjectName meType = ConfigServiceHelper.createObjectName(null, "SIBMessagingEngine");        
            ObjectName[] allMEs =
                    configService.queryConfigObjects(session,
                                                     scope, meType, null);
            List list = new ArrayList();
                ObjectName sibDatastoreType = ConfigServiceHelper.createObjectName(null, "SIBDatastore");
            for (int j=0;j<allMEs.length;j++) {
                ObjectName[] sibDataStores =
                        configService.queryConfigObjects(session, allMEs[j],
                                                    sibDatastoreType,
                                                    null);

                // All datastores of each engine are added, engine by engine in query order.
                for (int k=0;k<sibDataStores.length;k++) {
                    ObjectName dataStore = sibDataStores[k];
                    list.add(dataStore);
                }
            }
            return list;
        }
        catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "552", 
                                                        WBIResourceHelper.class);
            throw new ConfigException(e);
        }
    }

    public static List listAllJMSConnFactories(Session session) throws ConfigException {
        return listJMSConnFactories(session, null);
    }
    public static List listJMSConnFactories(Session session, ObjectName scope) throws ConfigException {
    	
        ObjectName[] allFactories = null;
        try { 
            ObjectName factoryType = ConfigServiceHelper.createObjectName(null, "J2CConnectionFactory");
            // Every J2CConnectionFactory under the scope is returned; a null scope covers all
            // scopes. Only the query is wrapped in ConfigException; building the list happens
            // outside the try.
            allFactories =
                    configService.queryConfigObjects(session, scope, 
                                                     factoryType, null);
        }
        catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, WBIResourceHelper.class.getName(), "573", 
                                                        WBIResourceHelper.class);
            throw new ConfigException(e);
        }

        List list = new ArrayList();
        for (int j=0;j<allFactories.length;j++) {
            list.add(allFactories[j]);
        }

        return list;
    }
    private static void logDebugMessage(String method, String message)  {  
        // Messages appear only when this logger is enabled at FINEST. Callers still build their
        // message strings either way.
        LOGGER.logp(Level.FINEST, SOURCE_CLASS, method, message);

    }
}
