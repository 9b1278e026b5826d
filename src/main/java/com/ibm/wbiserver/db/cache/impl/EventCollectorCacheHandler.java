/*
 * Keeps a cache that maps each installed BPC event collector application to a schema resource
 * carrying its observer schema name. initializeCache lists the installed collectors through one
 * admin command and, for each, runs a second admin command for its properties before adding the
 * resource under a ContextUri key. read rebuilds one resource on demand in the same way, without
 * touching the cache. uri2ContextUri and updateNeeded work on configuration file paths: the first
 * extracts the collector name from a path, the second decides which changed files call for an
 * update. All admin commands run against the session field.
 */
package com.ibm.wbiserver.db.cache.impl;

import com.ibm.wbiserver.db.cache.BaseCacheHandler;
import com.ibm.wbiserver.db.cache.ContextUri;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EventCollectorCacheHandler extends BaseCacheHandler 
{
    public static final String COPYRIGHT = "\n" +
        "\n" +
        "Licensed Materials - Property of IBM" + "\n" +
        "5724-L01, 5655-N53" + "\n" +
        "Copyright IBM Corporation 2004, 2006.  All rights reserved." + "\n" +
        "US Government Users Restricted Rights - Use, duplication, or disclosure" + "\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp." + "\n" +
        "\n";


    private static final String SOURCE_CLASS = EventCollectorCacheHandler.class.getName();
    private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);
    private final static String schemaGroup  ="WBI_BPCEventCollector";
    private final static String resourceType = "BPCECollector";
    
    public void initializeCache() {
    	final String method="initializeCache";
        try{
            // If listing throws, the catch below leaves the cache without any collector entries;
            // failures for a single collector are absorbed in getEventCollectorProperties instead,
            // so that collector still gets an entry.
            List collectors = getEventCollectors();
            Iterator iter = collectors.iterator();

            while (iter.hasNext()){
            	String collector = (String)iter.next();
                
                //Create the cache
                ContextUri key = new ContextUri(collector,false);
                SchemaResource value = createSchemaResource(collector);
                cache.add(key, value);
            }
 
            if (LOGGER.isLoggable(Level.FINER)) 
                LOGGER.logp(Level.FINER,SOURCE_CLASS, "initializeCache", "BPCECollector cache initialized:" + cache);
  
        } catch (ConfigException e) { 
            // ConfigException occurs when invoking admin command.
            // Log the error and continue so some simpler tasks can succed.
            LOGGER.logp(Level.FINE,SOURCE_CLASS, "initializeCache", e.getMessage(),e);
            FFDCFilter.processException(e, this.getClass().getName(), "60", this);
       	 }
    }
    
    public List read(ContextUri ctxUri){
        List resources = new ArrayList();
        
        String collector = ctxUri.getUri();
        SchemaResource value = createSchemaResource(collector);
        // The list holds one resource here, because createSchemaResource builds one even when the
        // property lookup failed.
        if (value != null)
            resources.add(value);
        return resources;
    }
    
    public String getResourceType(){
        return resourceType;
    }
    
    
    public ContextUri uri2ContextUri(String uri){
    	String method="uri2ContextUri";
        // Example: for "applications/BPCECollector_X.ear/deployments", start points at the prefix
        // and end at ".ear", so the collector name is "BPCECollector_X".
        int start = uri.indexOf("BPCECollector_");
        
        if (start == -1){
            LOGGER.logp(Level.FINE,SOURCE_CLASS, "uri2ContextUri", "Can't process uri" + uri);
            return null;
        }
        int end   = uri.indexOf(".ear");
        // Rejects paths without ".ear" (end is -1) or whose first ".ear" comes before the prefix,
        // where substring would throw or take the wrong span.
        if (end <= start){
            LOGGER.logp(Level.FINE,SOURCE_CLASS, "uri2ContextUri", "Can't process uri" + uri);
            return null;
        }
        
        String collector = uri.substring(start,end);
        
        if (LOGGER.isLoggable(Level.FINER))
            LOGGER.logp(Level.FINER,SOURCE_CLASS, "uri2ContextUri", "Collector appName" + collector);
       
        ContextUri ctxUri = new ContextUri(collector, false);
        
        return ctxUri;
        
    }
      
    public boolean updateNeeded(String uri){
        // Only an ejb-jar.xml under a BPCECollector_ application path triggers an update; other
        // files of those applications are ignored.
        if ((uri.indexOf("applications/BPCECollector_") != -1) && uri.endsWith("ejb-jar.xml"))
            return true;
        else 
            return false;
    }
    
	private SchemaResource createSchemaResource(String collector) {
        SchemaResource res = null;
        Map props = getEventCollectorProperties(collector);
        // When the admin command failed, props is the empty map, so the schema name is null.
        String schemaName = (String)props.get("observerSchemaName");
        res = new SchemaResource(collector, schemaGroup, schemaName);
	    return res;
	}

    /**
     * Call wsadmin BPCE Collector show command
     * @param collector application name of the event collector
     * @return map of event collector properties
     */
    private Map getEventCollectorProperties(String collector) {
        try {
            final Map cmdmap = new HashMap();
            cmdmap.put("appName", collector);
            // The untyped command result is cast to Map; on ConfigException an empty immutable map
            // is returned instead of propagating the error.
            final Map props = (Map) WBIAdminCmdUtil.invokeAdminCmd("showBPCEventCollector",cmdmap, session);
            return props;
        } catch (ConfigException e) {
            LOGGER.logp(Level.FINE,SOURCE_CLASS, "getEventCollectorProperties", e.getMessage(),e);
            FFDCFilter.processException(e, this.getClass().getName(), "127", this);
            return Collections.EMPTY_MAP;
        }
    }
	
    /**
     * Call wsadmin command to list the installed BPC event collectors
     * @return list of installed event collector application names
     * @throws ConfigException
     */
    private List getEventCollectors() throws ConfigException {
        final Map cmdmap = Collections.EMPTY_MAP; 
        // No arguments are needed, so an empty map is passed; a ConfigException here propagates to
        // initializeCache.
        final List collectors = (List) WBIAdminCmdUtil.invokeAdminCmd("listInstalledBPCEventCollectors", cmdmap, session);
        return collectors;
    }
}
