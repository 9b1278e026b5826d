/*
 * Answers configuration questions for one database provider parsed from an XML element, after a
 * caller selects a database type and, optionally, a runtime provider key. The Provider built in
 * the constructor holds the parsed types. setDbTypeKey must run first, directly or through update;
 * otherwise the spec, write and validate methods report "DbType key is not set." The type key
 * decides which property lists are returned. The provider key is stored on the matching DbType and
 * decides whether app-server resources appear in writeMetadata output, while update fills property
 * values from a flat string map, database properties first.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.exceptions.MetadataRuntimeException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeContents;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * SpecsMetadata API implementation class for a BPM database provider. It is always associated with a
 * database provider.
 */
public class MetadataSpecsImpl implements MetadataSpecs {

	private Element providerElement;
	private Provider provider;
	private DbTypeKey dbTypeKey;

	/**
	 * Cached runtime provider key. It is cleared when the type key changes to a different type and
	 * is filled lazily by getDbProviderKey.
	 */
	private DbProviderKey dbProviderKey;

    /** Holds value of property DdlOutDir. */
    private String DdlOutDir = null;

	/**
	 * All parsing happens in the Provider constructor; both keys start unset.
	 */
	public MetadataSpecsImpl(Element providerElement) {
		this.providerElement = providerElement;
		provider = new Provider(this.providerElement);
	}

	/**
	 * Returns the selected type's app-server property list, or an empty list when that type has no
	 * app-server resources. The lookup may fall back to a less specific key, as Provider.getDbType
	 * does.
	 */
	public List<Property> getAppServerSpecs() throws MetadataException {
		if (dbTypeKey == null) {
			throw new MetadataException("DbType key is not set.");
		}
		DbType dbType = provider.getDbType(dbTypeKey);
		if (dbType == null) {
			throw new MetadataException(
					"DbType key is invalid and cannot be found in specs. dbType Key = "
							+ dbTypeKey);
		}
		DbTypeContents dbContents = dbType.getAppServerResources();
		if (dbContents != null) {
			return dbContents.getProperties();
		}
		return Collections.emptyList();
	}

	public String getComponentName() {
		return provider.getName();
	}

	public String getComponentDisplayName() {
		return provider.getDisplayName();
	}

	public List<Property> getDatabaseSpecs() throws MetadataException {
		if (dbTypeKey == null) {
			throw new MetadataException("DbType key is not set.");
		}
		DbType dbType = provider.getDbType(dbTypeKey);
		if (dbType == null) {
			throw new MetadataRuntimeException(
					"DbType key is invalid and cannot be found in specs. dbType Key = "
							+ dbTypeKey);
		}
		DbTypeContents dbContents = dbType.getDatabaseObjects();
		if (dbContents != null) {
			return dbContents.getProperties();
		}
		return Collections.emptyList();
	}

	public Set<DbTypeKey> getSupportedDbTypes() {
		return provider.getKeys();
	}

	/**
	 * A null key is ignored and keeps the current selection. The stored key is the one reported by
	 * the matched DbType. That key can be less specific than the argument when Provider.getDbType
	 * fell back, for example when a versioned key matches only the version-less entry. Switching
	 * to a different type drops the cached provider key so it is re-read from the new type.
	 */
	public void setDbTypeKey(DbTypeKey dbTypeKey) throws MetaDataKeyException {
		if (dbTypeKey == null) {
			return;
		}
		DbType dbType = provider.getDbType(dbTypeKey);
		if (dbType == null) {
			throw new MetaDataKeyException("DbType key " + dbTypeKey
					+ " is not supported by " + provider.getName());
		}
		if (!dbType.getKey().equals(this.dbTypeKey)) {
			dbProviderKey = null;
		}
		this.dbTypeKey = dbType.getKey();
	}

	public DbTypeKey getDbTypeKey() {
		return dbTypeKey;
	}

	public Provider getProvider() {
		return provider;
	}

	/**
	 * With no cached key, this reads the provider key held by the selected DbType and also resets
	 * dbTypeKey to that type's own key. It returns null when no type is selected or the type holds
	 * no provider key.
	 */
	public DbProviderKey getDbProviderKey() {
		if (dbProviderKey != null) {
			return dbProviderKey;
		}
		DbType dbType = provider.getDbType(dbTypeKey);
		if (dbType != null) {
			dbProviderKey = dbType.getProviderKey();
			dbTypeKey = dbType.getKey();
		}
		return dbProviderKey;
	}

	/**
	 * A null key is ignored. The argument is matched against the supported keys with
	 * equalsInclusive, and the matching supported key, not the argument, is stored and pushed into
	 * the DbType so createProvider4DbType includes its data source. With no type selected the
	 * supported set is empty, so any non-null key throws.
	 */
	public void setDbProviderKey(DbProviderKey dbProviderKey)
			throws MetaDataKeyException {
		if (dbProviderKey == null) {
			return;
		}
		Set<DbProviderKey> supportedKeys = getSupportedDbProviders();
		for (DbProviderKey key : supportedKeys) {
			if (dbProviderKey.equalsInclusive(key)) {
				this.dbProviderKey = key;
				provider.getDbType(getDbTypeKey()).setProviderKey(
						this.dbProviderKey);
				return;
			}
		}
		throw new MetaDataKeyException("dbProviderKey " + dbProviderKey
				+ " is not supported by " + provider.getName());

	}

	/**
	 * Empty when no type key is set or the key cannot be resolved.
	 */
	public Set<DbProviderKey> getSupportedDbProviders() {
		DbType dbType = provider.getDbType(getDbTypeKey());
		if (dbType == null) {
			return Collections.emptySet();
		}
		return dbType.getSupportedDbProviders();
	}

	/**
	 * Writes a trimmed copy of the provider element that holds only the selected type, so the DOM
	 * kept by Provider is left unchanged.
	 */
	public void writeMetadata(OutputStream os) throws MetadataException {
		if (dbTypeKey == null) {
			throw new MetadataException("DbType key is not set.");
		}
		Element cloneProviderElem = provider.createProvider4DbType(dbTypeKey);
		MetadataUtils.writeMetadata(cloneProviderElem, os);
	}

	public String specsLocation() {
		return Constants.BPM_SPECS_LOCATION;
	}

	/*
	 * perform only data validation. Don't make any change to the specs settings
	 */
	public List<DbError> validate() {
		// A missing type key yields a single error instead of an exception. Otherwise errors are
		// gathered from the database list first, then from the app-server list.
		if (dbTypeKey == null) {
			List<DbError> errs = new LinkedList<DbError>();
			errs.add(new DbErrorImpl("[Error]",
					getComponentName(), "", "DbType key is not set."));
			return errs;
		}

		List<DbError> errs = new LinkedList<DbError>();
		try {
			// basic data validation of database and app server properties
			List<Property> dbprops = getDatabaseSpecs();
			List<DbError> results1 = MetadataUtils.validateProperties(dbprops, getComponentName());
			errs.addAll(results1);

			List<Property> dsprops = getAppServerSpecs();
			List<DbError> results2 = MetadataUtils.validateProperties(dsprops, getComponentName());
			errs.addAll(results2);
		} catch (MetadataException e) {
			// A checked MetadataException from either lookup becomes one more error entry, and
			// errors already collected from the database list are kept.
			errs.add(new DbErrorImpl("[Error]",
					getComponentName(), "", e.getMessage()));
		}
		return errs;
	}
		
	/**
	 * Passes each list to MetadataUtils.cloneProperties with the parent's matching list, or null
	 * when there is no parent. The app-server step runs only when a provider key resolves. Its
	 * reference list combines database and app-server properties so references can cross between
	 * the two.
	 */
	public void cloneInit(MetadataSpecs parent) throws MetadataException {
		if (getDbTypeKey() != null) {
			// clone all the database properties
			MetadataUtils.cloneProperties(getDatabaseSpecs(),
					parent == null ? null : parent.getDatabaseSpecs(),
					getDatabaseSpecs());
		}
		if (getDbProviderKey() != null) {
			// clone all the app server properties
			List<Property> allProps = new LinkedList<Property>();
			allProps.addAll(getDatabaseSpecs());
			allProps.addAll(getAppServerSpecs());
			MetadataUtils.cloneProperties(getAppServerSpecs(),
					parent == null ? null : parent.getAppServerSpecs(),
					allProps);
		}
		
	}

	
	public void update(Map<String,String> props) throws MetadataException {
		// Keys read from props: name, platform and version form the type key; ddl_outDir is stored
		// as given; providerType, implType and templateName form the provider key. readProperties
		// looks up every other entry by property name.
		String system = props.get("name");
    	String platform = props.get("platform");
    	String version = props.get("version");
    	String ddl_outDir = props.get("ddl_outDir");
    	setDDLOutputDir(ddl_outDir);
    	
    	// set database key from input param. An unsupported key throws an exception.
    	DbTypeKey key = new DbTypeKey(system, platform, version);
    	// Throws MetaDataKeyException when no entry matches, even after fallback, before any
    	// property value is touched; ddl_outDir has already been stored by then.
    	setDbTypeKey(key);
    	
    	// read property values from input and set them in the model
    	List<Property> dbProps = getDatabaseSpecs();
    	// Database properties can only reference other database properties.
    	readProperties(props, dbProps, dbProps);
    	
    	// if db runtime item exists, set the runtime metadata. It is optional.
    	String providerType = props.get("providerType");
    	String implType = props.get("implType");
    	String templateName = props.get("templateName");
    	
    	// The runtime step runs only when all three provider fields are non-blank. A single blank
    	// field skips it, and the app-server values stay as loaded.
    	boolean skipDbRuntime = false;
    	if(providerType == null || providerType.trim().length() == 0) {
    		skipDbRuntime = true;
    	}
    	if(implType == null || implType.trim().length() == 0) {
    		skipDbRuntime = true;
    	}
    	if(templateName == null || templateName.trim().length() == 0) {
    		skipDbRuntime = true;
    	}
    	if(!skipDbRuntime){
    		// The fourth component is passed as null; matching relies on equalsInclusive in
    		// setDbProviderKey.
    		DbProviderKey providerKey = new DbProviderKey(providerType, implType, templateName, null);
    		setDbProviderKey(providerKey);

    		List<Property> dsProps = getAppServerSpecs();
    		// create an combined all list. This is needed for reference ("ref") inside-out.
    		List<Property> allProps = new LinkedList<Property>();
    		// Database properties come first, so when a name appears in both lists a reference
    		// resolves to the database property.
    		allProps.addAll(dbProps);
    		allProps.addAll(dsProps);
    		readProperties(props, dsProps, allProps);
    	}
	}

	/**
	 * For each property, picks a string and passes it to setEncodedValue. A ref property copies
	 * the value of the property it names in refProps, matched case-insensitively, and uses that
	 * property's default when its value is empty; with no match the value stays null. A
	 * non-editable property keeps its own value. An editable property takes the input entry under
	 * its own name.
	 */
	private void readProperties(Map<String, String> inputProps,
			List<Property> props, List<Property> refProps) {
		for (Property prop : props) {
			// if it is editable, but input not provided, then use default
			// value.
			String val = null;

			// COMBINED: dbDefinition and JDBC providers combined map
			if (refProps != null && prop.getRef() != null
					&& prop.getRef().length() != 0) {
				String ref = prop.getRef();
				for (Property refProp : refProps) {
					if (ref.equalsIgnoreCase(refProp.getName())) {
						// refProp found
						val = refProp.getValue();
						if (val == null || val.length() == 0) {
							val = refProp.getDefaultValue();
						}
						break;
					}
				}
			} else if (prop.isEditable() == false) {
				val = prop.getValue();
			} else {
				// editable: read from property
				val = inputProps.get(prop.getName());
			
				if (val == null || val.trim().length() == 0) {
					// Blank input falls back to the default. A default such as "$dbName" names
					// another property: "dbName" is looked up in refProps and its value or default
					// is used. When no name matches, the literal "$dbName" is kept.
					val = prop.getDefaultValue();
					if (val.startsWith("$")) {
						// the default value refers to another property
						String ref = val.substring(1);
						for (Property refProp : refProps) {
							if (ref.equalsIgnoreCase(refProp.getName())) {
								// refProp found
								val = refProp.getValue();
								if (val == null || val.length() == 0) {
									val = refProp.getDefaultValue();
								}
								break;
							}
						}
					}
				}
			}
			if (prop.isOptional() == false) {
				if (val != null && val.length() == 0) {
					// required property left empty: no action taken here
				}
			}
			prop.setEncodedValue(val);
		}
	}
	
	@Override
	public MetadataSpecs clone() {
		// Builds a fresh instance from the same element, so both keys and the DDL output directory
		// start unset again.
		return new MetadataSpecsImpl(providerElement);
	}

	public String getJNDIName() throws MetadataException {
		return getComponentProperty("dsJndiName");
	}

	/**
	 * Reads from the first section of the component-property map. With HashMap ordering, which
	 * section is first is only predictable when there is one section. An empty map makes
	 * iter.next() throw NoSuchElementException. A missing or empty value throws MetadataException.
	 */
	public String getComponentProperty(String propName)
			throws MetadataException {
		String propValue = null;
		
		Map<String, Map<String, String>> map = provider.getComponentProperties();
		Iterator<String> iter = map.keySet().iterator();
		
		
		// only has one key
		String key = iter.next();
		Map<String, String> componentMap = map.get(key);
		propValue = componentMap.get(propName);
		if (propValue != null && !propValue.equals(""))
			return propValue;
		else
			throw new MetadataException("Cannot find the property : " + propName);
	}
	
	/**
	 * Unlike getComponentProperty, this returns true for a property that is present with an empty
	 * value.
	 */
	public boolean hasComponentProperty(String propName) {
		Map<String, Map<String, String>> map = provider.getComponentProperties();
		Iterator<String> iter = map.keySet().iterator();
		
		
		// only has one key
		String key = iter.next();
		Map<String, String> componentMap = map.get(key);
		
		return (componentMap.containsKey(propName));
	}

	public String getDDLOutputDir() {
		return DdlOutDir;
	}

	public void setDDLOutputDir(String DdlOutDir) {
		this.DdlOutDir = DdlOutDir;
	}

}
