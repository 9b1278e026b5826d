package com.ibm.wbiserver.db.cache;

import com.ibm.wbiserver.db.cache.impl.WccmResourceCache;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * <pre>
 * BaseCacheHandler.java
 * 
 * Purpose of the Class:
 * This class provides commonly needed services and methods for the specific cache handlers.
 * These include:
 * 		- an abstraction for the cache itself
 * 		- access to the WebSphere Session Object
 * 		- handling of configuration change notifications
 * 		- methods to decode/encode URIs
 * 
 * Procedures used: All subclases must implement this procedure.
 * * initializeCache - called to initialize the cache when the cache handler is brought into service.
 * 		It is responsible for specifying an inital <a href="BaseCacheHandler#read(com.ibm.wbiserver.db.cache.ContextUri)">read</a> and an <a href="BaseCacheHandler#updateNeeded(java.lang.String)">updateNeeded</a>
 * 
 * </pre>
 */

public abstract class BaseCacheHandler implements CacheHandler, ResourceReader {

	public static final String COPYRIGHT= "\n\nLicensed Materials - Property of Example Vendor\n5724-L01, 5655-N53\nCopyright Example Vendor 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; 

	private static final String SOURCE_CLASS = BaseCacheHandler.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	
	/*
	 * The actual cache itself is used directly by any subclass.
	 * 
	 */
	protected WccmResourceCache cache;

	/*
	 * The session on which the cached data is based.
	 * 
	 */
	protected Session session;

	
	/*
	 * The prefix of a URI for the current cell.
	 * 
	 */
	protected String uriPrefix;

	/*
	 * The name of the cell which this handler supports.
	 * 
	 */
	protected String currentCellName;

	/**
	 * This constructor instantiates the cache itself.
	 */
	public BaseCacheHandler() {
		// This runs before any subclass constructor body, so the cache receives this handler as
		// its ResourceReader while subclass fields are still unset.
		cache = new WccmResourceCache(this);
	}

	
	
	/**
	 * This method sets the session on which the cached data is based.
	 */
	public void setSession(Session session){
		this.session = session;	
	}

	
	/**
	 * This method sets the current cell name and the URI prefix derived from it.
	 */
	public void setCurrentCellName(String cellName){
		this.currentCellName = cellName;
		// configChanged filters on this prefix, so it must be set before any notification arrives,
		// or startsWith gets a null prefix. Example: "cellA" gives "cells/cellA"; a null name
		// gives "cells/null".
		uriPrefix = "cells/" + cellName;
		
	}
	
	/**
	 * This method initializes the cache. After a cache handler has been instantiated there will be a need to populate the cache with its current contents.   
	 */
	public abstract void initializeCache();
	
	/**
	 * This method is called whenever the contents of a repository under some configuration URI has changed. The new contents are passed
	 * in a ConfigChangeNotifier object. 
	 */
	public void configChanged(ConfigChangeNotifier change) {
		final String method = "configChanged";

		String uri = change.getUri();
		
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "change uri = " + uri);	
		}
		

		/*
		 * Only proceed if this config change relates to the cell for which we are handling it.
		 * 
		 */
		if (uri.startsWith(uriPrefix)) {

			/*
			 * Only update the cache if the change concerns the handled resource type. 
			 */
			if (updateNeeded(uri)) {
				
				// Only changes under this cell's prefix that updateNeeded accepts reach the cache.
				cache.update(change);
				
			}

		}

	}

	/**
	 * This method reports if an update is needed for the cache based on the passed URI. 
	 */
	public boolean updateNeeded(String uri) {
		/*
		 * Assume that any changes to resources for which the cache exists require an update. 
		 */
		return uri.endsWith(getResourceType());
	}

	/**
	 * Return a List of all resources from the cache.
	 */
	public List getAllResources() {
		List resources = cache.getAllValues();
		return resources;
	}
	
    /**
     * The resource type being handled by the subclass.
     */
    public abstract String getResourceType();
    
    /**
     * Return a List of resources valid for the passed URI
     */
    public abstract List read(ContextUri ctxUri);


    
	/**
	 * Use the passed URI to determine the cell, cluster, node, server values and return them encapsulated in a ContextUri object.
	 */
	public ContextUri uri2ContextUri(String uri) {

		String uriStr = null;
		
		//Locate the resource portion of the uri and snip it off 
		String suffix = "/" + getResourceType();
		// indexOf finds the first occurrence, and everything from there on is dropped. Example:
		// with type "X", "cells/c1/nodes/n1/X" becomes "cells/c1/nodes/n1".
		int endIndex = uri.indexOf(suffix);

		if (endIndex != -1) {
			uriStr = uri.substring(0, endIndex);

		} else {

			// Only one trailing slash is removed. Any other URI is passed through unchanged.
			if (uri.endsWith("/")) {
				// The uri has a / at end. Ignore it.
				uriStr = uri.substring(0, uri.length() - 1);

			} else {
				uriStr = uri;
			}

		}

		return new ContextUri(uriStr);

	}
	/**
	 * Return the ScopeObject.
	 */
	protected ObjectName getScopeObject(ContextUri ctxUri) throws ConfigException{
		final String method = "getScopeObject";
		
		// For a cell-wide URI this scope is null, and the cell goes to the helper as a separate
		// argument.
		String scope = getScopeStringWithoutCell(ctxUri);
		
		ObjectName scopeObject = WBIConfigServiceHelper.getScopeObject(session, ctxUri.getCell(), scope);
		if(logger.isLoggable(Level.FINER)){
		    logger.logp(Level.FINER, SOURCE_CLASS, method, "scopeObject = " + scopeObject);	
		}
		return scopeObject;
		
	}
	/**
	 * Return the appropriate Scope String
	 */
	protected String getScopeString(ContextUri ctxUri) {
		final String method = "getScopeString";
		String scope = null;

		StringBuffer sb = new StringBuffer();

		// scope is the innermost (Cluster, Node) passed through the context uri 
		if (ctxUri.getCluster() != null) {
			sb.append("Cluster=" + ctxUri.getCluster());
			if (ctxUri.getServer() != null) {
				sb.append(":Server=" + ctxUri.getServer());
			}
			scope = sb.toString();
		} else if (ctxUri.getNode() != null) {
			sb.append("Node=" + ctxUri.getNode());
			if (ctxUri.getServer() != null) {
				sb.append(":Server=" + ctxUri.getServer());
			}
			scope = sb.toString();
		} else if (ctxUri.getCell() != null) {
			// There is no Node name in the URI. Use Cell wide scope.
			sb.append("Cell=" + ctxUri.getCell());
			scope = sb.toString();
		}


if(logger.isLoggable(Level.FINER)){
		    logger.logp(Level.FINER, SOURCE_CLASS, method, "scope = " + scope);	
		}
		// Null when the URI names no cluster, node or cell.
		return scope;
	}

	/**
	 * Same as getScopeString, but it returns null instead of "Cell=..." when no cluster or node is
	 * present.
	 */
	private String getScopeStringWithoutCell(ContextUri ctxUri) {
		final String method = "getScopeStringWithoutCell";
		String scope = null;

		StringBuffer sb = new StringBuffer();

		// scope is the innermost (Cluster, Node) passed through the context uri 
		if (ctxUri.getCluster() != null) {
			sb.append("Cluster=" + ctxUri.getCluster());
			if (ctxUri.getServer() != null) {
				sb.append(":Server=" + ctxUri.getServer());
			}
			scope = sb.toString();
		} else if (ctxUri.getNode() != null) {
			sb.append("Node=" + ctxUri.getNode());
			if (ctxUri.getServer() != null) {
				sb.append(":Server=" + ctxUri.getServer());
			}
			scope = sb.toString();
		} 
		if(logger.isLoggable(Level.FINER)){
		    logger.logp(Level.FINER, SOURCE_CLASS, method, "scope = " + scope);	
		}
		return scope;
	}				
	

	
}
