/*
 * Contract for a DDL provider: callers set the metadata, output folder and component name, then
 * call generateDDL. validateDDL checks a scripts folder and returns a list of strings.
 */
package com.ibm.bpm.db.config.ddl.providers;

import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.metadata.DDLMetadata;

import java.util.List;

public interface DDLProvider {
  public void generateDDL() throws DBddlException;

  public void setOutputDir(String outputDir);

  public String getOutputDir();

  public void setMetadata(DDLMetadata metadata);

  public DDLMetadata getMetadata();

  public List<String> validateDDL(String sciptsDir) throws DBddlException;

  public void setDbCompName(String dbCompName);

  public String getDbCompName();
}
