package com.ibm.wbiserver.db.cache;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;

import java.util.List;

/**
 * <pre>
 * CacheHandler.java
 * 
 * Purpose of the Interface:
 * A handler of the WBICacheManager: keeps the cached resources of one resource type
 * and follows the configuration changes that concern them.
 * </pre>
 */
public interface CacheHandler {

	public void setSession(Session session);

	public void setCurrentCellName(String cellName);

	/** Reads the resources of the handled type into the cache. */
	public void initializeCache();

	/** Updates the cache with a changed document of the configuration. */
	public void configChanged(ConfigChangeNotifier change);

	/** All cached resources (SchemaResource). */
	public List getAllResources();

} // CacheHandler
