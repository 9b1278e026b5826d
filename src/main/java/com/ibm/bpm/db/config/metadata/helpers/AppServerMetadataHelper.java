package com.ibm.bpm.db.config.metadata.helpers;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.AppServerMetadata;
import com.ibm.bpm.db.config.metadata.AppServerMetadataFactory;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.utilities.DbUrl;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * helper class that provides added functionality to expose specific APIs to the metadata
 * that may be needed by clients of the metadata api
 */
public class AppServerMetadataHelper {

	private static final String SOURCE_CLASS = AppServerMetadataHelper.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);
	
	public static String CommonDbCompName  = "WBI_CommonDB";
	
	/** Metadata object that this helper extends*/
	public AppServerMetadata metadata;

	/**
	 * Constructor takes the name of the single db design
	 * @param singleDbDesign
	 * @throws MetadataException
	 */
	public AppServerMetadataHelper(String	singleDbDesign) throws MetadataException{
		// single db design is assumed
		if (MetadataUtils.isDbDesignFile(singleDbDesign)) {
			// Only a single db design is accepted here; a dbDesign file needs the componentName
			// constructor.
			throw new MetadataException("The singleDbDesign file " + singleDbDesign + " is not a single DB design.");
		} else {
			this.metadata = AppServerMetadataFactory.INSTANCE.create(singleDbDesign);
		}
	}

	/**
	 * Constructor takes the metadata specs
	 * @param metadataSpec
	 * @throws MetadataException
	 */
	public AppServerMetadataHelper(MetadataSpecs	metadataSpec) throws MetadataException{
		this.metadata = AppServerMetadataFactory.INSTANCE.create(metadataSpec);
	}

	/**
	 * Constructor takes db design and component names
	 * @param componentName if dbDesign was multi, otherwise it doesn't matter and can be null
	 * @param dbDesign metadata file name, can be either single db design file or dbDesign
	 * @throws MetadataException
	 */
	public AppServerMetadataHelper(String componentName, String dbDesign) throws MetadataException{
		// componentName is read only on this path. The metadata comes from that component's specs
		// within the design.
		if (MetadataUtils.isDbDesignFile(dbDesign)){
			DbDesignSpecs designSpec = DbDesignSpecsFactory.INSTANCE.create(dbDesign);
			MetadataSpecs metadataSpec = designSpec.getComponentSpecs(componentName).getMetadataSpecs();
			this.metadata = AppServerMetadataFactory.INSTANCE.create(metadataSpec);
		} else {
			this.metadata = AppServerMetadataFactory.INSTANCE.create(dbDesign);
		}
	}

	/**
	 * Returns a Map of variable names and values from the variables collection in the metadata
	 * @return Map of <prop mappedTo name, prop value> for honorDefault = false
	 */
	public Map<String, String> getVarMap() {
		return this.getVarMap(false);
	}
	
	/**
	 * Returns a Map of variable names and values from the variables collection in the metadata
	 * @param honorDefaults 
	 * @return Map of <prop mappedTo name, prop value> with prop value honoring default value if honorDefaults parm is true
	 * otherwise honoring user value if honorDefaults parm is false
	 */
	public Map<String, String> getVarMap(boolean honorDefaults) {
		final String SOURCE_METHOD = "getVarMap";
		List<Property> varList = metadata.getVariableProperties();
 		// The one-argument getVarMap passes false here.
 		Map<String, String> varMap = MetadataUtils.getKeyValuePairs(varList, honorDefaults);	
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Variable Map : " + varMap);
		return varMap;
	}

	/**
	 * Returns a Map of authalias parameters for use in creating an auth alias
	 * @param name
	 * @param override 

	 * @return Map of authalias parameter names and values, honoring default value if there is no user input
	 */
	public Map<String, String> createAuthAliasParams(String name, boolean override) {
		final String SOURCE_METHOD = "createAuthAliasParams";
		
		// Create the authalias parameters
		Map<String, String> parameters = new HashMap<String, String>();
		// These keys are the parameter names the auth alias is built from. username and password
		// are null when neither a value nor a default is set. This map is not logged because it
		// holds the password.
		parameters.put("aliasname", name);
		parameters.put("username", getAuthAliasProp("userName"));
		parameters.put("password", getAuthAliasProp("password"));
		// override is stored as the string "true" or "false".
		parameters.put("override", new Boolean(override).toString());

		return parameters;
	}	
	
	/**
	 * Returns the authalias property specified by name
	 * @param propName
	 * @return property value or default, whichever is not empty
	 */
	public String getAuthAliasProp(String propName) {
		return getGenericProp(propName, metadata.getAuthAliasProperties());
	}

	public String getUsername() {
		final String SOURCE_METHOD = "getUsername";
		return this.getAuthAliasProp("userName");
	}

	public String getPassword() {
		final String SOURCE_METHOD = "getPassword";
		return this.getAuthAliasProp("password");
	}

	/**
	 * Returns a Map of jdbcprovider parameters for use in creating a jdbc provider
	 * @return Map of database type, provider type, implementation type and, if set, classpath
	 */
	public Map<String, Object> createJDBCProviderParam() {
		final String SOURCE_METHOD = "createJDBCProviderParam";
		// Create the jdbc database specific parameters
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("databaseType", getDatabaseType());
		parameters.put("providerType", getProviderType());
		parameters.put("implementationType", getImplType());

		// classpath is added only when set, wrapped in a one-element String array; that is why the
		// map values are Object.
		if ((getJdbcProviderProp("classpath")!=null) && (getJdbcProviderProp("classpath")!="")) {
			parameters.put("classpath", new String[]{getJdbcProviderProp("classpath")});
		}

		logDebugMessage(Level.FINE, SOURCE_METHOD, "Parameters : " + parameters);
	
		return parameters;		
	}

	public String getDatabaseType() {
		return this.metadata.getDbTypeName();
	}

	public String getProviderType() {
		return this.metadata.getProviderType();
	}

	public String getImplType() {
		return this.metadata.getProviderImplementationType();
	}

	/**
	 * Returns the jdbcprovider property specified by name
	 * @param propName
	 * @return property value or default, whichever is not empty
	 */
	public String getJdbcProviderProp(String propName) {
		return getGenericProp(propName, metadata.getJdbcProviderProperties());
	}

	/**
	 * Returns a Map of datasource parameters for use in creating a datasource
	 * @param datasourcename
	 * @param scope not used
	 * @param jndiName

	 * @return Map of datasource name, jndi name and data store helper class name
	 */
	public Map<String, String> createDatasourceParam(String datasourcename, String scope, String jndiName) {
		final String SOURCE_METHOD = "createDatasourceParam";

		HashMap<String, String> parameters = new HashMap<String, String>();
		// scope is not used.
		parameters.put("name", datasourcename);
		parameters.put("jndiName", jndiName);
		parameters.put("dataStoreHelperClassName", getDataStoreHelperClassName());
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Parameters : " + parameters);
		return parameters;		
		
	}

	public String getDataStoreHelperClassName() {
		return this.metadata.getDataStoreHelperClassName();
	}

	/**
	 * Returns a Map of datasource step parameters for use in creating any type of datasource using WAS AdminTask method
	 * @return Map of <prop mappedTo name, prop value> for honorDefault = false
	 */
	public Map<String, String> createDatasourceStepParam() {
		final String SOURCE_METHOD = "createDatasourceStepParam";
		List<Property> props = this.metadata.getDatasourceProperties();	
		MetadataUtils.cloneProperties(props, null, props);	
 		Map<String, String> stepParameters = MetadataUtils.getKeyValuePairs(props);
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Parameter list : " + stepParameters);

		// The db type is upper-cased before the WBIDBKeysHelper checks.
		String dbtype = metadata.getDbTypeName().toUpperCase();

		if (WBIDBKeysHelper.isOracle(dbtype)) {
			// For Oracle, a URL that can be built replaces the separate driverType, serverName,
			// portNumber and databaseName entries. If the URL is null, those entries stay.
			DbUrl url = new DbUrl(dbtype, props, false);
			String urlStr = url.getURL();
			if (urlStr !=null) {
				stepParameters.put("URL", urlStr);
				stepParameters.remove("driverType");
				stepParameters.remove("serverName");
				stepParameters.remove("portNumber");
				stepParameters.remove("databaseName");
			}
		}
		
		if (WBIDBKeysHelper.isDerby(dbtype)) {
			// resolve the derby database name relative to user.install.root
			Property dbNameProp = MetadataUtils.getProp(props, "databaseName");
			if (dbNameProp != null) {
				String dbName = dbNameProp.getMappedTo();
				stepParameters.put(dbName, System.getProperty("user.install.root") + "/databases/" + stepParameters.get(dbName));
			}
		}
		
		if (WBIDBKeysHelper.isSQLServer(dbtype)) {
			// For SQL Server, the value is copied only when it equals "true", ignoring case. It
			// goes under the property's mappedTo key, and the "integratedSecurity" entry is kept.
			String winAuth = stepParameters.get("integratedSecurity");
			if ((winAuth!= null) && (winAuth.equalsIgnoreCase("true"))) {
				String integratedSecurity = MetadataUtils.getProp(props, "integratedSecurity").getMappedTo();
				stepParameters.put(integratedSecurity, winAuth);
			}
		}
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Step Parameters : " + stepParameters);

		return stepParameters;
	}

	/**
	 * Returns the datasource property specified by name
	 * @param propName
	 * @return property value or default, whichever is not empty
	 */
	public String getDatasourceProp(String propName) {
		return getGenericProp(propName, metadata.getDatasourceProperties());
	}

	/**
	 * Returns the datasource property specified by name
	 * @param propName
	 * @return property value or default, whichever is not empty
	 */
	@Deprecated
	public String getDatasouceProp(String propName) {
		return getGenericProp(propName, metadata.getDatasourceProperties());
	}

	
		
	/**
	 * The functionality performed is to return the value for the property of the property name passed. 
	 * Note that if multiple properties in the list have the same name then the value of the last one encountered
	 * in the list will be returned
	 * @param propName to uniquely determine the value to be gotten
	 * @param props - the list of properties from which the value is needed
	 * @return property value or default, whichever is not empty, or null if none is found
	 */
	public String getGenericProp(String propName, List<Property> props) {
		// The last property with a matching name wins. A non-empty value beats the default. A
		// match whose value and default are both empty leaves the earlier result. Returns null
		// when nothing matches.
		final String SOURCE_METHOD = "getGenericProp";
		Iterator<Property> it = props.iterator();
		Property prop = null;
		String propValue = null;
		while (it.hasNext()) {
			prop = it.next();
			if (prop.getName().equals(propName)) {
				if (!prop.getValue().equals("")){
					propValue = prop.getValue();
				} else {
					if (!prop.getDefaultValue().equals(""))
					propValue = prop.getDefaultValue();				
				}				
			}
		}
		return propValue;
	}
	
	public String getDbType(){
		final String SOURCE_METHOD = "getDbType";
		String platform = this.metadata.getDbPlatform();
		String provider = this.metadata.getProviderType();
		String version = this.metadata.getDbVersion();
		String result = null;
 		// The key is provider, platform and version joined with no separator; e.g. "P", "X" and
 		// "1" give "PX1". Returns null when the map has no entry for it.
 		result = Constants.OLD_DBTYPE_MAP.get(provider + platform + version);
		logDebugMessage(Level.FINE, SOURCE_METHOD, "dbType : " + result);
		return result;
	}

	/**
	 * Utility method to log a debug message if the logger is loggable
	 * @param level
	 * @param method
	 * @param message
	 */
	private static void logDebugMessage(Level level, String method, String message) {
		if (logger.isLoggable(level)) {
			// logp records this class and the given method name rather than the inferred caller.
			logger.logp(level, SOURCE_CLASS, method, message);
		}
	}
}
