/*
 * Static helpers that set up a component's database from its metadata. They work out the directory
 * for DDL scripts and generate them, and they create a JDBC provider, auth aliases and a
 * datasource in an admin configuration session. They also create node variables and write
 * properties and design files. Connection values for the component come from the design file
 * through AppServerMetadataHelper, and several methods load the component's metadata specs afresh
 * through MetadataSpecsFactory under the was.install.root system property. The reverse path,
 * getDBDesignProperties, reads an existing datasource and its auth alias back into a flat map,
 * which createDBPropertiesFile merges into the specs before writing. The logger is the only state
 * the methods share.
 */
package com.ibm.bpm.db.config.metadata.helpers;

import com.ibm.bpm.db.config.ddl.generators.DDLGenerator;
import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.metadata.generators.formatters.MetadataPropertiesFormatter;
import com.ibm.bpm.db.config.metadata.generators.impl.DbDesignGeneratorImpl;
import com.ibm.bpm.db.config.metadata.generators.impl.MetadataFileGeneratorImpl;
import com.ibm.bpm.db.config.metadata.generators.impl.MetadataGeneratorImpl;
import com.ibm.bpm.db.config.utilities.DbUrl;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.wbi.utils.configservice.WBIConfigAuthAliasHelper;
import com.ibm.wbi.utils.configservice.WBIConfigDatasourceHelper;
import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;
import com.ibm.wbi.utils.db.WBIDBConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.websphere.management.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * Every member is static, so the class is used without instances and keeps nothing between calls.
 */
public class DatasourceConfigHelper {

	/**
	 * Passed as the source class to Logger.logp, so records name this class whichever caller
	 * triggered them.
	 */
	private static final String SOURCE_CLASS = DatasourceConfigHelper.class
			.getName();

	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Resolves to <user.install.root>/dbscripts; if that property is unset, File with a null
	 * parent yields just the relative path "dbscripts".
	 */
	public static String getDefaultDbScriptsOutputDir() {
		return new File(System.getProperty("user.install.root"), "dbscripts")
				.getPath();
	}

	/**
	 * Same as the next overload, with the scripts root taken from getDefaultDbScriptsOutputDir.
	 */
	public static void generateSQL(String componentName, String dbDesignFile,
			String componentDir) throws MetadataException, DBddlException {

		generateSQL(getDefaultDbScriptsOutputDir(), componentName,
				dbDesignFile, componentDir);
	}

	/**
	 * The target directory is computed first. Then the component's metadata specs are loaded from
	 * the design file, and DDLGenerator writes the scripts into that directory. Exceptions from
	 * any step propagate, and the success message is logged only after generateDDL returns.
	 */
	public static void generateSQL(String dbScriptsOutputDir,
			String componentName, String dbDesignFile, String componentDir)
			throws MetadataException, DBddlException {

		final String methodName = "generateSQL";

		String outputDir = getSQLOutputDir(dbScriptsOutputDir, componentName,
				dbDesignFile, componentDir);

		MetadataSpecs dbSpecs = MetadataUtils.getMetadataSpecs(dbDesignFile,
				componentName);

		DDLGenerator gen = new DDLGenerator(dbSpecs, outputDir);

		gen.generateDDL();

		logDebugMessage(Level.FINE, methodName,
				"Successfully generated DDL scripts");

	}

	/**
	 * Same as the next overload, rooted at the default scripts directory.
	 */
	public static String getSQLOutputDir(String componentName,
			String dbDesignFile, String componentDir) throws MetadataException {

		return getSQLOutputDir(getDefaultDbScriptsOutputDir(), componentName,
				dbDesignFile, componentDir);
	}

	/**
	 * Builds <root>/<componentDir>/<dbTypeDir>/<dbName>/ with the platform file separator, always
	 * ending in a separator. The db type and the datasource's databaseName come from
	 * AppServerMetadataHelper for the given component and design file.
	 */
	public static String getSQLOutputDir(String dbScriptsOutputDir,
			String componentName, String dbDesignFile, String componentDir)
			throws MetadataException {

		final String methodName = "getSQLOutputDir";

		AppServerMetadataHelper helper = new AppServerMetadataHelper(
				componentName, dbDesignFile);

		String separator = System.getProperty("file.separator");

		// Retrieve the DB Type
		String dbType = helper.getDbType();
		// The directory name for the db type is looked up in WBIDBConstants.DB_DIR_MAP rather than
		// using the raw type key.
		String dbTypeDir = WBIDBConstants.DB_DIR_MAP.get(dbType);

		// Retrieve the DB Name from the datasource
		String dbName = helper.getDatasourceProp("databaseName");

		logDebugMessage(Level.FINE, methodName, "dbType=" + dbType
				+ " dbName from datasource=" + dbName);

		// When isDB2zOS holds, the datasource's databaseName is discarded. The name comes from the
		// specs' databaseName property, or from the datasource's dbConnectionLocation when the
		// specs have none. Example: specs without databaseName and dbConnectionLocation LOC1 give
		// .../<dbTypeDir>/LOC1/.
		if (WBIDBKeysHelper.isDB2zOS(dbType)) {

			MetadataSpecs dbSpecs = MetadataUtils.getMetadataSpecs(
					dbDesignFile, componentName);

			dbName = MetadataUtils.getPropertyValueFromSpecs(dbSpecs,
					"databaseName");
			logDebugMessage(Level.FINE, methodName, "dbName value from specs = " + dbName);

			if (null == dbName) {

				dbName = helper.getDatasourceProp("dbConnectionLocation");
				logDebugMessage(Level.FINE, methodName, "db connection location = " + dbName);
			}
		}

		// Example: root /opt/app/dbscripts, componentDir comp, dbTypeDir T and dbName DB1 on a
		// Unix-like system give /opt/app/dbscripts/comp/T/DB1/.
		String outputDir = dbScriptsOutputDir + separator + componentDir
				+ separator + dbTypeDir + separator + dbName + separator;

		logDebugMessage(Level.FINE, methodName, "outputDir = " + outputDir);

		return outputDir;
	}

	/**
	 * Fills the placeholders in an alias-name template for the deployment target of the scope;
	 * returns null when either argument is null.
	 */
	public static String replaceDeploymentTarget(ObjectName scope,
			String authAlias) {

		String replace;

		if (scope == null || authAlias == null) {
			return null;
		}

		Properties props = WBIConfigServiceHelper
				.getDeploymentTargetProps(scope);

		replace = "${_DeploymentTarget_}";

		String replaceWith = null;

		// A cluster scope uses the cluster name, any other scope uses node.server. Example: node
		// n1 and server s1 turn "${_DeploymentTarget_}_Alias" into "n1.s1_Alias".
		if (WBIConfigServiceHelper.isClusterObj(scope)) {
			replaceWith = props.getProperty("cluster");
		} else {
			replaceWith = props.getProperty("node") + "."
					+ props.getProperty("server");
		}
		// String.replace swaps every occurrence of the token, not only the first.
		authAlias = authAlias.replace(replace, replaceWith);
		authAlias = authAlias.replace("${_nn_}", "00"); // one alias per component here: the first number

		return authAlias;
	}

	/**
	 * The JNDI name is read from the component's own metadata specs rather than the design file,
	 * then the full overload does the work.
	 */
	public static ObjectName createDatasource(Session session,
			ObjectName scope, String componentName, String dbDesignFile)
			throws WBIConfigException, MetadataException {

		final String methodName = "createDatasource";

		ObjectName datasource = null;

		logDebugMessage(Level.FINEST, methodName,
				"Creating a datasource for component = " + componentName);

		// Retrieve the data source JNDI name
		String wasInstallRoot = System.getProperty("was.install.root");

		MetadataSpecsFactory factory = MetadataSpecsFactory.INSTANCE;
		MetadataSpecs dbSpecs = factory.create(componentName, wasInstallRoot);
		String dsJndiName = dbSpecs
				.getComponentProperty("dsJndiName");

		datasource = createDatasource(session, scope, componentName,
				dbDesignFile, dsJndiName);

		return datasource;
	}

	/**
	 * Steps run in this order. Provider parameters are built, the scope string is normalised and a
	 * JDBC provider is created on every call, because createDataSource needs it as the parent.
	 * Names and alias templates are then read from the component specs, and the datasource is
	 * looked up by JNDI name. An existing datasource is returned as found, with no alias created.
	 */
	public static ObjectName createDatasource(Session session,
			ObjectName scope, String componentName, String dbDesignFile,
			String dsJndiName) throws WBIConfigException, MetadataException {

		final String methodName = "createDatasource";

		// The helper class to retrieve DB connection properties for the
		// datasource creation
		AppServerMetadataHelper helper = null;
		ObjectName datasource = null;

		logDebugMessage(Level.FINEST, methodName,
				"Creating a datasource for component = " + componentName);

		helper = new AppServerMetadataHelper(componentName, dbDesignFile);

		// Provider parameters come from the design file through the helper; this map is replaced
		// by the datasource parameters further down.
		Map parameters = helper.createJDBCProviderParam();

		String scopeString = WBIConfigServiceHelper.getScopeString(session,
				scope);
		// The config calls expect ServerCluster=, and this guard keeps an existing ServerCluster=
		// from becoming ServerServerCluster=. Example: "Cell=c:Cluster=k" becomes
		// "Cell=c:ServerCluster=k".
		if (scopeString.indexOf("ServerCluster=") == -1) {
			scopeString = scopeString.replaceAll("Cluster=", "ServerCluster=");
		}

		// creating JDBC provider in the specified scope
		ObjectName jdbcProvider = WBIConfigDatasourceHelper.createJDBCProvider(
				session, scopeString, parameters);

		String wasInstallRoot = System.getProperty("was.install.root");

		MetadataSpecsFactory factory = MetadataSpecsFactory.INSTANCE;
		MetadataSpecs dbSpecs = factory.create(componentName, wasInstallRoot);

		// Retrieve the other metadata details to create the datasource
		String dsName = dbSpecs
				.getComponentProperty("dsName");
		String dsDescription = dbSpecs
				.getComponentProperty("dsDescription");

		String dsAuthAlias = dbSpecs
				.getComponentProperty("dsAuthAlias");
		String dsAuthAliasDesc = dbSpecs
				.getComponentProperty("dsAuthAliasDesc");
		// Only the alias name gets its placeholders resolved against the scope; the description is
		// used as written in the specs.
		dsAuthAlias = replaceDeploymentTarget(scope, dsAuthAlias);

		logDebugMessage(Level.FINEST, methodName, "dsJndiName=" + dsJndiName
				+ " dsName=" + dsName + " dsDescription=" + dsDescription
				+ " dsAuthAlias=" + dsAuthAlias + " dsAuthAliasDesc="
				+ dsAuthAliasDesc);

		// retrieving Datasource if already exists
		datasource = WBIConfigDatasourceHelper.getDataSourcebyJndiName(session,
				scopeString, dsJndiName);

		// Creation happens only when no datasource with this JNDI name exists in the scope string.
		if (datasource == null) {

			// creating Data source
			Map<String, String> stepParameters = helper
					.createDatasourceStepParam();

			// From here on, parameters holds the datasource attributes built by the helper, and
			// the description from the specs is added to them.
			parameters = helper.createDatasourceParam(dsName, scopeString,
					dsJndiName);

			parameters.put("description", dsDescription);

			// check if isWinAuth attribute was found to be true in the db. If
			// so, we need to handle the win auth case as below
			String isWinAuthTrue = stepParameters
					.get("integratedSecurity");

			// An integratedSecurity value other than null or a case-insensitive "false" skips both
			// alias creation and the componentManagedAuthenticationAlias parameter, so the
			// datasource gets no component-managed alias.
			logDebugMessage(Level.FINEST, methodName, "isWinAuthTrue="
					+ isWinAuthTrue);

			// Handle case for the auth alias here .
			// If it is a winauth enabled datasource, we should not seed in a
			// auth alias to the
			// createdatasource params. It will be  a null .
			if (null == isWinAuthTrue || isWinAuthTrue.equalsIgnoreCase("false")) {
				// isWin Auth not enabled, Create an auth alias and add it to
				// the params to the createDatasource helper call
				String userId = helper.getAuthAliasProp("userName");
				String password = helper.getAuthAliasProp("password");

				// The same user name and password from the design file feed this alias and the XA
				// recovery alias below.
				ObjectName authAlias = WBIConfigAuthAliasHelper
						.createAuthAlias(session, dsAuthAlias, userId, password,
								dsAuthAliasDesc, true);

				logDebugMessage(Level.FINEST, methodName, "authAlias = "
						+ authAlias);

				// check if AuthAliasXAr is there
				String dsAuthAliasXAR = null;
				ObjectName authAliasXAR = null;

				// The XA recovery alias is created only when both properties exist and both values
				// are non-null. Otherwise xaRecoveryAuthAlias stays out of the parameters.
				if (dbSpecs.hasComponentProperty("dsAuthAliasXAR") &&
						dbSpecs.hasComponentProperty("dsAuthAliasXARDesc")) {

					dsAuthAliasXAR = dbSpecs
							.getComponentProperty("dsAuthAliasXAR");
					String dsAuthAliasDescXAR = dbSpecs
							.getComponentProperty("dsAuthAliasXARDesc");

					authAliasXAR = null;
					if (dsAuthAliasXAR != null && dsAuthAliasDescXAR != null) {

						dsAuthAliasXAR = replaceDeploymentTarget(scope,
								dsAuthAliasXAR);
						authAliasXAR = WBIConfigAuthAliasHelper
								.createAuthAlias(session, dsAuthAliasXAR,
										userId, password, dsAuthAliasDescXAR,
										true);
					}
				}
				// The parameter carries the resolved alias name, not the ObjectName returned by
				// createAuthAlias.
				parameters.put("componentManagedAuthenticationAlias",
						dsAuthAlias);
				if (authAliasXAR != null)
					parameters.put("xaRecoveryAuthAlias", dsAuthAliasXAR);
			}

			logDebugMessage(Level.FINEST, methodName,
					"parameters for datasource creation = " + parameters);

			String dbType = helper.getDbType();

			// Handling DB2zOS specific custom properties
			if (WBIDBKeysHelper.isDB2zOS(dbType)) {
				logDebugMessage(Level.FINEST, methodName, "Handle DB2zOS properties.");

				// When isDB2zOS holds, the step parameters db2zosDbName and stogrp1 are dropped
				// before createDataSource sees them, and the schema keys are folded into
				// currentSchema.
				stepParameters.remove("db2zosDbName");
				stepParameters.remove("stogrp1");
				//this will make sure the current schema id set correctly in datasource.
				replaceCurrentSQLIDWithCurrentSchema(stepParameters);
			}

			datasource = WBIConfigDatasourceHelper.createDataSource(session,
					scopeString, parameters, stepParameters, jdbcProvider);

			logDebugMessage(Level.FINEST, methodName, "datasource created = "
					+ datasource);

		}

		return datasource;
	}

	/**
	 * Picks the first usable schema: a non-empty schemaName, else a non-empty currentSchema, else
	 * currentSQLID as it is, even if empty. When one is found, currentSQLID is removed and
	 * currentSchema is set, while schemaName itself is kept. Example: {schemaName="",
	 * currentSQLID="S1"} becomes {schemaName="", currentSchema="S1"}. If all three are null, the
	 * map is unchanged. The map is modified in place.
	 */
	public static void replaceCurrentSQLIDWithCurrentSchema(
			Map<String, String> param) {

		final String methodName = "prepareCurrentSchemaForDB2zOS";
		// Moves the schema name into currentSchema and drops currentSQLID.
		logDebugMessage(Level.FINEST, methodName, "Entring: " + param);
		String schemaName = param.get("schemaName");
		if (schemaName == null || schemaName.isEmpty()) {
			schemaName = param.get("currentSchema");
		}
		if (schemaName == null || schemaName.isEmpty()) {
			schemaName = param.get("currentSQLID");
		}
		logDebugMessage(Level.FINEST, methodName, "Get the schemaName: " + schemaName);
		if (schemaName != null) {
			param.remove("currentSQLID");
			param.remove("currentSchema");
			param.put("currentSchema", schemaName);
		}
		logDebugMessage(Level.FINEST, methodName, "Existing: " + param);
	}

	/*
	 * Creates environment variables in all nodes. Every node in the cluster or
	 * just one node otherwise.
	 */
	public static void createEnvironmentVariables(Session session,
			ObjectName scope, String componentName, String dbDesignFile)
			throws WBIConfigException, MetadataException {
		final String methodName = "createEnvironmentVariables"; // NOTRANS

		ArrayList<String> nodeNames = null;

		// Getting metadata with dynamic properties values
		AppServerMetadataHelper helper = new AppServerMetadataHelper(
				componentName, dbDesignFile);
		// The variable properties are read from the helper's metadata, which carries the values
		// resolved from the design file.
		List<Property> properties = helper.metadata.getVariableProperties();
		logDebugMessage(Level.FINEST, methodName, "Environment variables: "
				+ properties);

		// Getting clustered node names or just this node
		Properties targetProps = WBIConfigServiceHelper
				.getDeploymentTargetProps(scope);
		logDebugMessage(Level.FINEST, methodName, "Target Properties: "
				+ targetProps);

		String clusterName = targetProps
				.getProperty("cluster");
		// With a cluster property, every member node of the cluster gets the variables; otherwise
		// only the scope's node does.
		if (null != clusterName) {
			nodeNames = WBIConfigServiceHelper.getClusterMemberNodeNames(
					session, clusterName);

		} else {
			nodeNames = new ArrayList<String>();

			logDebugMessage(Level.FINEST, methodName,
					"Node: " + targetProps.getProperty("node"));

			nodeNames.add(targetProps.getProperty("node"));
		}

		// Creating variables for each node
		for (String nodeName : nodeNames) {

			logDebugMessage(Level.FINEST, methodName,
					"Creating environment variable at node: " + nodeName);

			// Retrieving node
			ObjectName target = WBIConfigServiceHelper.getNodeScope(session,
					nodeName);

			// Creating environment variables at this node
			for (Property property : properties) {
				// The variable is named by the property's mappedTo value and holds its resolved
				// value.
				String propName = property.getMappedTo();
				String propValue = property.getValue();

				logDebugMessage(Level.FINEST, methodName,
						"Creating environment variable: propName=" + propName
								+ " propValue=" + propValue);

				WBIConfigServiceHelper.createWasVariable(session, target,
						propName, propValue);
			}

		}
	}

	/** The properties as they are logged: with the password masked. */
	private static Map<String, String> maskPassword(Map<String, String> props) {
		// Returns the same map when it is null or has no password key. Otherwise it returns a copy
		// with the password masked, so the caller's map keeps the real value.
		if (null == props || !props.containsKey("password")) {
			return props;
		}
		Map<String, String> loggedProps = new HashMap<String, String>(props);
		loggedProps.put("password", "********");
		return loggedProps;
	}

	/**
	 * Loads the component's specs, applies props and then customProps, and writes them in
	 * properties format. Returns the absolute path of the written file.
	 */
	public static String createDBPropertiesFile(String componentName,
			Map<String, String> props, String outputDir, String fileName,
			Map<String, String> customProps) throws MetadataException {

		final String SRC_METHOD = "getDBDesignProperties";

		logDebugMessage(Level.FINEST, SRC_METHOD,
				"Creating the dbDesignFile for the component with props : "
						+ maskPassword(props));

		logDebugMessage(Level.FINEST, SRC_METHOD, "Custom properties : "
				+ customProps);

		String wasInstallRoot = System.getProperty("was.install.root");

		MetadataSpecsFactory factory = MetadataSpecsFactory.INSTANCE;
		MetadataSpecs dbSpecs = factory.create(componentName, wasInstallRoot);

		dbSpecs.update(props);

		// props must not be null here, because it is copied. Custom entries overwrite props
		// entries with the same key, and the specs are updated a second time with the merged map.
		if (null != customProps) {
			Map<String, String> allProps = new HashMap<String, String>(props);
			allProps.putAll(customProps); // update needs the db type of props
			dbSpecs.update(allProps);
		}

		MetadataFileGeneratorImpl gen = new MetadataGeneratorImpl(dbSpecs);

		gen.setOutputFileDir(outputDir);
		gen.setOutputFileName(fileName);
		gen.setFormatter(new MetadataPropertiesFormatter());

		gen.generate();

        // The path uses the name the generator reports after generate rather than the fileName
        // argument.
        String outputFile = new File(outputDir, gen.getOutputFileName()).getAbsolutePath();
		return outputFile;
	}

	public static String createDBPropertiesFile(String componentName,
			Map<String, String> props, String outputDir, String fileName)
			throws MetadataException {

		return createDBPropertiesFile(componentName, props, outputDir, fileName,
				null);
	}

	/**
	 * Reads the settings of an existing datasource through getDBDesignProperties, lets customProps
	 * override them, updates the component specs once with the merged map and writes the
	 * properties file. Returns its absolute path.
	 */
	public static String createDBPropertiesFile(Session session,
			String componentName, String dbType, ObjectName datasource,
			String outputDir, String fileName, Map<String, String> customProps)
			throws MetadataException, WBIConfigException {

		final String SRC_METHOD = "createDBPropertiesFile";

		Map<String, String> props = getDBDesignProperties(session, dbType,
				datasource, componentName);

		logDebugMessage(Level.FINEST, SRC_METHOD,
				"Properties from datasource : " + maskPassword(props));

		logDebugMessage(Level.FINEST, SRC_METHOD, "Custom properties : "
				+ customProps);

		String wasInstallRoot = System.getProperty("was.install.root");

		MetadataSpecsFactory factory = MetadataSpecsFactory.INSTANCE;
		MetadataSpecs dbSpecs = factory.create(componentName, wasInstallRoot);

		if (null != customProps) {
			// props is the fresh map built by getDBDesignProperties, so merging into it in place
			// changes no caller's data.
			props.putAll(customProps);
		}

		dbSpecs.update(props);

		logDebugMessage(Level.FINEST, SRC_METHOD, "Generating the SQL files");

		MetadataFileGeneratorImpl gen = new MetadataGeneratorImpl(dbSpecs);

		gen.setOutputFileDir(outputDir);
		gen.setOutputFileName(fileName);
		gen.setFormatter(new MetadataPropertiesFormatter());

		gen.generate();

		// Get PropFilePath
		String outputFile = new File(outputDir, gen.getOutputFileName())
				.getAbsolutePath();
		logDebugMessage(Level.FINEST, SRC_METHOD, "outputFile : " + outputFile);

		return outputFile;
	}

	/**
	 * Loads the named design specs and applies each component's property map to that component's
	 * metadata specs. It then writes the updated design and returns the file's absolute path. A
	 * null compPropList writes the design as loaded.
	 */
	public static String createDBDesignFile(String dbDesign, String outputDir,
			String fileName, Map<String, Map<String, String>> compPropList)
			throws MetadataException, WBIConfigException {

		final String SRC_METHOD = "createDBDesignFile";

		String wasInstallRoot = System.getProperty("was.install.root");

		DbDesignSpecsFactory factory = DbDesignSpecsFactory.INSTANCE;
		DbDesignSpecs dbSpecs = factory.create(dbDesign, wasInstallRoot);

		if (null != compPropList) {
			// Keys are component names, and each value is that component's property map;
			// components are updated in the map's iteration order.
			Iterator<String> it = compPropList.keySet().iterator();

			while (it.hasNext()) {
				String componentName = it.next();

				logDebugMessage(Level.FINEST, SRC_METHOD,
						"Getting properties for component : " + componentName);

				Map<String, String> props = compPropList.get(componentName);

				logDebugMessage(Level.FINEST, SRC_METHOD,
						"component props : " + props);

				DbCompMetadataSpecs compSpecs = dbSpecs
						.getComponentSpecs(componentName);

				compSpecs.getMetadataSpecs().update(props);
			}

		}

		DbDesignGeneratorImpl gen = new DbDesignGeneratorImpl(dbDesign,
				wasInstallRoot);
		gen.setSpecs(dbSpecs); // a design file is read again: write the one updated above

		gen.setOutputFileDir(outputDir);
		gen.setOutputFileName(fileName);

		gen.generate();

		String outputFile = new File(outputDir, gen.getOutputFileName())
				.getAbsolutePath();
		logDebugMessage(Level.FINEST, SRC_METHOD, "outputFile : " + outputFile);

		return outputFile;
	}

	public static String createDBPropertiesFile(Session session,
			String componentName, String dbType, ObjectName datasource,
			String outputDir, String fileName) throws MetadataException,
			WBIConfigException {

		return createDBPropertiesFile(session, componentName, dbType,
				datasource, outputDir, fileName, null);
	}

	/**
	 * Builds a flat map of design properties from a datasource. wasHome, componentName, name,
	 * platform and implType are always set. User and password come from the datasource's auth
	 * alias when it names one, provider values come from its template, and connection values
	 * depend on the db type.
	 */
	public static Map<String, String> getDBDesignProperties(Session session,
			String dbType, ObjectName datasource, String componentName)
			throws WBIConfigException {

		final String SRC_METHOD = "getDBDesignProperties";

		Map<String, String> props = new HashMap<String, String>();

		props.put("wasHome", System.getProperty("was.install.root"));
		props.put("componentName", componentName);

		logDebugMessage(Level.FINE, SRC_METHOD, "dbType: " + dbType);
		logDebugMessage(Level.FINE, SRC_METHOD, "datasource: " + datasource);

		props.put("name", WBIDBKeysHelper.getDbTypeName(dbType));

		// platform is distributed or zOS for the two DB2 kinds checked and empty for any other
		// type.
		if (WBIDBKeysHelper.isDB2Distributed(dbType)) {
			props.put("platform", "distributed");
		} else if (WBIDBKeysHelper.isDB2zOS(dbType)) {
			props.put("platform", "zOS");
		} else {
			props.put("platform", "");
		}

		// Nothing from the alias is added when the datasource has no authDataAlias or the alias
		// lookup returns null.
		String authAliasName = WBIConfigServiceHelper.getAttribute(session,
				datasource, "authDataAlias");

		if (null != authAliasName) {
			ObjectName authAlias = WBIConfigAuthAliasHelper.getAuthAlias(
					session, authAliasName);

			if (null != authAlias) {
				// databaseUser and userName both take the alias's userId attribute.
				String databaseUser = WBIConfigServiceHelper.getAttribute(
						session, authAlias, "userId");

				if (null != databaseUser) {
					props.put("databaseUser", databaseUser);
				}

				String userName = WBIConfigServiceHelper.getAttribute(session,
						authAlias, "userId");

				if (null != userName) {
					props.put("userName", userName);
				}

				String password = WBIConfigServiceHelper.getAttribute(session,
						authAlias, "password");

				if (null != password) {
					props.put("password", password);
				}
			}
		}

		String createDatabase = WBIConfigDatasourceHelper
				.getDatasourceProperty(session, datasource, "createDatabase");
		if (null != createDatabase) {
			props.put("createDatabase", createDatabase);
		}

		String integratedSecurity = WBIConfigDatasourceHelper
				.getDatasourceProperty(session, datasource,
						"integratedSecurity");
		logDebugMessage(Level.FINE, SRC_METHOD, "integratedSecurity: "
				+ integratedSecurity);
		// integratedSecurity is added only when it is "true", ignoring case; any other value
		// leaves the key absent.
		if ((null != integratedSecurity)
				&& (integratedSecurity.equalsIgnoreCase("true"))) {
			props.put("integratedSecurity", "true");
		}

		String templateName = WBIConfigDatasourceHelper.getProviderTypeForDS(
				session, datasource);

		if (null != templateName) {
			String providerType = null;
			// lastIndexOf strips everything from the last "(XA)": "Some Provider (XA)" gives
			// providerType "Some Provider " with the trailing space kept. templateName is stored
			// unchanged.
			int idx = templateName.lastIndexOf("(XA)");

			if (idx != -1) {
				// Take everything before the (XA) suffix
				providerType = templateName.substring(0, idx);
			} else {
				providerType = templateName;
			}

			props.put("providerType",
					providerType);
			props.put("templateName",
					templateName);

		}

		// When isOracle holds, connection details are parsed out of the URL property by DbUrl
		// instead of being read as separate datasource properties, and a null URL raises
		// WBIConfigException.
		if (WBIDBKeysHelper.isOracle(dbType)) {

			String databaseURL = WBIConfigDatasourceHelper
					.getDatasourceProperty(session, datasource, "URL");

			logDebugMessage(Level.FINE, SRC_METHOD,
					"databaseURL: " + databaseURL);

			if (databaseURL == null || databaseURL == "") {
				throw new WBIConfigException(
						"Database URL for the Oracle datasource is empty");
			}

			DbUrl dbUrl = new DbUrl(dbType, databaseURL);
			String driverType = dbUrl.getDriverType();
			props.put("driverType", driverType);

			props.put("databaseName", dbUrl.getDatabaseName());

			// serverName and portNumber are added only for the thin driver type.
			if (driverType.equals("thin")) {
				props.put("serverName", dbUrl.getServerName());
				props.put("portNumber", dbUrl.getPortNumber());
			}

		} else {
			String databaseName = WBIConfigDatasourceHelper
					.getDatasourceProperty(session, datasource, "databaseName");
			if (null != databaseName) {
				// When isDB2zOS holds, the datasource's databaseName is stored under
				// dbConnectionLocation instead of databaseName.
				if (WBIDBKeysHelper.isDB2zOS(dbType)) {
					props.put("dbConnectionLocation", databaseName);
				} else {
					props.put("databaseName", databaseName);
				}
			}

			// serverName, portNumber and driverType are each added only when the datasource
			// property is non-null.
			String serverName = WBIConfigDatasourceHelper.getDatasourceProperty(
					session, datasource, "serverName");
			if (null != serverName) {
				props.put("serverName", serverName);
			}

			String portNumber = WBIConfigDatasourceHelper.getDatasourceProperty(
					session, datasource, "portNumber");
			if (null != portNumber) {
				props.put("portNumber", portNumber);
			}

			String driverType = WBIConfigDatasourceHelper.getDatasourceProperty(
					session, datasource, "driverType");
			if (null != driverType) {
				props.put("driverType", driverType);
			}
		}

		// Retrieve if the datasource is an auto generated
		// "Connection pool data source" or "XA data source"
		if ((WBIDBKeysHelper.isDB2zOS(dbType))) {

			// We check the template name if we are running for DB2 zOS
			if (null != templateName
					&& (templateName
							.equalsIgnoreCase("DB2 Universal JDBC Driver Provider (XA)"))) {

				// When isDB2zOS holds, XA is chosen only for a template equal to "DB2 Universal
				// JDBC Driver Provider (XA)", ignoring case. Any other or null template gives a
				// connection pool data source. Every other db type is XA.
				props.put("implType", "XA data source");

			} else {

				props.put("implType", "Connection pool data source");
			}

		} else {
			props.put("implType", "XA data source");
		}

		return props;
	}

	/**
	 * Derives the db type from the datasource's helper class name through getDsHelperKey, then
	 * delegates to the overload that takes the type.
	 */
	public static Map<String, String> getDBDesignProperties(Session session,
			ObjectName datasource, String componentName)
			throws WBIConfigException {

		final String SRC_METHOD = "getDBDesignProperties";
		logDebugMessage(Level.FINE, SRC_METHOD, "datasource: " + datasource);
		String dataStoreHelperClassName = WBIConfigDatasourceHelper
				.getHelperClassForDS(session, datasource);
		String dbType = WBIDBKeysHelper.getDsHelperKey(dataStoreHelperClassName);
		logDebugMessage(Level.FINE, SRC_METHOD, "dbType obtained from the datasource: "
				+ dbType);

		return getDBDesignProperties(session, dbType, datasource, componentName);
	}

	/**
	 * The level is checked before logp; the message string has already been built by the caller.
	 */
	private static void logDebugMessage(Level level, String methodName,
			String message) {

		if (logger.isLoggable(level)) {
			logger.logp(level, SOURCE_CLASS, methodName, message);
		}
	}
}
