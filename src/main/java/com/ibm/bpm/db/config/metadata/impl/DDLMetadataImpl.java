/*
 * Exposes one database type of a Provider as DDL metadata. Each constructor stores or builds the
 * Provider and then calls init, which picks the DbType: the given key or, when none is given, the
 * first key the provider offers. init also resolves the scripts directory and the DDL provider
 * name once, and a non-blank value on the DbType wins over the provider-level value. The getters
 * then answer from these resolved fields, from the DbType's key, or straight from the Provider,
 * and validate checks the DbType's database properties.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DDLMetadata;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbTypeContents;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * 
 * The implementation of DDLMetadata interface.
 * 
 */
public class DDLMetadataImpl implements DDLMetadata {
   private Provider provider;
   private DbTypeKey dbTypeKey;
   private DbType dbType;
   private String scriptsDir;
   private String ddlProvider;
   private Element providerElement;
   
   public DDLMetadataImpl (Provider _provider) throws MetadataException {
      this.provider = _provider;
      init();
   }
   
   public DDLMetadataImpl (Provider _provider, DbTypeKey _dbTypeKey) throws MetadataException {
      this.provider = _provider;
      this.dbTypeKey = _dbTypeKey;
      init();
   }
   
   public DDLMetadataImpl (Element _providerElement) throws MetadataException {
      this.providerElement = _providerElement;
      this.provider = new Provider(providerElement);
      init();
   }
   
   private void init () throws MetadataException {
      if (dbTypeKey==null) {
         Set<DbTypeKey> keys = provider.getKeys();
         if (keys.isEmpty())
            throw new MetadataException("No dbType defined for "+provider.getName());
         // With no key given, whichever key the set's iterator yields first is used, so with
         // several keys the choice follows the set's iteration order.
         dbTypeKey = keys.iterator().next();
      }
      dbType = provider.getDbType(dbTypeKey);
      if (dbType==null)
         throw new MetadataException("No dbType defined for "+provider.getName()+" and key "+dbTypeKey);
      // Replaces the requested key with the stored type's own key, so getDbPlatform, getDbTypeName
      // and getDbVersion report what the DbType holds.
      dbTypeKey = dbType.getKey();
      
      scriptsDir = provider.getScriptsDir()==null? null : provider.getScriptsDir().trim();
      String dbScriptsDir = dbType.getScriptsDir();
      // Example: a provider dir of " base " and a DbType dir of " " gives "base", while a DbType
      // dir of " x " gives "x".
      if (dbScriptsDir!=null && dbScriptsDir.trim().length()!=0)
         scriptsDir = dbScriptsDir.trim();
      
      // Same precedence as the scripts directory: when the DbType value is null or blank, the
      // provider value is used trimmed, or null if the provider has none.
      String dbDdlProvider = dbType.getDdlProvider();
      if (dbDdlProvider!=null && dbDdlProvider.trim().length()!=0)
         ddlProvider = dbDdlProvider.trim();
      else
         ddlProvider = provider.getDdlProvider()==null? null : provider.getDdlProvider().trim();
   }

   @Override
   public String getComponentDisplayName() {
      return provider.getDisplayName();
   }

   @Override
   public String getComponentName() {
      return provider.getName();
   }

   @Override
   public List<Property> getDatabaseProperties() {
      DbTypeContents contents = dbType.getDatabaseObjects();
      if (contents!=null) {
         return contents.getProperties();
      }
      // A type with no database objects yields an empty immutable list, so validate receives no
      // properties to check.
      return Collections.emptyList();
   }

   @Override
   public String getDbPlatform() {
      return dbTypeKey.getPlatform();
   }

   @Override
   public String getDbTypeName() {
      return dbTypeKey.getDbTypeName();
   }

   @Override
   public String getDbVersion() {
      return dbTypeKey.getVersion();
   }

   @Override
   public String getDdlProvider() {
      return ddlProvider;
   }

   @Override
   public String getScriptsDir() {
      return scriptsDir;
   }

   @Override
   public List<DbError> validate() {
      List<Property> dbConfigProperties = getDatabaseProperties();
      return MetadataUtils.validateProperties(dbConfigProperties, provider.getName());
   }
   
  /**
   * set the target location for adhoc use, not exposed in public API
   * @param scriptsDir the scriptsDir to set
   */
   public void setScriptsDir(String scriptsDir) {
      // Overwrites the value resolved in init, and the new value is not trimmed.
      this.scriptsDir = scriptsDir;
   }
}
