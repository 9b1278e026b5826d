/*
 * Supplies default database connection settings for one named component during profile creation,
 * returning the value for a single argument key such as dbName or dbPassword. All instances for
 * the same component share one property map through the static dbPropertiesByComp cache, so the
 * map is built once and reused. runDefaulter first discards the cached map if the profile's dbType
 * or design file no longer matches it. It then rebuilds the map from a design file when one is
 * set, or otherwise from component metadata under the install root, and picks the value for
 * argumentKey. getOutput and getDefaultValue hand that value back, masking sensitive values in the
 * log.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.helpers.AppServerMetadataHelper;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.forms.impl.PrefixGenerator;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.ws.profile.defaulters.HostNameDefaulter;
import com.ibm.wsspi.profile.defaulters.GenericDefaulter;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GenericDbParamDefaulter extends GenericDefaulter implements ProfileConstants {
	public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2010, 2012.\n\n";
	/**
	 * Not final because the static block below replaces it with the LoggerFactory logger.
	 */
	private static Logger LOGGER  = Logger.getLogger(GenericDbParamDefaulter.class.getName());
	static {
		// Captures the plain JDK logger's level and parent-handler flag before replacement, so
		// they can be restored below.
		Level dlftLevel = LOGGER.getLevel();
		boolean dfltUseParentHandlers = LOGGER.getUseParentHandlers();
		
		LOGGER = LoggerFactory.createLogger(GenericDbParamDefaulter.class);
		

		Handler[] handlers = LOGGER.getHandlers();
		// Matched by class-name string: only when the single handler is that empty handler are the
		// captured settings restored and the handler removed, so output then goes through the
		// parent handlers.
		if (handlers!=null && handlers.length==1 && 
			"com.ibm.ws.install.configmanager.logging.EmptyLogHandler".equals(handlers[0].getClass().getName())) {
			LOGGER.setLevel(dlftLevel);
			LOGGER.setUseParentHandlers(dfltUseParentHandlers);
			LOGGER.removeHandler(handlers[0]);
		}
	}
	/**
	 * Used as the source-class argument of every logp call.
	 */
	private static final String CLASS = GenericDbParamDefaulter.class.getSimpleName();

	/**
	 * These five names count as local in isRemoteHost, compared case-insensitively, whatever they
	 * resolve to.
	 */
	public static final String LOCALHOST       = "localhost";
	public static final String LOCALHOST_IP    = "127.0.0.1";
	public static final String OS400_LOOPBACK  = "LOOPBACK";
	public static final String OS400_LOCALHOST = "LOCAL";
	public static final String LOCALHOST_IPV6_SHORT_SHORT = "::1";
	
	/**
	 * Serves both as the profile property read by getDBDesignFile and as the key under which the
	 * design file actually used is stored in dbProperties, which runDefaulter compares on later
	 * runs.
	 */
	public static final String DB_DESIGN_FILE_KEY = "bpmdbDesign";

	/** Key=component name, Value=properties **/
	private static HashMap<String, HashMap<String, String>> dbPropertiesByComp = new HashMap<String, HashMap<String, String>>();
	
	private final String compName;
	private final String argumentKey;
	/**
	 * The same map object held in dbPropertiesByComp for compName, so writes here also show in the
	 * cache; null until runDefaulter builds or finds it.
	 */
	private HashMap<String, String> dbProperties;
	
	/**
	 * @param comp The component name.
	 * @param key The key identifying the property to be returned.
	 * That is currently,
	 * dbType, dbUserId, dbPassword,
	 * dbProviderType, dbName, 
	 * dbHostName, dbServerPort, dbJDBCClasspath, dbWinAuth
	 */
	public GenericDbParamDefaulter(String comp, String key) {
		compName    = comp;
		argumentKey = key;
		// Captured once at construction and may be null; runDefaulter later checks it against the
		// profile properties.
		dbProperties = dbPropertiesByComp.get(comp);
		
		// Goes through dbPropertiesAsString so the password never reaches the log.
		LOGGER.logp(Level.INFO,
				CLASS,
				"<init>",
				"GenericDbParamDefaulter(" + comp + ", " + key + "): dbProperties = " + dbPropertiesAsString());
	}

	@Override
	public boolean doIRun() {
		// Always runs, regardless of other profile arguments.
		return true;
	}
	
	@Override
	protected boolean runDefaulterDisconnected() throws Exception {
		// Disconnected mode uses exactly the connected logic.
		return runDefaulter();
	}
	
	// dbPassword is masked
	protected String dbPropertiesAsString() {
		if (dbProperties == null) {
			return null;
		}
		if (dbProperties.get("dbPassword") == null) {
			return dbProperties.toString();
		} else {
			// Shallow copy, so overwriting the password affects only the logged copy and not the
			// shared map.
			HashMap<String, String> rc = (HashMap<String, String>)dbProperties.clone();
			rc.put("dbPassword", "********");
			return rc.toString();
		}
	}
	
	/** @return true if the specified hostName string refers to a remote host, false otherwise */
	public static boolean isRemoteHost(String hostName) throws UnknownHostException {
		// Both lookups happen before the name checks, so an unresolvable hostName throws
		// UnknownHostException even for a loopback name.
		InetAddress locaIP = InetAddress.getLocalHost();
		InetAddress hostIP = InetAddress.getByName(hostName);
		
		LOGGER.logp(Level.INFO, CLASS, "isRemoteHost", "Local IP address: " + locaIP);
		LOGGER.logp(Level.INFO, CLASS, "isRemoteHost", "IP address of " + hostName + ": " + hostIP);
		// Remote only when the name matches none of the five loopback names and its resolved
		// address differs from the local host address; for example "LOCALHOST" gives false through
		// the case-insensitive match.
		boolean isRemoteHost = 
			!hostName.equalsIgnoreCase(LOCALHOST) &&
			!hostName.equalsIgnoreCase(LOCALHOST_IP) &&
			!hostName.equalsIgnoreCase(OS400_LOOPBACK) &&
			!hostName.equalsIgnoreCase(OS400_LOCALHOST) &&
			!hostName.equalsIgnoreCase(LOCALHOST_IPV6_SHORT_SHORT) &&
			!locaIP.equals(hostIP);
		
		return isRemoteHost;
	}
	
	protected String getDBDesignFile() {
		// The bpmdbDesign property takes precedence; wbidbDesign is consulted only when it is
		// absent, and null means no design file.
		String dbDesignFileName = BPMProfileUtils.getProperty(DB_DESIGN_FILE_KEY, false);
		if (dbDesignFileName == null) {
			dbDesignFileName = BPMProfileUtils.getProperty("wbidbDesign", false);
		}
		return dbDesignFileName;
	}
	
	/**
	 * @param dbSpecCompName the component name (as passed to the constructor)
	 * @return the corresponding component name if dbSpecCompName is "BSpace", "CEI" or "BPC"
	 * to refer to the corresponding entries in the design file. In other cases returns
	 * dbSpecCompName unchanged.
	 */
	protected static String getDbDesignCompName(String dbSpecCompName) {
		// Example: "CEI" becomes "WBI_CEI_EVENT", while "Foo" is returned unchanged.
		if ("BSpace".equals(dbSpecCompName)) {
			return "WBI_BSPACE";
		} else if ("CEI".equals(dbSpecCompName)) {
			return "WBI_CEI_EVENT";
		} else if ("BPC".equals(dbSpecCompName)) {
			return "WBI_BPC";
		}
		return dbSpecCompName;
	}

	/** 
	 * Return the name of the WAS variable containing the JDBC classpath 
	 * for the specified db type. 
	 */
	public static String getDBDriverVariable(String dbType, String dbProviderType) {
		// Stays null for any type not matched below, and that null is what gets returned.
		String propName = null;
		
		if (WBIDBKeysHelper.isDerby(dbType)) {
			propName = "DERBY_JDBC_DRIVER_PATH";
		}
		else if ("DB2_UNIVERSAL".equalsIgnoreCase(dbType)
			||   WBIDBKeysHelper.isDB2zOS(dbType)) 
		{
			propName = "DB2UNIVERSAL_JDBC_DRIVER_PATH";
		}
		else if ("DB2_DATASERVER".equalsIgnoreCase(dbType)) {
			propName = "DB2_JCC_DRIVER_PATH";
		}
		else if ("DB2UDBISERIES_NATIVE".equalsIgnoreCase(dbType)) {
			propName = "OS400_NATIVE_JDBC_DRIVER_PATH";
		}
		else if ("DB2UDBISERIES_TOOLBOX".equalsIgnoreCase(dbType)) {
			propName = "OS400_TOOLBOX_JDBC_DRIVER_PATH";
		}
		else if (WBIDBKeysHelper.isOracle(dbType)) {
			propName = "ORACLE_JDBC_DRIVER_PATH";
		}
		else if ("INFORMIX".equalsIgnoreCase(dbType)) {
			// Both provider strings lead to the JCC path; any other Informix provider, including
			// null, gets the plain JDBC path.
			if ("Informix Using IBM DB2 JDBC Universal Driver".equalsIgnoreCase(dbProviderType)) 
				propName = "INFORMIX_JCC_DRIVER_PATH";
			
			else if ("Informix Using IBM JCC Driver".equalsIgnoreCase(dbProviderType)) 
				propName = "INFORMIX_JCC_DRIVER_PATH";
			
			else 
				propName = "INFORMIX_JDBC_DRIVER_PATH"; // Set Informix classpath.	
		}
		else if ("MSSQLSERVER_DATADIRECT".equalsIgnoreCase(dbType)) {
			propName = "CONNECTJDBC_JDBC_DRIVER_PATH";
		}
		else if ("MSSQLSERVER_MICROSOFT".equalsIgnoreCase(dbType)) {
			propName = "MICROSOFT_JDBC_DRIVER_PATH";
		}
		
		LOGGER.logp(Level.INFO, CLASS, "getDBDriverVariable",
			"getDBDriverVariable(" + dbType + ", " + dbProviderType + "): " + propName + ".");

		return propName;
	}
	
	/**
	 * Fills dbProperties, preferring the design file; falls back to metadata under the install
	 * root when no design file is set or it lacks this component. Returns false only for an
	 * unsupported dbType.
	 */
	private boolean initializeDBProps() throws Exception {
		String dbDesignFileName = getDBDesignFile();
		MetadataSpecs metadataSpecs = null;
		String parentName, wasInstallRoot;
		if (dbDesignFileName != null) {
			try {
				// Any failure here, including one thrown while filling properties, becomes a
				// MetadataException, so a bad design file stops the run instead of falling back.
				DbDesignSpecs designSpec = DbDesignSpecsFactory.INSTANCE.create(dbDesignFileName);
				String designCompName = getDbDesignCompName(compName);
				DbCompMetadataSpecs metadataSpec = designSpec.getComponentSpecs(designCompName);
				if (metadataSpec == null) {
					LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "Design file " + dbDesignFileName + " doesn't contain settings for " + designCompName + ".");
				}
				else {
					metadataSpecs = metadataSpec.getMetadataSpecs();
					// The design file's specs serve both as component specs and as metadata specs.
					initializeDBProps(metadataSpecs, metadataSpecs);
					// Recorded so runDefaulter can detect a later change of design file.
					dbProperties.put(DB_DESIGN_FILE_KEY, dbDesignFileName);
					LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "Parameters for " + designCompName + " from design file: " + dbPropertiesAsString());
				}
			}
			catch (Exception xcpt) {
				LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "Design file invalid. " + xcpt.getClass().getName() + ", " + xcpt.getMessage());
				throw new MetadataException("dbDesign file invalid: " + dbDesignFileName, xcpt);
			}
		}

		if (metadataSpecs == null) {
			// The was.install.root system property must be set, since new File with a null path
			// throws NullPointerException.
			wasInstallRoot = new File(System.getProperty("was.install.root")).getPath();
			MetadataSpecsFactory factory = MetadataSpecsFactory.INSTANCE;
			MetadataSpecs compSpecs = factory.create(compName, wasInstallRoot);
			// With a parent provider, connection metadata comes from the parent's specs, while
			// component-only properties such as schema and defaultDbType are still read from
			// compSpecs.
			parentName = compSpecs.getProvider().getParent();
			if (parentName == null || parentName.length() == 0) {
				metadataSpecs = compSpecs;
			} else {
				metadataSpecs = factory.create(parentName, wasInstallRoot);
			}
			
			LOGGER.logp(Level.INFO, CLASS, "initializeDBProps",
					"Loaded DbSpecs for " + compName + "(" + parentName + "): " +
					(metadataSpecs==null?metadataSpecs:metadataSpecs.getSupportedDbTypes()));
			// Priority: the profile's dbType, then the component's defaultDbType, then
			// DB2_DATASERVER, uppercased so that "oracle" becomes "ORACLE".
			String dbType = BPMProfileUtils.getProperty("dbType", false);
			if (dbType==null && compSpecs.hasComponentProperty("defaultDbType")) {
				dbType = compSpecs.getComponentProperty("defaultDbType");
			}
			if (dbType==null) {
				dbType = "DB2_DATASERVER";
			}
			dbType = dbType.toUpperCase();
			// A non-null list means the type is unsupported; the empty map runDefaulter already
			// cached stays, so every key defaults to null.
			if (DbTypeValidator.getSupportedDbTypesIfInvalid(dbType) != null)  { // unsupported dbType
				return false;
			}
			String dbDriverType = BPMProfileUtils.getProperty("dbDriverType", false);
			// Updates metadataSpecs with the chosen provider before initializeDBProps reads it
			// below.
			setDbProviderKey(metadataSpecs, dbType, dbDriverType);
			
			initializeDBProps(compSpecs, metadataSpecs);
			
			String schemaName = dbProperties.get("dbSchemaName");
			// The schema comes from the component's template when none was found or the specs came
			// from a parent; ${_Prefix_} is replaced by the prefix generated from dbName and
			// ${_nn_} by "00".
			if ((schemaName==null || schemaName.length()==0 || metadataSpecs != compSpecs) && 
				compSpecs.hasComponentProperty("schema")) {
				schemaName = compSpecs.getComponentProperty("schema");
				String prefix = PrefixGenerator.generatePrefix(dbProperties.get("dbName"));
				schemaName = schemaName.replace("${_Prefix_}", prefix).replace("${_nn_}", "00");
				dbProperties.put("dbSchemaName", schemaName);
			}

			if (WBIDBKeysHelper.isDB2Distributed(dbType)) {
				File db2ExpressClasspath = new File(wasInstallRoot, "db2/java");
				// When the install root holds a db2/java directory, the classpath is stored
				// relative to the ${WAS_INSTALL_ROOT} variable rather than as an absolute path.
				if (db2ExpressClasspath.isDirectory()) {
					dbProperties.put("dbJDBCClasspath", new File("${WAS_INSTALL_ROOT}", "db2/java").getPath());
				}
			}
			
			LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "Parameters from DbSpecs file: " + dbPropertiesAsString());
		}
		
		return true;
	}
	
	/**
	 * Requires dbProperties to be non-null; overwrites every key it sets, including dbSchemaName,
	 * which the caller may replace afterwards.
	 */
	private void initializeDBProps(MetadataSpecs compSpecs, MetadataSpecs metadataSpecs)
		throws MetadataException {
		
		AppServerMetadataHelper helper = new AppServerMetadataHelper(metadataSpecs);
		
		String dbType = helper.getDbType();
		LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "Retrieved dbType from MetadataSpecs: " + dbType);
		
		// dbUserId
		String dbUserId = helper.getUsername();
		if ("$databaseUser".equals(dbUserId)) {
			// Variable not defined, leave the user ID unset.
			dbUserId = null;
		}

		// dbProviderType
		String dbProviderType = helper.getProviderType();
		
		// dbName 
		String dbName = MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "databaseName");
		// Fall back to the component's default database name.
		if (dbName==null || dbName.length()==0) {
			// If the component has no defaultDbName either, dbName stays null or empty.
			String defaultDbName = compSpecs.getComponentProperty("defaultDbName");
			if (defaultDbName != null) {
				dbName = defaultDbName;
			}
		}

		// dbHostName
		String dbHostName = MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "serverName");
		// An empty host name is taken from the local host defaulter, falling back to "localhost"
		// when the local name cannot be resolved.
		if (dbHostName==null || dbHostName.length()==0) {
			try {
			    HostNameDefaulter defaulter = new HostNameDefaulter();
			    defaulter.runDefaulter();
				dbHostName = defaulter.getDefaultHostName();
			} catch (UnknownHostException xcpt) {
				dbHostName = "localhost";
				LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "Error computing local hostname, using " + dbHostName, xcpt);
			}
		}
		
		// dbJDBCClasspath
		String dbJDBCClasspath = helper.getVarMap(true).get(getDBDriverVariable(dbType, dbProviderType));
		
		//dbWinAuth
		String dbWinAuth = MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "integratedSecurity");
		// A missing integratedSecurity property means Windows authentication is off.
		if (dbWinAuth == null) {
			LOGGER.logp(Level.INFO, CLASS, "initializeDBProps", "integratedSecurity property not found, using default 'false'.");
			dbWinAuth = "false";
		}
		
		
		// HashMap accepts null values, so keys whose source is absent are stored as null and later
		// default to null.
		dbProperties.put("dbType", dbType);
		dbProperties.put("dbUserId", dbUserId);
		dbProperties.put("dbPassword", helper.getPassword());
		dbProperties.put("dbProviderType", dbProviderType);
		dbProperties.put("dbName", dbName);
		dbProperties.put("dbConnectionLocation", MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "dbConnectionLocation"));	

		dbProperties.put("dbStorageGroup", MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "stogrp1"));
		
		dbProperties.put("dbSchemaName", MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "schemaName"));

		dbProperties.put("dbHostName", dbHostName);
		dbProperties.put("dbServerPort", MetadataUtils.getPropertyValueFromSpecs(
			metadataSpecs, "portNumber"));
		// getPath normalizes the separators of the looked-up driver path.
		dbProperties.put("dbJDBCClasspath", new File(dbJDBCClasspath).getPath());
		dbProperties.put("dbWinAuth", dbWinAuth);
		
		// dbDriverType is set only for Oracle and DB2 z/OS; for other types any earlier value is
		// left untouched.
		if (WBIDBKeysHelper.isOracle(dbType)) {
			dbProperties.put("dbDriverType", "ORACLE_THIN");
		} else if (WBIDBKeysHelper.isDB2zOS(dbType)) {
			dbProperties.put("dbDriverType", MetadataUtils.getPropertyValueFromSpecs(
				metadataSpecs, "driverType"));
		}
		
		// Default value for dbCreateNew is 'false', except if dbType is distributed DB2 which requires 'true'.
		if (WBIDBKeysHelper.isDB2Distributed(dbType)) {
			dbProperties.put("dbCreateNew", "true");
		} else {
			dbProperties.put("dbCreateNew", "false");
		}
		
		// Default value for dbDelayConfig is 'false', except if dbType is DB/2 z/OS which requires 'true'.
		if (WBIDBKeysHelper.isDB2zOS(dbType)) {
			dbProperties.put("dbDelayConfig", "true");
		} else {
			dbProperties.put("dbDelayConfig", "false");
		}
	}

	/**
	 * Describes the chosen provider as name, platform, version, provider type, implementation type
	 * and template, then lets metadataSpecs.update derive the type and provider keys that are
	 * logged.
	 */
	private void setDbProviderKey(MetadataSpecs metadataSpecs, String dbType, String dbDriverType) throws MetadataException {
		LOGGER.logp(Level.INFO, CLASS, "setDbProviderKey", "Setting dbProviderKey using dbType=" + dbType + ", dbDriverType=" + dbDriverType + ".");

		HashMap<String, String> props = new HashMap<String, String>();
		props.put("name", WBIDBKeysHelper.getDbTypeName(dbType));
		if (WBIDBKeysHelper.isDB2Distributed(dbType)) {
			props.put("platform", "distributed");
		} else if (WBIDBKeysHelper.isDB2zOS(dbType)) {
			props.put("platform", "zOS");
		} else { 
			props.put("platform", ""); 
		}
		props.put("version", "");
		props.put("providerType", WBIDBKeysHelper.getProviderName(dbType));

		// Example: DB2 z/OS with dbDriverType "2" gets a connection pool data source with the DB2
		// Universal template; every other case uses the helper's defaults for the type.
		if (WBIDBKeysHelper.isDB2zOS(dbType) && "2".equals(dbDriverType)) {
			props.put("implType", "Connection pool data source");
			props.put("templateName", "DB2 Universal JDBC Driver Provider");
		} else {
			props.put("implType",     WBIDBKeysHelper.getImplType(dbType));
			props.put("templateName", WBIDBKeysHelper.getProviderTemplate(dbType));
		}

		metadataSpecs.update(props);
		LOGGER.logp(Level.INFO, CLASS, "setDbProviderKey",
			"dbTypeKey=" + metadataSpecs.getDbTypeKey() + ", dbProviderKey=" + metadataSpecs.getDbProviderKey() + ".");
	}

	
	@Override
	public boolean runDefaulter() throws Exception {
		try {
			// only recalculate default db params if previous settings are no longer valid
			if (dbProperties != null) {
				String dbType   = BPMProfileUtils.getProperty("dbType", false);
				// A dbType property that differs from the cached one, ignoring case, forces a
				// rebuild; a null property keeps the cache.
				if (dbType != null && !dbType.equalsIgnoreCase(dbProperties.get("dbType"))) {
					LOGGER.logp(Level.INFO, CLASS, "runDefaulter",
						"Database type for " + compName + " was set, discarding defaulted parameters");
					dbPropertiesByComp.remove(compName);
					dbProperties = null;
				}
			}
			
			if (dbProperties != null) {
				String paramDbDesignFile = getDBDesignFile();
				String storedDbDesignFile = dbProperties.get(GenericDbParamDefaulter.DB_DESIGN_FILE_KEY);
				// Discards when exactly one side is null or both differ; for example, stored
				// "a.xml" and no current design file triggers the second clause.
				if ((paramDbDesignFile != null && !paramDbDesignFile.equals(storedDbDesignFile)) ||
				    (storedDbDesignFile != null && !storedDbDesignFile.equals(paramDbDesignFile))) {
					LOGGER.logp(Level.INFO, CLASS, "runDefaulter",
						"Design file for " + compName + " was set, discarding defaulted parameters");
					dbPropertiesByComp.remove(compName);
					dbProperties = null;
				}
			}
			
			if (dbProperties == null) {
				dbProperties = new HashMap<String, String>();
				// Registered in the cache before filling, so if initializeDBProps throws or
				// returns false, the partly filled or empty map remains cached for this component.
				dbPropertiesByComp.put(compName, dbProperties);
			
				initializeDBProps();
			}
			
			// sDefaultedValue is inherited from GenericDefaulter and is null when the key is
			// absent or stored as null.
			sDefaultedValue = dbProperties.get(argumentKey);
			
			// Maskable arguments are logged as asterisks instead of their value.
			if (Arrays.asList(GenericValidator.getMaskableArgs()).contains(argumentKey)) {
				LOGGER.logp(Level.INFO, CLASS, "runDefaulter", "Setting " + argumentKey + "=********.");
			} else {
				LOGGER.logp(Level.INFO, CLASS, "runDefaulter", "Setting " + argumentKey + "=" + sDefaultedValue + ".");
			}
		} catch (LinkageError xcpt) {
			// LinkageError is wrapped so it surfaces as an unchecked exception; other exceptions
			// propagate through the throws clause.
			throw new RuntimeException(xcpt);
		}
		
		// Returns true even when initializeDBProps reported an unsupported dbType.
		return true;
	}
	
	/**
	 * Returns whatever the last runDefaulter stored, without running it again.
	 */
	public String getDefaultValue() {
		if (Arrays.asList(GenericValidator.getMaskableArgs()).contains(argumentKey)) {
			LOGGER.logp(Level.INFO, CLASS, "getDefaultValue", "Direct access to default value " + argumentKey + "=********.");
		} else {
			LOGGER.logp(Level.INFO, CLASS, "getDefaultValue", "Direct access to default value " + argumentKey + "=" + sDefaultedValue + ".");
		}
		return sDefaultedValue;
	}

	/* @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#getOutput() **/
	@Override
	public String getOutput() {
		// bDoIRun is inherited; a null value gives null output, and for maskable keys only the log
		// line is masked, while the returned string still holds the real value.
		if (bDoIRun  &&  sDefaultedValue == null) {
			LOGGER.logp(Level.INFO, CLASS, "getOutput", "Returning default value:<null>");
			return null;
		}
		else if (bDoIRun  &&  Arrays.asList(GenericValidator.getMaskableArgs()).contains(argumentKey)) {
			LOGGER.logp(Level.INFO, CLASS, "getOutput", "Returning default value:********");
			return "defaultValue=" + sDefaultedValue;
		}
		else {
			return super.getOutput();
		}
	}

}
