package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * DbCompMetadataSpecsImpl basic information for a db database component design.
 * the information will be used in dbDesign specifications for generating the database scripts.
 * 
 *
 */
public class DbCompMetadataSpecsImpl implements DbCompMetadataSpecs {
   MetadataSpecs metadataSpecs;
   
   String dbInstanceName;
   String dbCompType;
   
   /**
    *  Use the parent DbCompDesign to initialize this specs instance.
    */
   DbCompMetadataSpecs parent;
   
   /**
    * Use the masterComp DbCompDesign property definitions for missing properties.
    * However, the unique names of the database changes.
    */
   DbCompMetadataSpecs masterComp;
   
   /**
    * The variables defined for the default design file to override the corresponding properties
    * in this component specification file.
    */
   Map<String, String> variables = Collections.emptyMap();
   
   /**
    * Defaults for properties that are missing from component specs xml file.
    */
   Map<String, String> propDefaults = Collections.emptyMap();
   
   /**
    * Construct when we already have the details that is needed to load the dbDesign file
    */
   public DbCompMetadataSpecsImpl (String dbInstanceName, MetadataSpecs metadataSpecs) {
      this.metadataSpecs = metadataSpecs;
      this.dbInstanceName = dbInstanceName;
      this.dbCompType = metadataSpecs.getComponentName();
   }

   /**
    * Constructor if we only have information to load the dbDesign
    * @throws MetadataException 
    */
   public DbCompMetadataSpecsImpl (String dbInstanceName, String compType, String wasInstallRoot) throws MetadataException {
      this.dbInstanceName = dbInstanceName;
      this.dbCompType = compType;
      this.metadataSpecs = MetadataSpecsFactory.INSTANCE.create(compType, wasInstallRoot);
   }
   /**
    * @return the instanceName
    */
   public String getDbInstanceName() {
      return dbInstanceName;
   }

   /**
    * @return the parent
    */
   public DbCompMetadataSpecs getParent() {
      return parent;
   }

   /**
    * @return the masterComp
    */
   public DbCompMetadataSpecs getMasterComponent() {
      return masterComp;
   }

   /**
    * @return the variables
    */
   public Map<String, String> getVariables() {
      return variables;
   }

   /**
    * @return the propDefaults
    */
   public Map<String, String> getDefaults() {
      return propDefaults;
   }

   /**
    * @param dbInstanceName the dbInstanceName to set
    */
   public void setDbInstanceName(String dbInstanceName) {
      this.dbInstanceName = dbInstanceName;
   }

   /**
    * @return the database component type/name
    */
   public String getDbComponentType() {
      return dbCompType;
   }
   
   /**
    * @param type the dbCompType to set
    */
   public void setDbComponentType(String type) {
      this.dbCompType = type;
   }

   /**
    * @param parent the parent to set
    */
   public void setParent(DbCompMetadataSpecs parent) {
      this.parent = parent;
   }

   /**
    * @param masterComp the masterComp to set
    */
   public void setMasterComponent(DbCompMetadataSpecs masterComp) {
      // masterComp and both instance names must be non-null. A master with this component's own
      // name (ignoring case) is dropped, since getMetadataSpecs() would otherwise call itself
      // without end.
      if (masterComp.getDbInstanceName().equalsIgnoreCase(getDbInstanceName()))
         this.masterComp = null;
      else
         this.masterComp = masterComp;
   }

   /**
    * @param varMap the variables to set
    */
   public void setVariables(Map<String, String> varMap) {
      this.variables = varMap;
   }
   
   public void addVariable (String name, String value) {
      // An empty map, whether the initial immutable one or an empty one from setVariables, is
      // replaced by a new HashMap. A non-empty map is added to in place.
      if (variables.isEmpty())
         variables = new HashMap<String, String>();
      variables.put(name, value);
   }

   /**
    * @param name the property name of the default
    * @param value the default value
    */
   public void addDefault (String name, String value) {
      // Same replace-on-empty rule as addVariable.
      if (propDefaults.isEmpty())
         propDefaults = new HashMap<String, String>();
      propDefaults.put(name, value);
   }
   
   /* (non-Javadoc)
    * @see com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs#getMetadataSpecs()
    */
   @Override
   public MetadataSpecs getMetadataSpecs() throws MetadataException {
      
      // A parent always wins. The master is used only when this component's own specs have no db
      // type key. Otherwise the specs are re-initialised from nothing, so they are rebuilt on
      // every call.
      if (parent!=null) {
         MetadataSpecs parentSpecs = parent.getMetadataSpecs();
         cloneInitFrom(parentSpecs);
      } else if (masterComp!=null && metadataSpecs.getDbTypeKey()==null) {
         MetadataSpecs masterSpecs = masterComp.getMetadataSpecs();
         cloneInitFrom(masterSpecs);
      } else {
         // in the case there is no parent or master component is set
         // get the MetadataSpecs for this component type;
         // and also in the case of not  getting metadataSpecs of master comp., we make sure that our own metaSpecs doesn't have it;
         metadataSpecs.cloneInit(null);
      }
      
      // Defaults are applied before variables, so a variable naming the same property leaves its
      // own value.
      updateDefaults2DbConfig ();
      updateDefaults2DbRuntime ();

      if (!variables.isEmpty()) {
         for (Entry<String, String> entry : variables.entrySet()) {
            // A variable goes into the database specs only when a db type key is set, and into the
            // app-server specs only when a provider key is set. It can land in both.
            if (metadataSpecs.getDbTypeKey()!=null)
               MetadataUtils.updateProperty(metadataSpecs.getDatabaseSpecs(), entry.getKey(), entry.getValue());
            if (metadataSpecs.getDbProviderKey()!=null)
               MetadataUtils.updateProperty(metadataSpecs.getAppServerSpecs(), entry.getKey(), entry.getValue());
         }
      }
      
      return metadataSpecs;
   }
   
   /**
    * Both keys are copied from the source. If the type key is refused, it is retried with the same
    * name and platform and an empty version. If the retry or the provider key is refused, the
    * provider key stays uncopied, but cloneInit still runs.
    */
   private void cloneInitFrom (MetadataSpecs metaSpecs) throws MetadataException {
      try {
         try {
            metadataSpecs.setDbTypeKey(metaSpecs.getDbTypeKey());
         } catch (MetaDataKeyException mde) {
            // platform was not initialized, the db type key is still valid.
            DbTypeKey parentKey = metaSpecs.getDbTypeKey();
            metadataSpecs.setDbTypeKey(new DbTypeKey(parentKey.getDbTypeName(), parentKey.getPlatform(), ""));
         }
         metadataSpecs.setDbProviderKey(metaSpecs.getDbProviderKey());
      } catch (MetaDataKeyException mke) {
         // not both keys were initialized
      }
      // do not also set parent/master comp, then the property name for master comp will not be same with the master component.
      metadataSpecs.cloneInit(metaSpecs);
   }

   /**
    * @param metadataSpecs the metadataSpecs to set
    */
   public void setMetadataSpecs(MetadataSpecs metadataSpecs) {
      this.metadataSpecs = metadataSpecs;
   }

   /* (non-Javadoc)
    * @see com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs#specsLocation()
    */
   @Override
   public String specsLocation() {
      return Constants.BPM_DB_DESIGN_LOCATION;
   }
   
   public String toString () {
      return "dbInstanceName="+dbInstanceName+"; dbCompType="+dbCompType+"; variables="+variables+"; defaults="+propDefaults+"; parent="+(parent!=null? parent.getDbInstanceName() : "")+"; masterComp="+(masterComp!=null? masterComp.getDbInstanceName() : "");
   }

   /* (non-Javadoc)
    * @see com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs#validate()
    */
   @Override
   public List<DbError> validate() {
      // Never throws: a MetadataException becomes a single "[Error]" entry. Every error's owner is
      // "type.instance", e.g. type A with instance a1 gives "A.a1".
      try {
         MetadataSpecs metaSpecs = getMetadataSpecs();
         List<DbError> errs = metaSpecs.validate();
         // Variables are checked only when the specs themselves validated cleanly. The list from
         // validate() must be modifiable for addAll.
         if (errs.size()==0) {
            // if no errors were returned by validate(), validate the variables
            List<DbError> errs2 = updateVariables2Specs();
            errs.addAll(errs2);
         }
         
         // here we update the owner by adding instance name into it.
         for (DbError err : errs) {
            err.setOwner(dbCompType+"."+dbInstanceName);
         }
         
         return errs;
         
      } catch (MetadataException e) {
         List<DbError> errs = new LinkedList<DbError>();
         errs.add(new DbErrorImpl("[Error]", dbCompType+"."+dbInstanceName, "", e.getMessage()));
         return errs;
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs#updateVariables2Specs()
    */
   @Override
   public List<DbError> updateVariables2Specs() throws MetadataException {
      List<DbError> errs = new LinkedList<DbError>();
      // With no db type key, nothing is checked and the list is empty.
      if (metadataSpecs.getDbTypeKey()==null)
         // if the component is common db/was
         return errs;
      
      for (Entry<String, String> entry : variables.entrySet()) {
         boolean updated1=false, updated2=false;
         if (metadataSpecs.getDbTypeKey()!=null)
               updated1 = MetadataUtils.updateProperty(metadataSpecs.getDatabaseSpecs(), entry.getKey(), entry.getValue());
         if (metadataSpecs.getDbProviderKey()!=null)
            updated2 = MetadataUtils.updateProperty(metadataSpecs.getAppServerSpecs(), entry.getKey(), entry.getValue());
         
         // A warning is raised only when a provider key is also set and neither specs took the
         // variable. With only the type key set, a failed update passes silently.
         if (!updated1 && metadataSpecs.getDbTypeKey()!=null && !updated2 && metadataSpecs.getDbProviderKey()!=null)
            errs.add(new DbErrorImpl("[Warning]", dbCompType+"."+dbInstanceName, entry.getKey(), "This variable can not be updated in " + metadataSpecs.getDbTypeKey()));
      }
      
      return errs;
   }

   /* (non-Javadoc)
    * @see com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs#updateDefaults2DbConfig()
    */
   @Override
   public void updateDefaults2DbConfig() throws MetadataException {
      // Applies defaults only when a db type key is set; updateDefaults2DbRuntime does the same
      // for the provider key.
      if (metadataSpecs.getDbTypeKey()!=null && !propDefaults.isEmpty()) {
         for (Entry<String, String> entry : propDefaults.entrySet()) {
            MetadataUtils.updateProperty(metadataSpecs.getDatabaseSpecs(), entry.getKey(), entry.getValue(), true);
         }
      }
   }
   
   public void updateDefaults2DbRuntime() throws MetadataException {
      if (metadataSpecs.getDbProviderKey()!=null && !propDefaults.isEmpty()) {
         for (Entry<String, String> entry : propDefaults.entrySet()) {
            MetadataUtils.updateProperty(metadataSpecs.getAppServerSpecs(), entry.getKey(), entry.getValue(), true);
         }
      }
   }
}
