package com.ibm.bpm.db.config.ddl.providers.base;

import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.DBddlMetaDataException;
import com.ibm.bpm.db.config.exceptions.DBddlProviderException;
import com.ibm.bpm.db.config.exceptions.DBddlScriptsException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Generates DDL by replacing delimiter-marked placeholders in every template script with the
 * metadata property values.
 */
public abstract class TemplateDDLProviderBase extends DDLProviderBase {
  // delimiter for search replace
  String delimiter = "@";

  // file type for scripts file
  String scriptsExtension = null;

  // get the scripts to be processed
  public List<File> getScripts(String scriptsDir) throws DBddlScriptsException {
    List<File> files = DbGeneratorUtils.getFilesInFolder(scriptsDir, true);

    // An empty folder fails here, so generateDDL never reports success without writing any script.
    if (files.size() == 0) {
      throw new DBddlScriptsException(
          "The folder contains NO script files.");
    }
    return files;
  }

  // process the template to generate the ddl
  // It process all the scripts in a folder by doing
  // search and replacement based on the metadata
  @Override
  public void generateDDL() throws DBddlException {
    if (metadata == null)
      throw new DBddlProviderException(
          "the metadata is NOT set by ddl generator.");

    String templatesDir = metadata.getScriptsDir();

    if (templatesDir == null || templatesDir.trim().length() == 0)
      throw new DBddlMetaDataException(
          "The template scripts folder is not provided.");

    // Trimmed before environment expansion so surrounding spaces do not end up in the resolved
    // path.
    templatesDir = templatesDir.trim();
    try{   
       templatesDir = DbGeneratorUtils.replaceEnvVar(templatesDir);
    }catch(Exception e){
	    // Any failure of the expansion is wrapped, so callers only ever see DBddlException from
	    // this step.
	    throw new DBddlException(e);
    }
    // all the script files in the templates directory
    List<File> templateScripts = getScripts(templatesDir);

    // target directory
    String outputDir = getOutputDir();

    List<Property> dbProperties = metadata.getDatabaseProperties();
    Map<String, String> pairs = MetadataUtils.getKeyValuePairs(dbProperties);

    // The output folder was resolved once above, so all scripts go to the same folder with the
    // same pairs and delimiter.
    for (File inputFile : templateScripts) {
      DbGeneratorUtils.replace(inputFile, outputDir, pairs, delimiter);
    }
  }

  // validate a ddl folder or the output folder
  // scriptsDir = null, validate default output dir
  // scriptsDir = anything , verify scriptsDir
  @Override
  public List<String> validateDDL(String scriptsDir) throws DBddlException {
    // A null folder means this provider's own output folder, which may be derived from metadata at
    // this point.
    if (scriptsDir == null)
      // get the value the value has been set.
      scriptsDir = getOutputDir();

    return DbGeneratorUtils.validateDDL(scriptsDir, delimiter,
        Constants.COMMENT_INDICATORS);
  }

  public String getDelimiter() {
    return delimiter;
  }

  public void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }

  public String getScriptsExtension() {
    return scriptsExtension;
  }

  public void setScriptsExtension(String scriptsExtension) {
    this.scriptsExtension = scriptsExtension;
  }
}
