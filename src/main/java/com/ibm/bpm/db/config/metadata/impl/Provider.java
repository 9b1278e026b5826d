/*
 * Parses a provider XML element into its attributes, a map of named component-property sections,
 * and a map from each database type key to a DbType built on its own deep copy of the dbType
 * element. Lookups by key fall back to less specific keys. createProvider4DbType assembles a
 * trimmed element tree for one type from the provider element and that type's copies.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Representation of a BPM database provider.
 */
public class Provider {
	private String name;
	private String displayName;
	private String ddlProvider;
	private String scriptsDir;
	private String parent;

	private Element providerElement;
	/**
	 * One entry per key; a dbType element listing several keys gets a separate DbType for each
	 * key.
	 */
	private Map<DbTypeKey, DbType> dbTypesMap = new HashMap<DbTypeKey, DbType>();
	/**
	 * Section name mapped to that section's property name/value pairs.
	 */
	private Map<String, Map<String, String>> compProperties = new HashMap<String, Map<String, String>>();
	
	
	public Provider(Element providerElement) {
		this.providerElement = providerElement;
		this.name = this.providerElement.getAttribute("name");
		this.displayName = this.providerElement.getAttribute("displayName");
		this.ddlProvider = this.providerElement.getAttribute("ddlProvider");
		this.scriptsDir = this.providerElement.getAttribute("scriptsDir");
		this.parent = this.providerElement.getAttribute("parent");
		
		initComponentProperties();
		initDbTypes();
	}
	
	private void initComponentProperties() {
		// getElementsByTagName searches all descendants, so nested componentProperties elements
		// are included too. A section without a name is stored under the provider's name, and a
		// later section with the same name replaces the earlier one. Within a section, a repeated
		// property name keeps the last value.
		NodeList compPropsElements = providerElement.getElementsByTagName("componentProperties");
		for (int i=0; i<compPropsElements.getLength(); i++) {
			Element compPropsElement = (Element) compPropsElements.item(i);
			String name = compPropsElement.getAttribute("name");
			if(name == null || name.length() == 0) {
				name = this.name;
			}
			NodeList resNameElements = compPropsElement.getElementsByTagName("property");
			if (resNameElements == null) return;
			
			Map<String, String> compProps = new HashMap<String, String>();	
			for (int j=0; j<resNameElements.getLength(); j++) {
				Element resName = (Element) resNameElements.item(j);
				compProps.put(resName.getAttribute("name"), resName.getAttribute("value"));
			}
			compProperties.put(name,compProps);
		}
	}

	private void initDbTypes() {
		NodeList dbTypeElements = providerElement
				.getElementsByTagName("dbType");
		if (dbTypeElements == null) {
			return;
		}
		for (int i = 0; i < dbTypeElements.getLength(); i++) {
			Element dbTypeElement = (Element) dbTypeElements.item(i);
			List<DbTypeKey> keys = MetadataUtils.getKeys(dbTypeElement);
			for (DbTypeKey key : keys) {
				DbType dbType = new DbType(
						(Element) dbTypeElement.cloneNode(true), key);
				dbTypesMap.put(key, dbType);
			}
		}
	}

	/*
	 * Construct a copy of the provider element that holds only the given db
	 * type, its database objects and, if a provider key is set, its data source.
	 */
	public Element createProvider4DbType(DbTypeKey dbTypeKey) {
		// Shallow clone that keeps the provider's attributes but none of its children.
		Element rootElem = (Element) providerElement.cloneNode(false);
		DbType dbType = getDbType(dbTypeKey);
		Element dbObjectElem = (Element) dbType.getDatabaseObjects()
				.getElement().cloneNode(true);
		Element dbTypeElem = (Element) dbType.getDbTypeElement().cloneNode(
				false);
		dbTypeElem.appendChild(dbObjectElem);

		DbProviderKey providerKey = dbType.getProviderKey();
		// Without a provider key, the copy holds only the database objects. With one, the
		// app-server element is shallow-copied and given just the data source for that key.
		if (providerKey != null) {
			Element dbSrcElemm = (Element) dbType
					.getDbSourceElement(providerKey).cloneNode(true);
			Element appServerElement = (Element) dbType
					.getAppServerResourceElement().cloneNode(false);
			appServerElement.appendChild(dbSrcElemm);
			dbTypeElem.appendChild(appServerElement);
		}

		rootElem.appendChild(dbTypeElem);
		return rootElem;
	}

	public Set<DbTypeKey> getKeys() {
		// Returns the map's key-set view, not a copy.
		return dbTypesMap.keySet();
	}

	/*
	 * If a direct match is not found, try the key without version, then the
	 * key with only the db type name. Returns null if still no match.
	 */
	public DbType getDbType(DbTypeKey key) {
		// A key (name, platform, version) is tried as given, then as (name, platform, null), then
		// as (name, null, null). A null key or no match at all returns null.
		if (key == null)
			return null;
		DbType type = dbTypesMap.get(key);
		if (type == null) {
			DbTypeKey tier2Key = new DbTypeKey(key.getDbTypeName(),
					key.getPlatform(), null);
			type = dbTypesMap.get(tier2Key);
			if (type == null) {
				DbTypeKey tier1Key = new DbTypeKey(key.getDbTypeName(), null,
						null);
				type = dbTypesMap.get(tier1Key);
			}
		}
		return type;
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	public String getDdlProvider() {
		return ddlProvider;
	}

	public void setDdlProvider(String ddlProvider) {
		this.ddlProvider = ddlProvider;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Element getProviderElement() {
		return providerElement;
	}

	public void setProviderElement(Element providerElement) {
		this.providerElement = providerElement;
	}

	public String getScriptsDir() {
		return scriptsDir;
	}

	public void setScriptsDir(String scriptsDir) {
		this.scriptsDir = scriptsDir;
	}

	public Map<String, Map<String, String>> getComponentProperties() {
		return compProperties;
	}

	public String getParent() {
		return parent;
	}
	
}
