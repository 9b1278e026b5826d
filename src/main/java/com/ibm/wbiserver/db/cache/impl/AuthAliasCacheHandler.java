package com.ibm.wbiserver.db.cache.impl;

import com.ibm.wbiserver.db.cache.BaseCacheHandler;
import com.ibm.wbiserver.db.cache.ContextUri;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This is concrete instance of BaseCacheHandler that knows how to build
 * a cache of WAS J2C AuthAliases.
 *
 */
public class AuthAliasCacheHandler extends BaseCacheHandler {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	//////////////////////////////////////////////////////////////////////////
	//////////////////////          Utility        ///////////////////////////
	//////////////////////////////////////////////////////////////////////////
	private static final String SOURCE_CLASS   = AuthAliasCacheHandler.class.getName();
	private static final Logger LOGGER         = Logger.getLogger(SOURCE_CLASS);

	
    //////////////////////////////////////////////////////////////////////////
	//////////////////////           Members           ///////////////////////
	//////////////////////////////////////////////////////////////////////////
	
	/** The schemaGroup for auth alias entries */
	private static final String schemaGroup = "WBI_NON_DISTRIBUTED_PLATFORM";
	
	/** auth alias resource type */
	private static final String resourceType = "security.xml";
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wbiserver.db.cache.BaseCacheHandler#initializeCache()
	 */
	public void initializeCache() {
		String method = "initializeCache";

		// A ConfigException is logged and reported to FFDC but not rethrown. The cache is left
		// partly or wholly empty, and entries added before the failure stay in it.
		try {
			
			//step 1: list auth alias configurations
			List aliases = WBIResourceHelper.listAuthAliases(session);
			
			//step 2: for each auth alias create a cache entry
			Iterator iter = aliases.iterator();
			while ( iter.hasNext()) {
				// Every listed element is cast to ObjectName. Any other type throws
				// ClassCastException, which this catch does not handle.
				ObjectName alias = (ObjectName)iter.next();
			
				//get key object
				ContextUri key = new ContextUri(alias);
			
				//get value object
				SchemaResource value = createSchemaResource( alias );
			
				//put this entry in the cache
				cache.add( key, value );
			}
			
			//logging
			if ( LOGGER.isLoggable( Level.FINER )) {
				// The FINER check keeps the cache from being turned into a string when nothing
				// would be logged.
				LOGGER.logp( Level.FINER, SOURCE_CLASS, method,
							"security.xml cache initialized:" + cache );
			}
	
		}
		catch( ConfigException e) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, method,
							e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "58", this);
		}
	}
    
	
	/**
	 * Reads all auth aliases and returns a schema resource for each of them.
	 * The context uri is not used to narrow the result.
	 */
	public List read(ContextUri ctxUri) {
		List resources = new ArrayList();

        // A failure here is only logged. The caller gets whatever was collected before the
        // ConfigException, and never sees the failure itself.
        try {
    		
			//step 1: list auth alias configurations
			List aliases = WBIResourceHelper.listAuthAliases(session);
			
			//step 2: for each auth alias collect a schema resource
			Iterator iter = aliases.iterator();
			while ( iter.hasNext()) {
				ObjectName alias = (ObjectName)iter.next();
                
                SchemaResource value = createSchemaResource( alias );
                
                // In this class createSchemaResource always returns a resource, so every listed
                // alias ends up in the result.
                if ( value != null ) {
                    resources.add( value );
                }
			}
        }
		catch( ConfigException e) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, "read",
							e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "75", this);
		}
		
		// This is always a list, never null. It is empty when no aliases exist or when listing
		// them failed.
		return resources;
	}
	

	//////////////////////////////////////////////////////////////////////////
	////////////////////// Implementation Specific Methods ///////////////////
	//////////////////////////////////////////////////////////////////////////
    
    /**
     * concrete resource type unique identifier
     */
	public String getResourceType() {
        return resourceType;
    }


	//////////////////////////////////////////////////////////////////////////
	//////////////////////                IMPL               /////////////////
	//////////////////////////////////////////////////////////////////////////
	
	
	/**
	 *  Creates a schema resource for the given auth alias; auth aliases
	 *  carry no schema name.
	 */
	private SchemaResource createSchemaResource( ObjectName mbo ) {
		
		// Auth aliases always get a null schema name. The ObjectName and the shared group are what
		// the entry carries.
		SchemaResource res = new SchemaResource( mbo, schemaGroup, null );

		return res;
	}

	
}
