package com.ibm.wbiserver.db.cache.impl;

import com.ibm.wbiserver.db.cache.BaseCacheHandler;
import com.ibm.wbiserver.db.cache.ContextUri;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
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
 * a cache of messaging engine datastore configurations.
 *
 */
public class MEDataStoreHandler extends BaseCacheHandler {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	//////////////////////////////////////////////////////////////////////////
	//////////////////////          Utility        ///////////////////////////
	//////////////////////////////////////////////////////////////////////////
	private static final String SOURCE_CLASS   = MEDataStoreHandler.class.getName();
	private static final Logger LOGGER         = Logger.getLogger(SOURCE_CLASS);

	
    //////////////////////////////////////////////////////////////////////////
	//////////////////////           Members           ///////////////////////
	//////////////////////////////////////////////////////////////////////////
	
	/** The schemaGroup for MBO entries */
	private static final String schemaGroup = "WBI_ME";
	
	/** ME datastore resource type */
	private static final String resourceType = "sib-engines.xml";
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wbiserver.db.cache.BaseCacheHandler#initializeCache()
	 */
	public void initializeCache() {
		// A ConfigException is logged and reported to FFDC but not rethrown. The cache keeps
		// whatever entries were added before the failure.
		String method = "initializeCache";

		try {
			
			//step 1: list datastore configurations from sib-engines.xml
			List datastores = WBIResourceHelper.listAllMEDataStores(session);
			
			//step 2: for each datastore create cache entry for each mbo
			Iterator iter = datastores.iterator();
			while ( iter.hasNext()) {
				// Every listed element is cast to ObjectName. Any other type throws
				// ClassCastException, which this catch does not handle.
				ObjectName datastore = (ObjectName)iter.next();
			
				//get key object for mbo
				ContextUri key = new ContextUri(datastore);
			
				//get value schemaResource for this mbo
				SchemaResource value = createSchemaResource( datastore );
			
				//put this entry in the cache
				cache.add( key, value );
			}
			
			//logging
			if ( LOGGER.isLoggable( Level.FINER )) {
				// The FINER check keeps the cache from being turned into a string when nothing
				// would be logged.
				LOGGER.logp( Level.FINER, SOURCE_CLASS, method,
							"sib-engines.xml cache initialized:" + cache );
			}
	
		}
		catch( ConfigException e) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, method,
							e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "57", this);
		}
    }

    
   
	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.cache.BaseCacheHandler#read(com.ibm.wbiserver.db.cache.ContextUri)
	 */
	public List read(ContextUri ctxUri) {
		List resources = new ArrayList();

		try {
			
			// The context uri supplies the scope, so read lists only the datastores under it.
			// initializeCache lists them all.
			ObjectName scope = getScopeObject( ctxUri );
			
			//step 1: list datastore configurations from sib-engines.xml
			List datastores = WBIResourceHelper.listAllMEDataStores(session, scope);
			
			//step 2: for each datastore collect a schema resource
			Iterator iter = datastores.iterator();
			while ( iter.hasNext()) {
				ObjectName datastore = (ObjectName)iter.next();
                
                //get value object
                SchemaResource value = createSchemaResource( datastore );
            
                // Datastores whose schemaName could not be read come back as null and are left
                // out. The result can therefore hold fewer entries than were listed.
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
		
		// This is always a list, never null. It is empty when nothing was found or when listing
		// failed, since failures are only logged.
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
	 *  Creates a schema resource from the datastore's schemaName attribute;
	 *  returns null if the attribute cannot be read.
	 */
	private SchemaResource createSchemaResource( ObjectName mbo ) {
		
		SchemaResource res = null;
	
		// A failure for one datastore is logged and yields null here. It does not stop the
		// caller's loop over the other datastores.
		try {
			String schemaName = WBIConfigServiceHelper.getAttribute( session, mbo, "schemaName" );
				
			// The schemaName attribute is passed through as read, with no check for null or empty.
			res = new SchemaResource( mbo, schemaGroup, schemaName ); 
		}
		catch( ConfigException ce ) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, "createSchemaResource",
							ce.getMessage(), ce);
			FFDCFilter.processException(ce, getClass().getName(), "93", this);
		}
		
		return res;
	}		
	
}
