package com.ibm.bpm.db.config.metadata;

import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.impl.Provider;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Encapsulates all of the database specific meta-data for all of the database
 * types that WBI supports. This class also provides a number of helper methods
 * to get the desired meta-data based on the type of database that the user
 * requires.
 */
public interface MetadataSpecs extends DbSpecs {
    /**
     * Identifying name of the component these specs describe, as opposed to the label returned by
     * getComponentDisplayName.
     */
    public String getComponentName();

    /**
     * Human-readable label for the component; it is separate from getComponentName, so the two can
     * differ.
     */
    public String getComponentDisplayName();

    /**
     * @return  Set that contains the supported database types.
     *          It contains DbTypeKey instances.
     */
    public Set<DbTypeKey> getSupportedDbTypes();

    /**
     * To be used if the specs needs to be specific to a database type
     * @param dbKey    the database type to be associated with these meta-data
     *                 specs
     * @throws MetaDataKeyException The database type is not supported by the
     * specs definition
     */
    public void setDbTypeKey(DbTypeKey dbKey) throws MetaDataKeyException;

    /**
     * Gets the dbTypeKey
     * @return dbTypeKey Db Type Key
     */
    public DbTypeKey getDbTypeKey();

    /**
     * Gets the set of supported database providers.
     * @return set of supported database providers
     */
    public Set<DbProviderKey> getSupportedDbProviders();

   /**
     * To be used if the specs needs to be specific to a database provider
     * @param dbKey    the database provider to be associated with these
     *                 meta-data specs
     * @throws MetaDataKeyException The database provider is not supported by the
     * specs definition
     */
    public void setDbProviderKey(DbProviderKey dbKey) throws MetaDataKeyException;
    
    /**
     * Gets the dbProviderKey
     * @return dbProviderKey Db Provider Key
     */
    public DbProviderKey getDbProviderKey();
    
    /**
     * Returns the list of objects that encapsulates the required database schema
     * related information.
     */
    public List<Property> getDatabaseSpecs() throws MetadataException;

    /**
     * Returns the list of objects that encapsulates the required JDBC and
     * connection pool metadata in an application server related information.
     */
    public List<Property> getAppServerSpecs() throws MetadataException;


    /**
     * Returns the Provider for the new specs model.
     */
    public Provider getProvider();

    /**
     * Writes the spec in the stream.
     * @throws MetadataException
     */
    public void writeMetadata(OutputStream os)  throws MetadataException;

    /**
     * Initializes this specs from the given specs.
     */
    public void cloneInit(MetadataSpecs metaSpecs) throws MetadataException;

    /**
     * Impl spec only.
     */
    public void update(Map<String,String> override) throws MetadataException;

    /**
     * Impl spec only.
     */
    public MetadataSpecs clone();

    /**
     * Gets JNDI name from specified database spec.
     */
    public String getJNDIName() throws MetadataException;

    /**
     * Get the specified component value from this metadataSpecs
     *
     */
    public String getComponentProperty(String property) throws MetadataException;

    /**
     * Checks if this metadataSpecs knows about thec property. By default metadata spec is able to retrieve all properties 
     * of this component. However custom metadata spec impls may delegate component property retrieval to the master comp.
     *
     */
    public boolean hasComponentProperty(String property);
    
    /**
     * Used to set the DDL output dir to a different path than the
     * ddl dir indicated in the xml
     *
     */
    public void setDDLOutputDir(String path);
    /**
     * Get the ddl output dir specified
     *
     */
    public String getDDLOutputDir();
}
