/*
 * Turns metadata specs into DbComponent objects. Each component entry in the specs' provider
 * becomes one DbComponent, stored in the caller's map under its mapped name, carrying its naming
 * properties and the patterns generated from them. mapDbTypes then adds a JdbcProvider and data
 * source for each supported pair of db type and provider key. compNameMap converts names between
 * spec provider names and component names in both directions. mapDbTypes moves the specs' current
 * db type and provider keys as it iterates, and the lookups that follow read from whatever keys
 * are current.
 */
package com.ibm.wbiserver.db.resources;

import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.metadata.impl.DbType;
import com.ibm.bpm.db.config.utilities.DbUrl;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.wbiserver.db.utilities.WBIDBParseUtil;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbSpecsMapper
{
	private static final String SOURCE_CLASS = DbSpecsMapper.class.getName();

	/**
	 * Create a logger to log all events, errors etc.
	 */
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Only the four names put in by the static block are translated; any other name, such as
	 * DB_COMP_ProcessServer or DB_COMP_Monitor, passes through unchanged in both directions.
	 */
	private static Map<String,String> compNameMap = new HashMap<String,String>();
	//specs provider name - BPM component name
	public static final String        DB_COMP_ProcessServer = "BPM_ProcessServer";
	public static final String        DB_COMP_Monitor = "Monitor";
	public static final String        DB_COMP_BPC = "BPC";
	public static final String        DB_COMP_BSPACE = "BSpace";
	public static final String        DB_COMP_CEI = "CEI";
	public static final String        DB_COMP_CommonDB = "WBI_CommonDB";

	static {
		compNameMap.put(DB_COMP_BPC, "WBI_BPC");
		compNameMap.put(DB_COMP_BSPACE, "WBI_BSPACE");
		compNameMap.put(DB_COMP_CEI, "WBI_CEI_EVENT");
		compNameMap.put(DB_COMP_CommonDB, DB_COMP_CommonDB);
	}
	
	public static String specProviderName2CompName(String specProviderName)
	{
		String nm = compNameMap.get(specProviderName);
		return nm == null ? specProviderName : nm;
	}

	/**
	 * Linear search over the values, e.g. WBI_BPC gives BPC; a name that matches no value is
	 * returned as given.
	 */
	public static String compName2SpecProviderName(String compName)
	{
		for(Map.Entry<String, String> entry: compNameMap.entrySet()){
			if(entry.getValue().equals(compName))
				return entry.getKey();
		}
		return compName; //even if we can not map back to spec provider, return old key
	}  	  

	public static void mapSpecs2Dbcomponent(MetadataSpecs specs, MetadataSpecs parentSpecs, Map<String, DbComponent> components){
		String method = "mapSpecs2Dbcomponent";
		LOGGER.entering(SOURCE_CLASS, method);
		
		//collect component name and naming conventions in specs
		HashMap<String, Map<String, String>> compPropsMap = (HashMap<String, Map<String, String>>)specs.getProvider().getComponentProperties();
		// The cast requires the returned map to actually be a HashMap; a different Map type throws
		// ClassCastException here.
		for(Map.Entry<String, Map<String, String>> entry: compPropsMap.entrySet()){
			String specsProviderName = entry.getKey();
			
			//map name to WBI component name
			String compName = specProviderName2CompName(specsProviderName);
			DbComponent comp = new DbComponent(compName);
			HashMap<String, String> compProps = (HashMap<String, String>)entry.getValue();
			
			//dep id is used to get discriminator in case the component is dependent on another one. 
			//Dep id points to its base component by spec provider name.So in order to make sure that the base name points to WBI component name map it
			String dispId = compProps.get("compDisplayId");
			
			// Rewrites a spec provider name into a component name, e.g. BPC becomes WBI_BPC, so
			// that the base component reference matches the keys in the components map.
			if(dispId != null)
				compProps.put("compDisplayId", specProviderName2CompName(dispId));
			
			// The naming map handed over here already holds the rewritten compDisplayId, and
			// resolveAttributeValue later reads its keys.
			comp.setResourceNaming(compProps);
			HashMap<String, List<String>> patternsMap = new HashMap<String, List<String>>();
			// Every naming property, not just the data source ones, gets a pattern list stored
			// under the same key.
			for(Map.Entry<String, String> propEntry: compProps.entrySet()){
				List<String> lst = DbResourcesParser.generatePatterns(propEntry.getValue());
				patternsMap.put(propEntry.getKey(), lst);
			}
			
			comp.setPatterns(patternsMap);
			
			// When parent specs are given, the db types, providers and data sources come from them
			// instead of from specs.
			if (parentSpecs == null){
				mapDbTypes(specs, comp);
			}else{
				mapDbTypes(parentSpecs, comp);
			}
			// A later entry that maps to the same name replaces the earlier component in the
			// caller's map.
			components.put(compName, comp);
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "mapSpecs2Dbcomponent", "mapped db component specs to dbComponent for " + compName);
		}
		
		LOGGER.exiting(SOURCE_CLASS, method);
	}
	

	/**
	 * For every supported db type and every provider key under it, builds a DbIDataSource from the
	 * specs' data source properties and attaches it to comp. It also registers the template with
	 * WBIDBParseUtil.
	 */
	static void mapDbTypes(MetadataSpecs specs, DbComponent comp)
	{
		String method = "mapDbTypes";
	    
		//all possible db types
		Set<DbTypeKey> dbtypes = specs.getSupportedDbTypes();
		
		// With no db types the loop below does nothing, and the component ends up with no
		// providers.
		if (dbtypes.isEmpty())
			LOGGER.logp(Level.FINE, SOURCE_CLASS, "mapDbTypes", "db types is NOT defined for db component "+comp.getName());
		
		LOGGER.logp(Level.FINE, SOURCE_CLASS, "mapDbTypes", "init db types from the specs for db component "+comp.getName());
		
		for(DbTypeKey dbtypeKey: dbtypes){
			try {
				// Setting the key comes before getSupportedDbProviders and getProvider().getDbType
				// are read; if it fails, this db type is skipped entirely.
				specs.setDbTypeKey(dbtypeKey);
			} catch (MetaDataKeyException e) {
				// invalid key should not happen
				FFDCFilter.processException(e, SOURCE_CLASS, "103", dbtypeKey);
				continue;
			}
			Set<DbProviderKey> providerKeys= specs.getSupportedDbProviders();
			for(DbProviderKey providerKey: providerKeys){
				try {
					specs.setDbProviderKey(providerKey);
				} catch (MetaDataKeyException e) {
					// invalid key should not happen
					FFDCFilter.processException(e, SOURCE_CLASS, "112", providerKey);
					continue;
				}
				// Provider type, platform and version are joined with no separator to look up the
				// old db type id. If pk is missing from OLD_DBTYPE_MAP, id is null and becomes the
				// provider key in addDatasourceToComponent.
				String pk = providerKey.getProviderType() + dbtypeKey.getPlatform() +
				  dbtypeKey.getVersion();
				String id =  Constants.OLD_DBTYPE_MAP.get(pk);
				LOGGER.logp(Level.FINEST, SOURCE_CLASS, "mapDbTypes", "pk="+pk+" id="+id);
				String template = providerKey.getTemplateName();
				String implType = providerKey.getImplType();
				DbType dbType = specs.getProvider().getDbType(dbtypeKey);
				List<Property> providerProps = dbType.getJdbcProviderProperties().getProperties();
				String classpath = MetadataUtils.getPropValue(providerProps, "classpath");
				LOGGER.logp(Level.FINEST, SOURCE_CLASS, "mapDbTypes", "classpath="+classpath);
				DbIDataSource ds = new DbIDataSource();
				
				Map<String, String> attrs = new HashMap<String, String>();
				attrs.put("jndiName", resolveAttributeValue(dbtypeKey, "dsJndiName", comp));
				attrs.put("name", resolveAttributeValue(dbtypeKey, "dsName", comp));
				attrs.put("description", resolveAttributeValue(dbtypeKey, "dsDescription", comp));
				attrs.put("dataStoreHelperClassName", providerKey.getDataStoreHelperClassName());
				ds.setAttrs(attrs);
				
				List<DbDataSourceProperty> props = new ArrayList<DbDataSourceProperty>();
				List<Property> dbprops = dbType.getDataSourceProperties().getProperties();
				
				 //holding both datasource props and dbobject props
				List<Property> allProps = new LinkedList<Property>();
				allProps.addAll(dbType.getDatabaseObjects().getProperties());
				allProps.addAll(dbprops);
				MetadataUtils.cloneProperties(dbprops, null, allProps);
				// check CREATE table property. If the value is true and it is not editable, table is not created
				Property createTableProp = MetadataUtils.getProp(dbprops, "createTables");
				String createTable = null;
				if(createTableProp != null){
					String editable = createTableProp.getPropertyElement().getAttribute("editable");
					if(editable.length() == 0 || editable.equalsIgnoreCase("true")) //editable is default
						createTable = MetadataUtils.getPropValue(createTableProp);
				}
				String dbtypeName = dbtypeKey.getDbTypeName().toUpperCase();
				// The URL built for Oracle types is added ahead of the mapped properties, so it
				// comes first in the list.
				if(dbtypeName.startsWith("ORACLE")){ // URL is needed for oracle
					DbUrl url = new DbUrl(dbtypeName, dbprops, true);
					DbDataSourceProperty dsprop = new DbDataSourceProperty("URL",
							url.getURL(), "String");
					props.add(dsprop);
				}
				
				if (dbprops != null && dbprops.size()>0) {
					for (Property dbprop : dbprops){
						// Only properties with a mappedTo name become data source properties, and
						// that name is used in place of the spec name. A property with no choices
						// gets an empty list.
						if(dbprop.getMappedTo().length() == 0)
							continue; // skip
						String name = dbprop.getMappedTo();
						String value = dbprop.getValue();
						String type = dbprop.getType();
						String[] allValues = dbprop.getChoices();
						List list = (allValues == null)? Collections.EMPTY_LIST : Arrays.asList(allValues);

						// an empty database name falls back to the component's naming defaults
						if (name.equalsIgnoreCase("databaseName")
								&& value.length() == 0) {
							String defaultValue = (String) comp.getResourceNaming()
									.get("dbName");

							// Tries dbName first and then defaultDbName; if both are absent, the
							// empty value is kept.
							if (defaultValue == null
									|| defaultValue.length() == 0) {
								defaultValue = (String) comp.getResourceNaming()
										.get("defaultDbName");
							}

							if (defaultValue != null) {
								value = defaultValue;
							}
						}
						DbDataSourceProperty dsprop = new DbDataSourceProperty(
								name, value, type, list);
						props.add(dsprop);
				    }
			    }
				ds.setProps(props);
				Map<String, String> connPool = dbType.getConnPoolMap();
				ds.setConnPool(connPool);
				
				// Both calls run for each pair of provider key and db type, so the same template
				// can be registered for several ids.
				addDatasourceToComponent(comp, template, implType, classpath, createTable, ds, id);				
				WBIDBParseUtil.addDbtype2template(template, id, implType);
			}
		}
	}
	
	/**
	 * Picks the most specific naming key present. For attrName dsName it tries dsName_ plus
	 * getKey(), then dsName_ plus the type name and platform, then dsName_ plus the type name,
	 * then plain dsName. It returns null when even the plain key is absent.
	 */
	private static String resolveAttributeValue(DbTypeKey dbtypeKey, String attrName, DbComponent comp)
	{
		Map<String, String> namingMap = comp.getResourceNaming();
		
		// spec: 1. resource with specific db and version (e.g. "dsName_DB2UniversalDB8.3") overrides DB-specific attributes(e.g. "dsName_DB2UniversalDB")
		//       2. DB with specific platform overrides DB name case
		//       3. DB name overrides version-independent attribute
		String key = attrName + "_" + dbtypeKey.getKey();
		if (!namingMap.containsKey(key)) {
			key = attrName + "_" + (dbtypeKey.getDbTypeName() + dbtypeKey.getPlatform());
			if (!namingMap.containsKey(key)) {
				key = attrName + "_" + dbtypeKey.getDbTypeName();
			    if (!namingMap.containsKey(key))
			    	key = attrName;
			}
		}
		
		String attrValue = namingMap.get(key);
		LOGGER.logp(Level.FINEST, SOURCE_CLASS, "resolveAttributeValue", "attrName=" + attrName + " key=" + key + " value=" + attrValue);
		return attrValue;
	}
	
	private static void addDatasourceToComponent(DbComponent comp, String template, String implType, String classpath, String createTable,
			                          DbIDataSource ds, String dbtype)
	{
		// Providers are looked up by the pair of dbtype and implType. A later data source for an
		// existing pair is appended to the provider already there, and the first provider's
		// template, classpath and createTable are kept.
		JdbcProvider dbProvider = comp.getDbProvider(dbtype, implType);
		if(dbProvider != null) //the same provider
			dbProvider.addDataSource(ds);
		else{
			JdbcProvider provider = new JdbcProvider(template, implType, classpath, createTable);
			provider.addDataSource(ds);
			comp.addDbProvider(dbtype, provider.getImplType(), provider);
		}
	}

}
