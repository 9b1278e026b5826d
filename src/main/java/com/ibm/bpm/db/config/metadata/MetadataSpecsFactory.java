package com.ibm.bpm.db.config.metadata;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.impl.MetadataSpecsFactoryImpl;

import java.util.Collection;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Convenience Factory used to create MetadataSpecs instances.
 */
public interface MetadataSpecsFactory {
    
    /**
     * Interface fields are implicitly public static final. This single factory is built when the
     * interface is first initialized and is shared by every caller.
     */
    MetadataSpecsFactory INSTANCE = new MetadataSpecsFactoryImpl();
    
   /**
    * Creates DbSpecs based on a valid specs location and wasHome pair. 
    * The real metadata schema design is specified in the specs location.
    */
    public MetadataSpecs create(String specsLocation, String wasHome) throws MetadataException;
    
   /**
    * Creates DbSpecs based solely on a valid specs location.
    * The real metadata schema design is specified in the specs location.
    */
    public MetadataSpecs create(String specsLocation) throws MetadataException;
     /**
     *  Creates DbSpecs based directly on property configuration
     * @param props
     * @return metadataspecs
     * @throws MetadataException
     */
    public MetadataSpecs create(Properties props) throws MetadataException; 
    
        /**
     *  Creates DbSpecs based directly on property configuration
     * @param props
     * @return metadataspecs
     * @throws MetadataException
     */
    public MetadataSpecs create(Map<String,String> props) throws MetadataException; 
    
   /**
    * Returns the names of all components described by the db design.
    */
    public Set<String> getAllComponents(String dbDesignSpecsLocation) throws MetadataException;

   /**
    * Creates a list of intantiated MetadataSpecs instances based on the db design xml.
    * The whole db schema design is described by the db design, its components and their metadata specs.
    */
    public Collection<MetadataSpecs> getAllSpecs(String dbDesignSpecsLocation) throws MetadataException;
    
   /**
    * Creates a list of intantiated children MetadataSpecs instances based on the db design xml.
    * The whole db schema design is described by the db design, its components and their metadata specs.
    */
    public Collection<MetadataSpecs> getAllChildSpecs(String dbDesignSpecsLocation) throws MetadataException;
    
   /**
    * Creates a MetadataSpecs instance for the specified component on the db design.
    */
    public MetadataSpecs getFromDbDesign(String dbDesignSpecsLocation, String componentName) throws MetadataException;
    
    /**
     * returns a MAP of component name as key and MetadataSpeca as value
     * @param dbDesignSpecsLocation
     * @return map of component name to its MetadataSpecs
     * @throws MetadataException
     */
    public Map<String,MetadataSpecs> getSpecsMap(String dbDesignSpecsLocation) throws MetadataException;
}
