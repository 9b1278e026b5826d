/*
 * Keeps one cache manager per session string, each holding a map from resource-type key to a
 * CacheHandler built by reflection. getWBICacheManager finds or builds the manager. The
 * constructor fills the static type-to-class table, resolves the cell name, creates and
 * initializes each handler with the session and cell, then subscribes to repository change events
 * when an Admin service is found. Each incoming change is passed to every handler. The public
 * getters read one handler's cached resources by type key and fall back to an empty list.
 */
package com.ibm.wbiserver.db.cache;

import com.ibm.wbiserver.db.utilities.ServiceProviderHelper;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.security.AccessController;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <pre>
 * WBICacheManager.java
 * 
 * Purpose of the Class:
 * An instance of this class provides a access to various elements from a maintained cache 
 *  derived from the information contained in the WebSphere configuration repositories.
 * 
 * </pre>
 */

public class WBICacheManager implements ConfigChangeListener {

	public static final String COPYRIGHT= "\n\nLicensed Materials - Property of Example Vendor\n5724-L01, 5655-N53\nCopyright Example Vendor 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private static final String SOURCE_CLASS = WBICacheManager.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	/*
	Cache of WBICacheManager instances, indexed by the string form of the caller's session.
	The Value is the WBICacheManager itself. 
	*/
	private static Map cacheMgrs = new HashMap();
	
	//Each ResourceType Handler
	private Map handlers;

	//Caller's session info
	private Session session;
	
	//current cell name.
	private String cellName;
	/**
	 * Stays null when getService finds no Admin service; in that case no config change listener is
	 * registered.
	 */
	private Admin admin;

	/**
	 * Dictionary of classnames to create instances of handlers
	 * 
	 */
	private static Map handlerNames;

	
	/**
	 * Private, so instances come only from getWBICacheManager, which stores them under the
	 * session's string form.
	 */
	private WBICacheManager(Session _session){
		final String method = "WBICacheManager(Session)";
		logger.entering(SOURCE_CLASS, method);
		this.session = _session;
		if(logger.isLoggable(Level.FINER)){
		    logger.logp(Level.FINER, SOURCE_CLASS, method, 
				"caller session userName:"+session.getUserName()+
				" id:"+session.getSessionId());
		}
		// Order matters: registerHandlers iterates handlerNames, filled by populateHandlers, and
		// passes cellName to each handler, so both must be set first.
		populateHandlers();
		setCellName();
		registerHandlers();

		/*
		 * Register for a configuration change event. When the cache is running in a managed
		 * server this config change is used to invalidate the cache. However, when the cache
		 * is running in a non-server the admin service will not be available.
		 */
		admin = (Admin) getService(Admin.class);
		
		// A null Admin means non-server mode: cached data is then never refreshed by change events
		// and reflects only what initializeCache loaded.
		if (admin != null){
		    admin.addConfigChangeListener(this);
		    if(logger.isLoggable(Level.FINER)){
			logger.logp(Level.FINER, SOURCE_CLASS, method, 
				    "Registered config change listener");
		    }
		} else {
		    if(logger.isLoggable(Level.FINER)){
			logger.logp(Level.FINER, SOURCE_CLASS, method, 
				    "Non-server mode, No config change listener");
		    }
		    
		}  
		logger.exiting(SOURCE_CLASS, method);
	}

	/**
	 * Keys here are the same strings the public getters pass to getAllResources, so a key must
	 * match its getter exactly. handlerNames is static and is rebuilt by each new manager.
	 */
	private void populateHandlers(){
  		final String method = "populateHandlers";
  		handlerNames = new HashMap();
		try{
		    handlerNames.put("SIBDatastore", "com.ibm.wbiserver.db.cache.impl.MEDataStoreHandler");
		    handlerNames.put("WBITopology", "com.ibm.wbiserver.nd.topology.forms.WBITopologyCacheHandler");
		    handlerNames.put("WBITopologyAuthAlias", "com.ibm.wbiserver.nd.topology.forms.WBITopologyAuthAliasCacheHandler");
		    handlerNames.put("DataSource", "com.ibm.wbiserver.db.cache.impl.DataSourceCacheHandler");
		    handlerNames.put("J2CConnectionFactory", "com.ibm.wbiserver.db.cache.impl.ConnFactoryCacheHandler");
		    handlerNames.put("JAASAuthData", "com.ibm.wbiserver.db.cache.impl.AuthAliasCacheHandler");
		    // If isBPCEnabled throws, the six entries already put stay in the map, and only
		    // BPCDataStore is left out.
		    if (WBIConfigServiceHelper.isBPCEnabled(this.session)){
                if(logger.isLoggable(Level.FINE)){
                    logger.logp(Level.FINE, SOURCE_CLASS, method, "Registered BPC related handlers");
                }
		        handlerNames.put("BPCDataStore", "com.ibm.wbiserver.db.cache.impl.BPCDataStoreHandler");
		    }else{
                if(logger.isLoggable(Level.FINE)){
                    logger.logp(Level.FINE, SOURCE_CLASS, method, "BPC not enabled. Do not register related handlers");
                }
		    }
			
		}catch(Exception e){
			logger.logp(Level.FINE, SOURCE_CLASS, method, e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(),"108", this);
		} 		
	} 


	/**
	 * Synchronized on the class so the lookup and insert into the shared cacheMgrs HashMap are not
	 * interleaved by concurrent callers.
	 */
	public static synchronized WBICacheManager getWBICacheManager(Session _session){

		final String method = "getWBICacheManager(Session)";
		
		if(logger.isLoggable(Level.FINER)){
		    logger.logp(Level.FINER, SOURCE_CLASS, method,
			    "caller session - userName:" + _session.getUserName() + " id:" + _session.getSessionId());
		    logger.logp(Level.FINER, SOURCE_CLASS, method,
			    "number of cached entries :" + cacheMgrs.size());
		    Iterator it = cacheMgrs.keySet().iterator();
		    while(it.hasNext()){
			String sekey = (String)it.next();
			logger.logp(Level.FINER, SOURCE_CLASS, method,
				"cached session.toString() key :" + sekey);
		    }
		}
		// Two sessions with the same toString value share one manager. On a hit only the manager's
		// session field is replaced; handlers keep the session they were given at construction.
		WBICacheManager mgr = (WBICacheManager)cacheMgrs.get(_session.toString());
		if(mgr!=null){
			mgr.session = _session;
			return mgr;
		}else{
			mgr = new WBICacheManager(_session);
			cacheMgrs.put(_session.toString(),mgr);
			return mgr;
		}
	}

	/**
	 * Every change is passed to every handler, and each handler filters by cell prefix and
	 * resource type itself. For example, an event with 2 changes and 7 registered handlers makes
	 * 14 handler calls.
	 */
	public void configChanged(ConfigRepositoryEvent configChangeEvent) {
		final String method = "configChanged()";
		
		/*
		 * Get all of the changes which make up this config change event.
		 * 
		 */
		ConfigChangeNotifier[] changes = configChangeEvent.getChanges();

		/*
		 * Process each of the individual change notifications.
		 * 
		 */
		for (int i = 0; i < changes.length; i++) {

			ConfigChangeNotifier change = changes[i];

			Iterator iter = handlers.values().iterator();
			while (iter.hasNext()) {
				CacheHandler handler = (CacheHandler) iter.next();
				handler.configChanged(change);
			} // while

			
		} // for
		if(logger.isLoggable(Level.FINER)){
			logger.logp(Level.FINER, SOURCE_CLASS, method, "Discard session changes after configChanged");	
		}
			
	}
	

	/**
	 * Each getter returns the handler's cached values for its type key; the list is logged only at
	 * FINEST.
	 */
	public List getMEDataStores(){
		final String method = "getMEDataStores()";
		List list = getAllResources("SIBDatastore");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}

	/**
	 * Returns an empty list when BPC was not enabled at construction, because no BPCDataStore
	 * handler was registered.
	 */
	public List getBPCDataStores(){
		final String method = "getBPCDataStores()";
		List list = getAllResources("BPCDataStore");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}	
	
	public List getDataSources(){
		final String method = "getDataSources()";
		List list = getAllResources("DataSource");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}	

	/**
	 * Uses the WBITopology key; its handler class lives outside this package and is loaded only by
	 * name.
	 */
	public List getWBITopologyDataSources(){
		final String method = "getWBITopologyDataSources()";
		List list = getAllResources("WBITopology");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}	

	public List getWBITopologyAuthAliases(){
		final String method = "getWBITopologyAuthAliases()";
		List list = getAllResources("WBITopologyAuthAlias");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}	

	public List getAuthAliases(){
		final String method = "getAuthAliases()";
		List list = getAllResources("JAASAuthData");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}	
	
	
	/**
	 * Uses the J2CConnectionFactory key, although the method name refers to JMS factories.
	 */
	public List getJMSConnFactories(){
		final String method = "getJMSConnFactories()";
		List list = getAllResources("J2CConnectionFactory");
		if(logger.isLoggable(Level.FINEST)){
			logger.logp(Level.FINEST, SOURCE_CLASS, method, "All resources: "+list);	
		}
		return list;
	}	
			
	
	
	
    /**
     * A missing handler, whether its type was never listed or its creation failed, yields
     * Collections.EMPTY_LIST, which is immutable, so callers must not add to the returned list.
     */
    private List getAllResources(String type){
		CacheHandler handler = (CacheHandler) handlers.get(type);
		List list = null;
		if (handler != null) {
			list = handler.getAllResources();
		}else{
			list = Collections.EMPTY_LIST;
		}
		return list;
	}

	
	/**
	 * Each class must be public with a no-argument constructor for newInstance to work. A failure
	 * for one class is reported to FFDC and only that type is skipped; the loop goes on with the
	 * others.
	 */
	private void registerHandlers(){
		final String method = "registerHandlers()";
		logger.entering(SOURCE_CLASS, method);
		
		handlers = new HashMap();
		Iterator iter = handlerNames.entrySet().iterator();
		
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry)(iter.next());
			try{
				String className = (String)entry.getValue();	
				Class cls = Class.forName(className); 
				CacheHandler handler = (CacheHandler) cls.newInstance(); 
				// Session and cell name must be set before initializeCache, since the initial read
				// uses the session and configChanged filters on the cell-based URI prefix.
				handler.setSession(this.session);
				handler.setCurrentCellName(this.cellName);
				handler.initializeCache();
				
				// Only handlers whose initializeCache returned normally are added, so a handler
				// that failed to initialize never receives change events.
				handlers.put(entry.getKey(), handler);
				if(logger.isLoggable(Level.FINER)){
				    logger.logp(Level.FINER, SOURCE_CLASS, method, 
						"handler added for " + className);	
					}
			}catch(Exception e){
				FFDCFilter.processException(e, getClass().getName(),"227", this);
			} 
		}//end of while

		logger.exiting(SOURCE_CLASS, method);
	}//end of registerHandlers


	/**
	 * setCellName
	 * 
	 * sets the cell name from the admin service, or from the local.cell
	 * system property when no admin service is available
	 * 
	 */

	private void setCellName() {
		
	          final String method = "setCellName()";

	          // With no admin service the cell name comes from the local.cell system property, and
	          // stays null if that property is unset.
	          AdminService adminService = ServiceProviderHelper.getAdminService();
	          if(adminService==null){
	        	  this.cellName = System.getProperty("local.cell");
	          }else{
	        	  this.cellName = adminService.getCellName();
	          }
	            if(logger.isLoggable(Level.FINER)){
	                logger.logp(Level.FINER, SOURCE_CLASS, method, "cellName = "+ this.cellName);	
	            }

    } // setCellName

	/**
	 * The registry lookup runs inside doPrivileged so it uses this code's permissions. Any
	 * exception is sent to FFDC and null is returned, which the constructor treats as non-server
	 * mode.
	 */
	private Object getService(final Class serviceClass) {
		Object obj = null;
    try {
      obj = AccessController.doPrivileged(new PrivilegedExceptionAction() {
          public Object run() throws Exception {
            // Here this is the anonymous action object, not the manager.
            return WsServiceRegistry.getService(this, serviceClass);
          }
        });
    } catch (Exception e) {
    	FFDCFilter.processException(e, WBICacheManager.class.getName(), "271", this);
    }
		return obj;
	}
}//end of class
