package com.ibm.wbiserver.db.cache.impl;

import com.ibm.wbiserver.db.cache.BaseCacheHandler;
import com.ibm.wbiserver.db.cache.ContextUri;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.resources.DbDataSourceProperty;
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
 * a cache of WBI DataSource configurations.
 *
 */
public class DataSourceCacheHandler extends BaseCacheHandler {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	
	//////////////////////////////////////////////////////////////////////////
	//////////////////////          Utility        ///////////////////////////
	//////////////////////////////////////////////////////////////////////////
	private static final String SOURCE_CLASS   = DataSourceCacheHandler.class.getName();
	private static final Logger LOGGER         = Logger.getLogger(SOURCE_CLASS);

	
    //////////////////////////////////////////////////////////////////////////
	//////////////////////           Members           ///////////////////////
	//////////////////////////////////////////////////////////////////////////
	
	/** The schemaGroup for MBO entries */
	private static final String schemaGroup = "WBI_NON_DISTRIBUTED_PLATFORM";
	
	/** datasource resource type */
	private static final String resourceType = "resources.xml";
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wbiserver.db.cache.BaseCacheHandler#initializeCache()
	 */
	public void initializeCache() {
		String method = "initializeCache";

		// A ConfigException is logged and reported to FFDC but not rethrown. The cache keeps
		// whatever entries were added before the failure.
		try {
			
			//step 1: list datasource configurations from resources.xml
			List datasources = WBIResourceHelper.listWBIDataSources(session, null);
			
			//step 2: for each datasource create a cache entry
			Iterator iter = datasources.iterator();
			while ( iter.hasNext()) {
				// Every listed element is cast to ObjectName. Any other type throws
				// ClassCastException, which this catch does not handle.
				ObjectName datasource = (ObjectName)iter.next();
			
				//get key object
				ContextUri key = new ContextUri(datasource);
			
				//get value object
				SchemaResource value = createSchemaResource( datasource );
			
				//put this entry in the cache
				cache.add( key, value );
			}
			
			//logging
			if ( LOGGER.isLoggable( Level.FINER )) {
				// The FINER check keeps the cache from being turned into a string when nothing
				// would be logged.
				LOGGER.logp( Level.FINER, SOURCE_CLASS, method,
							"resources.xml cache initialized:" + cache );
			}
	
		}
		catch( ConfigException e) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, method,
							e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "61", this);
		}
    }

    
   
	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.cache.BaseCacheHandler#read(com.ibm.wbiserver.db.cache.ContextUri)
	 */
	public List read(ContextUri ctxUri) {
		List resources = new ArrayList();

		try {
			
			// listWBIDataSources takes the scope here in its string form, not as the ObjectName
			// used by the other handlers' read methods.
			String scope = getScopeString( ctxUri );
			
			//step 1: list datasource configurations from resources.xml
			List datasources = WBIResourceHelper.listWBIDataSources(session, scope);
			
			//step 2: for each datasource collect a schema resource
			Iterator iter = datasources.iterator();
			while ( iter.hasNext()) {
				ObjectName datasource = (ObjectName)iter.next();
                
                //get value object
                SchemaResource value = createSchemaResource( datasource );
            
                // A datasource whose properties could not be read comes back as null and is left
                // out. The result can hold fewer entries than were listed.
                if ( value != null ) {
                    resources.add( value );
                }
			}
		}
		catch( ConfigException e) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, "read",
							e.getMessage(), e);
			FFDCFilter.processException(e, getClass().getName(), "79", this);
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
	 *  Creates a schema resource whose schema name is the first non-empty
	 *  "libraries" or "currentSchema" datasource property; returns null if
	 *  the properties cannot be read.
	 */
	private SchemaResource createSchemaResource( ObjectName mbo ) {
		
		SchemaResource res = null;
	
		try {
			// The name stays null when neither property has a non-empty value. The resource is
			// still created, with a null schema name.
			String schemaName = null;

			// If reading the properties throws ConfigException, this method returns null, and read
			// filters that null out.
			List props = WBIConfigServiceHelper.getDatasourceProperties( session, mbo );

			Iterator iter = props.iterator();
			// Properties are checked in list order, and the first non-empty libraries or
			// currentSchema value wins; neither name has priority. For example, [currentSchema="",
			// libraries="LIB1", currentSchema="S2"] gives "LIB1", because the empty value is
			// skipped.
			while ( iter.hasNext() ) {
				DbDataSourceProperty prop = (DbDataSourceProperty)iter.next();

				if ("libraries".equals( prop.getName() )) {
					String val = prop.getValue();
					if ( val != null && val.length() > 0) {
						schemaName = val;
						break;
					}
				} else if ("currentSchema".equals( prop.getName() )) {
					String val = prop.getValue();
					if ( val != null && val.length() > 0) {
						schemaName = val;
						break;
					}
				}
			}
	            
	        res = new SchemaResource( mbo, schemaGroup, schemaName ); 
		}
		catch( ConfigException ce ) {
			LOGGER.logp( Level.FINE, SOURCE_CLASS, "createSchemaResource",
							ce.getMessage(), ce);
			FFDCFilter.processException(ce, getClass().getName(), "113", this);
		}
		
		return res;
	}		
	
}
