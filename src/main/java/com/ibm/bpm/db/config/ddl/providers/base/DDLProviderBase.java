package com.ibm.bpm.db.config.ddl.providers.base;

import com.ibm.bpm.db.config.ddl.providers.DDLProvider;
import com.ibm.bpm.db.config.metadata.DDLMetadata;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;

public abstract class DDLProviderBase implements DDLProvider {
  // metadata set by ddl generator before generate ddl
  protected DDLMetadata metadata;

  // output folder, derived from the metadata key string when not set
  protected String outputDir = null;

  protected String dbCompName = null;

  public DDLMetadata getMetadata() {
    return metadata;
  }

  /**
   * Derives the folder from the metadata key string once and caches it, so a later setMetadata
   * does not change an already cached folder.
   */
  public String getOutputDir() {
    if (outputDir != null)
      return outputDir;

    // default output folder from the metadata key string
    outputDir = DbGeneratorUtils.getKeyString(metadata);

    return outputDir;
  }

  public void setMetadata(DDLMetadata metadata) {
    this.metadata = metadata;
  }

  /**
   * Setting null makes the next getOutputDir derive the folder from metadata again.
   */
  public void setOutputDir(String outputDir) {
    this.outputDir = outputDir;
  }

  @Override
  public void setDbCompName(String dbCompName) {
    this.dbCompName = dbCompName;
  }

  @Override
  public String getDbCompName() {
    return this.dbCompName;
  }
}
