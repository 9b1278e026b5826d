/*
 * Presents one database type of a Provider as application-server metadata: data source, JDBC
 * provider, variable and auth alias properties, plus naming details taken from the type and
 * provider keys. Every constructor ends in init, which settles dbTypeKey, dbType and providerKey,
 * so every getter relies on init having run. The property getters read from the selected DbType's
 * contents and fall back to an empty list. validate combines three of those lists and passes them
 * to MetadataUtils.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.AppServerMetadata;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeContents;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * AppServerMetadataImpl
 *
 */
public class AppServerMetadataImpl implements AppServerMetadata{
    private Provider provider;
    private DbTypeKey dbTypeKey;
    private DbType dbType;
    private DbProviderKey providerKey;
    
    /**
     * Only the Element constructor sets this; the other constructors leave it null.
     */
    private Element providerElement;

    public  AppServerMetadataImpl(Provider _provider) throws MetadataException{
        provider = _provider;
        init();
    }
    
    /**
     * Null keys are allowed here; init fills them in.
     */
    public  AppServerMetadataImpl(Provider _provider, DbTypeKey _dbTypeKey, DbProviderKey _providerKey) throws MetadataException{
        provider = _provider;
        dbTypeKey = _dbTypeKey;
        providerKey = _providerKey;
        init();
    }
    
    public  AppServerMetadataImpl(Element _providerElement) throws MetadataException{
        providerElement = _providerElement;
        provider = new Provider(providerElement);
        init();
    }
    
    private void init() throws MetadataException {
        // initialize dbTypeKey if not set
        if (dbTypeKey == null) {
            // With no key given, the provider must define exactly one dbType; zero keys, or for
            // example two keys, end in MetadataException.
            Set<DbTypeKey> keys = provider.getKeys();
            if (keys.isEmpty()) {
                throw new MetadataException("No dbType defined for "+provider.getName());
            } else if (keys.size()!=1) {
                throw new MetadataException("One and Only one dbType is expected per metadata file. "
                        +"In this metadata. In this caes, "+keys.size()+ " were found.");
            }
            // initialize dbTypeKey
            dbTypeKey = keys.iterator().next();
        }

        // An explicit key that the provider has no dbType for fails here with MetadataException.
        dbType = provider.getDbType(dbTypeKey);
        
        if (dbType==null) {
            throw new MetadataException("No dbType defined for "+provider.getName()+ " with key "+dbTypeKey);
        }
        // Replaces the lookup key with the one stored on the dbType, so getDbPlatform,
        // getDbTypeName and getDbVersion report the dbType's own key values.
        dbTypeKey = dbType.getKey();
        
        if (providerKey==null) {
            // initialize providerKey 
            providerKey = dbType.getProviderKey();
        }
        // Writes the chosen provider key back onto the DbType returned by the provider, so a key
        // supplied through MetadataSpecs overrides the one that came with the dbType.
        dbType.setProviderKey(providerKey);     	
    }
       

    
    
    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getDatasourceProperties()
     */
    public List<Property> getDatasourceProperties() {
        DbTypeContents contents = dbType.getDataSourceProperties();
        if (contents != null){
            return contents.getProperties();
        }
        // The empty fallback is immutable; a caller that needs to add items copies the list first,
        // as validate does.
        return Collections.emptyList();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getJdbcProviderProperties()
     */
	public List<Property> getJdbcProviderProperties() {
		DbTypeContents contents = dbType.getJdbcProviderProperties();
        if (contents != null){
            return contents.getProperties();
        }
        return Collections.emptyList();
	}

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getVariableProperties()
	 */
	public List<Property> getVariableProperties() {
		DbTypeContents contents = dbType.getVariableProperties();
        if (contents != null){
            return contents.getProperties();
        }
        return Collections.emptyList();
	}

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getAuthAliasProperties()
	 */
	public List<Property> getAuthAliasProperties() {
		DbTypeContents contents = dbType.getAuthAliasProperties();
        if (contents != null){
            return contents.getProperties();
        }
        return Collections.emptyList();
	}

    /* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getCustomProperties()
	 */
	public List<Property> getCustomProperties() {
		// A fresh list gathers custom properties from the data source, variable and auth alias
		// sections, in that order; JDBC provider custom properties are not included.
		List<Property> custProps = new ArrayList<Property>();
		DbTypeContents contents = dbType.getDataSourceProperties();
        if (contents != null){
        	custProps.addAll(contents.getCustomProperties());
        }
        
		contents = dbType.getVariableProperties();
        if (contents != null){
        	custProps.addAll(contents.getCustomProperties());
        }
        
		contents = dbType.getAuthAliasProperties();
        if (contents != null){
        	custProps.addAll(contents.getCustomProperties());
        }
		
		return custProps;
	}
    
    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getComponentDisplayName()
     */
    public String getComponentDisplayName() {
        return provider.getDisplayName();
    }

    /* (non-Javadoc)
     * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getComponentName()
     */
    public String getComponentName() {
        return provider.getName();
    }

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getDbPlatform()
	 */
	public String getDbPlatform() {
		return dbTypeKey.getPlatform();
	}

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getDbTypeName()
	 */
	public String getDbTypeName() {
		return dbTypeKey.getDbTypeName();
	}

	/* (non-Javadoc)
	 * @see com.ibm.bpm.db.config.metadata.AppServerMetadata#getDbVersion()
	 */
	public String getDbVersion() {
		return dbTypeKey.getVersion();
	}

    /**
     * This getter and the three after it read from providerKey as settled by init, whether it was
     * passed in or taken from the dbType.
     */
    public String getDataStoreHelperClassName(){
    	return providerKey.getDataStoreHelperClassName();
    }

    public String getProviderImplementationType(){
    	return providerKey.getImplType();
    }

    public String getProviderTemplateName(){
    	return providerKey.getTemplateName();
    }
    
	public String getProviderType(){
		return providerKey.getProviderType();
	}
	
	/**
	 * This method validates the datasource, variable and auth alias properties
	 * and returns the list of errors which are found.
	 */
	public List<DbError> validate(){

		// Copying the data source list first keeps addAll from changing the contents' own list or
		// hitting the immutable empty fallback. The merged order is data source, variables, then
		// auth alias, and JDBC provider properties are not validated.
		List<Property> dsProperties = new ArrayList<Property>(this.getDatasourceProperties());
		List<Property> vProperties = this.getVariableProperties();
		List<Property> authProperties = this.getAuthAliasProperties();
		
		dsProperties.addAll(vProperties);
		dsProperties.addAll(authProperties);
		
		return MetadataUtils.validateProperties(dsProperties, this.provider.getName()); 
	}
}
