package com.ibm.bpm.db.config.ddl.providers.impl;

import com.ibm.bpm.db.config.ddl.providers.base.DDLProviderBase;
import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.DBddlProviderException;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.utilities.ConsoleIntercepter;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.bpm.db.config.utilities.NoExitSecurityManager;
import com.ibm.ws.sib.msgstore.persistence.DDLGenerator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Runs the SIB DDLGenerator in this process and captures its standard output into an SQL file.
 */
public class SibMeDDLProvider extends DDLProviderBase {
  String outputFileSufix = ".sql";
  // output file name for ddl
  // override any value from metadata.
  String outputFileName = null;
  // security manager to catch system exit
  SecurityManager noExitSecurityMgr = null;
  SecurityManager currentSeurityMgr = null;

  String outFilePrefix = "createSIBSchema";

  /**
   * The security manager is saved at construction, not per run, and is restored after every
   * generateDDL.
   */
  public SibMeDDLProvider() {
    noExitSecurityMgr = new NoExitSecurityManager();
    currentSeurityMgr = System.getSecurityManager();
  }

  // call sib ddl generator class
  // ddl info will print to std output
  public void generateDDL() throws DBddlException {
    if (metadata == null)
      throw new DBddlProviderException(
          "the metadata is NOT set by ddl generator.");

    // Throws NullPointerException if the metadata has no type name.
    String system = (metadata.getDbTypeName()).toLowerCase();

    String platform = (metadata.getDbPlatform());

    String version = (metadata.getDbVersion());

    List<Property> dbProperties = metadata.getDatabaseProperties();

    Map<String, String> pairs = MetadataUtils.getKeyValuePairs(dbProperties);

    // remove space for sql server
    if (system.equalsIgnoreCase ("SQL Server"))
    {
      // system is already lowercase here, so "SQL Server" becomes "sqlserver".
      system = system.replace(" ","");
    }
    pairs.put("system", system);

    if (platform != null && platform.trim().length() != 0) {
      // the sib code does not handle these specific value
      if (platform.equalsIgnoreCase("distributed"))
        platform = "unix";
      else if (platform.equalsIgnoreCase("zOS"))
      {
        // Only bare "8" and "9" are widened; other zOS versions pass through unchanged.
        if ("8".equals(version))
        {
          version = "8.1";
        }
        else if("9".equals(version))
        {
          version = "9.1";
        }
      }
      pairs.put("platform", platform.toLowerCase());
    }

    // default version for oracle
    if ((version == null || version.trim().length() == 0) && system.equalsIgnoreCase("Oracle"))
    {
      version = "11g";
    }
    
    // version may still be null here; the loop below then leaves it out of the arguments.
    pairs.put("version", version);

    // array for calling generator main class
    String[] args = new String[pairs.size() * 2];
    int i = 0;
    for (Map.Entry<String, String> entry : pairs.entrySet()) {
      // empty value
      if (entry.getValue() == null || entry.getValue().trim().length() == 0)
        continue;

      args[i] = "-" + entry.getKey();
      i++;
      args[i] = entry.getValue();
      i++;
    }

    // short array
    if (args.length > i) {
      String[] args2 = new String[i];
      for (int j = 0; j < i; j++)
        args2[j] = args[j];
      args = args2;
    }

    // redirect output from console to output stream
    // this also hide information messages
    ConsoleIntercepter consoleCapture = new ConsoleIntercepter();

    try {
      String outputDir = getOutputDir();
      String outputFile = getOutputFileName();
      File dir = new File(outputDir);
      if (!dir.exists())
        dir.mkdirs();

      File file = new File(dir.getAbsolutePath() + File.separator
          + outputFile);
      FileOutputStream fileOut = new FileOutputStream(file);
      // redirect "out" stream to file
      if (system.equalsIgnoreCase("db2") && "zOS".equalsIgnoreCase(platform))
      {
        consoleCapture.setOut(fileOut, "ASCII");
      }
      else
      {
        consoleCapture.setOut(fileOut);
      }

      // prevent the generator's exit call from ending the process
      System.setSecurityManager(noExitSecurityMgr);

      // The redirect and the security manager swap are both undone in finally, whatever the
      // generator does.
      consoleCapture.redirectstdout();
      // run the ddl generator
      // need to catch exit status

      DDLGenerator.main(args);

      fileOut.close();
    } catch (NoExitSecurityManager.AbnormalExitException aee) {
      // An abnormal exit from the generator becomes a DBddlException; a normal exit counts as
      // success.
      throw new DBddlException(aee);
    } catch (NoExitSecurityManager.NormalExitException nee) {
      // normal exit of the generator, nothing to do
    } catch (FileNotFoundException e) {
      throw new DBddlException(e);
    } catch (IOException e) {
      throw new DBddlException(e);
    } finally {
      // set "out" stream back to stdout
      consoleCapture.reset(); // set security manager back to current manager
      System.setSecurityManager(currentSeurityMgr);
    }
  }

  @Override
  public List<String> validateDDL(String scriptsDir) throws DBddlException {
    if (scriptsDir == null)
      // get the value the value has been set.
      scriptsDir = getOutputDir();

    return null;
  }

  /**
   * The name is computed once and cached, so setting dbCompName afterwards does not change it.
   */
  public String getOutputFileName() {
    if (outputFileName != null)
      return outputFileName;

    outputFileName = convertOutputFileName();

    return outputFileName;
  }

  // force to set override output file name
  public void setOutputFileName(String outputFileName) {
    this.outputFileName = outputFileName;
  }

  // create SQL file name based on component name
  private String convertOutputFileName() {
    String result = null;

    // Without a component name the file is createSIBSchema.sql.
    if (dbCompName == null) {
      result = outFilePrefix + outputFileSufix;
      return result;
    }

    // dbCompName has format of BPM_ME , WBI_CEI
    // cut BPM_ or WBI_ in the front.
    String suffix = dbCompName;
    // Example: BPM_ME gives ME and createSIBSchema_ME.sql; BPM_ME_DB gives MEDB after underscores
    // are removed.
    if (suffix.startsWith("WBI_") || suffix.startsWith("BPM_"))
      suffix = suffix.substring(4);

    // remove _
    suffix = suffix.replace("_", "");

    result = outFilePrefix + "_" + suffix + outputFileSufix;

    return result;
  }

}
