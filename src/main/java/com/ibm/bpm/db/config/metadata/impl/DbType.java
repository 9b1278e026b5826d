package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeContents;
import com.ibm.bpm.db.config.metadata.DbTypeContentsParser;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * DbType encapsulates a database type, its supported database providers, 
 * database provider specific application server resources, and database
 * type specific database objects.
 *
 */
public class DbType {
	/**
	 * Parses one database type element into its database objects, its base app server resources
	 * and per-provider property sets, all keyed by DbProviderKey.
	 */
	private static String SRC_CLASS = DbType.class.getName();
	private static Logger logger = Logger.getLogger(SRC_CLASS);
	private String scriptsDir;
	private String ddlProvider;
	private DbTypeKey key;
	private DbTypeContents databaseObjects;
	private DbTypeContents appServerResources;

	// db provider key in use; set explicitly, or defaulted when only one
	// provider is supported
	private DbProviderKey providerKey = null;

	private Map<DbProviderKey, DbTypeContents> dataSourceMap =
			new HashMap<DbProviderKey, DbTypeContents>();
	private Map<DbProviderKey, DbTypeContents> providerMap =
			new HashMap<DbProviderKey, DbTypeContents>();
	private Map<DbProviderKey, DbTypeContents> variableMap =
			new HashMap<DbProviderKey, DbTypeContents>();
	private Map<DbProviderKey, DbTypeContents> authAliasMap =
			new HashMap<DbProviderKey, DbTypeContents>();
	private Map<DbProviderKey, Map<String, String>> connPoolMap =
			new HashMap<DbProviderKey, Map<String, String>>();

	private Element dbTypeElement;

	public DbType(Element _dbTypeElement, DbTypeKey _key) {
		dbTypeElement = _dbTypeElement;
		key = _key;
		// DOM getAttribute returns an empty string, not null, when the attribute is absent.
		scriptsDir = dbTypeElement
				.getAttribute("scriptsDir");
		ddlProvider = dbTypeElement.getAttribute("ddlProvider");
		// Must run after key is assigned, because it copies key.getVersion() into the element.
		initDbTypeMetadata();
	}

	private void initDbTypeMetadata() {

		// Writes the version onto the caller's element, so the shared DOM is modified.
		dbTypeElement.setAttribute("version", key
				.getVersion());
		DbTypeContentsParser contentsParser = new BaseDbTypeContentsParser();
		// getElementsByTagName searches all descendants, and only the first match is parsed.
		NodeList dbObjects = dbTypeElement.getElementsByTagName("databaseObjects");
		if (dbObjects != null && dbObjects.getLength() > 0) {
			Element dbObjectsElem = (Element) dbObjects.item(0);
			databaseObjects = contentsParser.parseDatabaseObjects(dbObjectsElem);
		}

		NodeList appResources = dbTypeElement.getElementsByTagName("appServerResources");
		if (appResources != null && appResources.getLength() > 0) {
			Element appServerResourcesElem = (Element) appResources.item(0);
			appServerResources = contentsParser.parseAppServerResources(appServerResourcesElem);
			NodeList datasourcePropertiesNodeList =
					appServerResourcesElem
							.getElementsByTagName("dataSourceProperties");
			// With no dataSourceProperties the provider maps stay empty. getProviderKey then stays
			// null unless set, and setProviderKey rejects every key.
			if (datasourcePropertiesNodeList == null || datasourcePropertiesNodeList.getLength() == 0) {
				return;

			}

			// Each dataSourceProperties element becomes one supported provider. Elements whose
			// keys are equal under DbProviderKey.equals overwrite earlier ones in all four maps.
			for (int i = 0; i < datasourcePropertiesNodeList.getLength(); i++) {
				Element dataSrcElement = (Element) datasourcePropertiesNodeList.item(i);

				String providerType = dataSrcElement.getAttribute("providerType");
				String implType = dataSrcElement.getAttribute("implType");
				String templateName = dataSrcElement.getAttribute("templateName");
				String helperClass = dataSrcElement.getAttribute("dataStoreHelperClassName");
				String displayName = dataSrcElement.getAttribute("displayName");
				// This local shadows the providerKey field, and the field is not set here.
				DbProviderKey providerKey = new DbProviderKey(providerType, implType, templateName, helperClass);
				providerKey.setDisplayName(displayName);

				DbTypeContents dataSrcProperties = contentsParser.parseDataSourceProperties(dataSrcElement);
				DbTypeContents providerProperties =
						contentsParser.parseJdbcProviderProperties(dataSrcElement);
				DbTypeContents variableProperties =
						contentsParser.parseVariableProperties(dataSrcElement);
				DbTypeContents authAliasProperties =
						contentsParser.parseAuthAliasProperties(dataSrcElement);
				dataSourceMap.put(providerKey, dataSrcProperties);
				providerMap.put(providerKey, providerProperties);
				variableMap.put(providerKey, variableProperties);
				authAliasMap.put(providerKey, authAliasProperties);

				DbTypeContents connPoolProperties = contentsParser.parseConnPoolProperties(dataSrcElement);
				List<Property> props = connPoolProperties.getProperties();
				// A provider gets a pool entry only when it has at least one pool property, so
				// getConnPoolMap can return null. A repeated property name keeps the last value.
				if (props.size() > 0) {
					Map<String, String> connpoolAttrs = new HashMap<String, String>();
					for (Property prop : props) {
						connpoolAttrs.put(prop.getName(), prop.getValue());
					}
					connPoolMap.put(providerKey, connpoolAttrs);
				}
			}
		}

	}

	/**
	 * Get the default value for ddlProvider attribute of this db type.
	 * 
	 * @return String
	 */
	public String getDdlProvider() {
		return ddlProvider;
	}

	/**
	 * Set the default value for ddlProvider attribute of this db type.
	 * 
	 * @param ddlProvider
	 */
	public void setDdlProvider(String ddlProvider) {
		this.ddlProvider = ddlProvider;
	}

	/**
	 * Get the scripts directory of this db type.
	 * 
	 * @return the scriptsDir
	 */
	public String getScriptsDir() {
		return scriptsDir;
	}

	/**
	 * Set the scripts directory of this db type.
	 * 
	 * @param scriptsDir
	 */
	public void setScriptsDir(String scriptsDir) {
		this.scriptsDir = scriptsDir;
	}

	public DbTypeKey getKey() {
		return key;
	}

	/**
	 * Set the key for this DbType.
	 * 
	 * @param key
	 */
	public void setKey(DbTypeKey key) {
		this.key = key;
	}

	/**
	 * Get the app server resources of this db type, combined with the
	 * data source, JDBC provider, auth alias and variable properties of
	 * the current database provider key.
	 * 
	 * A new DbTypeContents object is returned everytime this method is called.
	 * 
	 * @return DbTypeContents
	 * @throws MetadataException if no database provider key is set
	 */
	public DbTypeContents getAppServerResources() throws MetadataException {
		// A non-null key implies appServerResources was parsed, because supported keys only come
		// from inside that element. Properties are added as base resources, then data source, JDBC
		// provider, auth alias and variable.
		if (getProviderKey() == null) {
			throw new MetadataException("dbProviderKey is not set.");
		}
		DbTypeContents res = new BaseDbTypeContents();
		res.addProperties(appServerResources.getProperties());
		// Each getter resolves getProviderKey again. A getter returns null when the key has no
		// entry in its map.
		if (getDataSourceProperties() != null) {
			res.addProperties(getDataSourceProperties().getProperties());
		}
		if (getJdbcProviderProperties() != null) {
			res.addProperties(getJdbcProviderProperties().getProperties());
		}
		if (getAuthAliasProperties() != null) {
			res.addProperties(getAuthAliasProperties().getProperties());
		}
		if (getVariableProperties() != null) {
			res.addProperties(getVariableProperties().getProperties());
		}
		return res;
	}
	
	/**
	 * Get the database objects metadata of this db type.
	 * 
	 * @return DbTypeContents
	 */
	public DbTypeContents getDatabaseObjects() {
		return databaseObjects;
	}

	public void setDatabaseObjects(DbTypeContents databaseObjects) {
		// importNode deep-copies the given element into this type's document, unattached. The
		// passed object itself is stored and its element is replaced by the copy.
		Element importedNode = 
                (Element) dbTypeElement.getOwnerDocument().importNode(databaseObjects.getElement(), true);
		this.databaseObjects = databaseObjects;
		this.databaseObjects.setElement(importedNode);
	}
	
	/**
	 * Get the Element associated with this db type.
	 * 
	 * @return Element
	 */
	public Element getDbTypeElement() {
		return dbTypeElement;
	}

	public void setDbTypeElement(Element dbTypeElement) {
		this.dbTypeElement = dbTypeElement;
	}

	/**
	 * Null while no provider key is in effect.
	 */
	public DbTypeContents getJdbcProviderProperties() {
		return providerMap.get(getProviderKey());
	}

	public DbTypeContents getAuthAliasProperties() {
		return authAliasMap.get(getProviderKey());
	}

	public DbTypeContents getDataSourceProperties() {
		return dataSourceMap.get(getProviderKey());
	}

	public DbTypeContents getVariableProperties() {
		return variableMap.get(getProviderKey());
	}
	
	/**
	 * Get the currently used database provider key, which is a combination of
	 * database provider type, implementation type, template name and helper
	 * classname.
	 * 
	 * If no key has been set and exactly one database provider is supported,
	 * that provider's key is used.
	 * 
	 * @return DbProviderKey
	 * @see setProviderKey for setting a different database provider key other
	 *      than default.
	 */
	public DbProviderKey getProviderKey() {
		// A default is chosen only when exactly one provider exists. With several, the key stays
		// null until setProviderKey is called. The catch cannot fire, because the key comes from
		// the supported set itself.
		if (providerKey == null && dataSourceMap.size() == 1) {
			try {
				setProviderKey(dataSourceMap.keySet().iterator().next());
			} catch (MetaDataKeyException mde) {
				// ignore
			}
		}
		return providerKey;
	}

	/**
	 * Set the database provider key to be used by this db component. The
	 * database provider defined by this key must be one of the supported
	 * providers by the current db type; otherwise, an exception will be thrown
	 * stating the key is invalid or not compatible.
	 * 
	 * @param _providerKey
	 * @throws MetaDataKeyException when (1) providerKey is not supported by
	 *         the current db component type. (2) The providerKey is invalid
	 *         or incompatible with the component type.
	 * 
	 * @see getProviderKey
	 * @see getSupportedDbProviders
	 */
	public void setProviderKey(DbProviderKey _providerKey) throws MetaDataKeyException {
		// A null argument is ignored and does not clear a previously chosen key.
		if (_providerKey == null) {
			return;
		}
		// The supported set is the key set of dataSourceMap.
		if (!getSupportedDbProviders().contains(_providerKey)) {
			logger
					.logp(java.util.logging.Level.SEVERE, SRC_CLASS, "init",
							NLSHelper.BPM_DB_MSG.getLocalizedString(new Object[] { _providerKey,
									key }, "BPMDB.DBDESIGN.EXCEPTIONSTR11"));
			throw new MetaDataKeyException("The db provider key " + _providerKey
					+ " is invalid or incompatible with db type key " + key);
		}
		providerKey = _providerKey;
	}

	/**
	 * Get the set of supported db providers for the current db component type.
	 * Each db provider key encapsulates the provider type, implementation
	 * type, provider template name, and helper class name. Use getProviderKey
	 * and setProviderKey interface to get and set them.
	 * 
	 * @return Set<DbProviderKey>
	 */
	public Set<DbProviderKey> getSupportedDbProviders() {
		// A live view of dataSourceMap's keys. Removing from it also drops the data source
		// entries.
		return dataSourceMap.keySet();
	}

	/**
	 * Get the Element object from the metadata, which associates with
	 * the specified db provider key <code>_providerKey</code>.
	 * 
	 * @param _providerKey
	 * @return Element
	 * @see getProviderKey, setProviderKey
	 */
	public Element getDbSourceElement(DbProviderKey _providerKey) {
		// The key must be one of getSupportedDbProviders.
		return dataSourceMap.get(_providerKey)
				.getElement();
	}

	public Element getAppServerResourceElement() {
		return appServerResources.getElement();
	}

	public Map<String, String> getConnPoolMap() {
		// Null when there is no provider key or the provider has no pool properties.
		return connPoolMap.get(getProviderKey());
	}

}
