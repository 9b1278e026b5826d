package com.ibm.wbiserver.db.resources;

import java.util.HashMap;
import java.util.Map;

/**
 * A database component of the product (e.g. WBI_CommonDB): its resource naming values,
 * their patterns, and its JDBC providers by database type and implementation type.
 */
public class DbComponent
{
	private String name;
	private Map resourceNaming = new HashMap();
	private Map patterns = new HashMap();
	/** database type -> (implementation type -> JdbcProvider) */
	private Map dbTypesMap = new HashMap();

	public DbComponent(String _name) {
		name = _name;
	}

	public String getName() {
		return name;
	}

	public Map getResourceNaming() {
		return resourceNaming;
	}

	public void setResourceNaming(Map resourceNaming) {
		this.resourceNaming = resourceNaming;
	}

	public Map getPatterns() {
		return patterns;
	}

	public void setPatterns(Map patterns) {
		this.patterns = patterns;
	}

	public Map getDbTypesMap() {
		return dbTypesMap;
	}

	public JdbcProvider getDbProvider(String dbtype, String implType) {
		Map providers = (Map) dbTypesMap.get(dbtype);
		return providers == null ? null : (JdbcProvider) providers.get(implType);
	}

	public void addDbProvider(String dbtype, String implType, JdbcProvider provider) {
		Map providers = (Map) dbTypesMap.get(dbtype);
		if (providers == null) {
			providers = new HashMap();
			dbTypesMap.put(dbtype, providers);
		}
		providers.put(implType, provider);
	}

	public String toString() {
		return name + " naming=" + resourceNaming + " dbTypes=" + dbTypesMap.keySet();
	}
}
