/*
 * Turns a database design name or file into DbDesignSpecs. create(String, String) parses an
 * existing file path directly; otherwise init scans the design folder under the install root,
 * parses every design file and indexes the results and their files by lower-cased design name. The
 * name found there is then parsed again from its file, so each caller gets its own specs object.
 * create(File, String) does the parsing through DbDesignPropertiesLoaderImpl and prints the
 * loader's warnings instead of failing on them.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;
import com.ibm.bpm.db.config.utilities.CmdLineUtils;
import com.ibm.bpm.db.config.utilities.MetadataUtils;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbDesignSpecsFactoryImpl implements DbDesignSpecsFactory {
   
   
   private static String SRC_CLASS = DbDesignSpecsFactoryImpl.class.getName();
   private static Logger logger = Logger.getLogger(SRC_CLASS);
   
   /**
    * Keyed by the lower-cased dbDesign value read from each file, not by the file name.
    */
   private Map<String, DbDesignSpecs> dbDesignSpecs = new HashMap<String, DbDesignSpecs>();
   /** the file of each pattern design: create reads it again, so a caller's changes don't reach the next caller */
   private Map<String, File> dbDesignFiles = new HashMap<String, File>();
   
   /**
    * The was install root of the specs metadata xml files
    */
   private String wasHome;
   
   @Override
   public DbDesignSpecs create(String dbDesign, String wasInstallRoot) throws MetadataException {
      File file = new File(dbDesign);
      if (file.exists() && file.isFile())
         // if it is a full path to a db design spec file?
         return create(file, wasInstallRoot);
      
      init(wasInstallRoot);
      
      // The lookup ignores case: a request for "ABC" finds the entry stored under "abc".
      DbDesignSpecs specs = dbDesignSpecs.get(dbDesign.toLowerCase());
      if (specs==null)
         throw new MetadataException("DbDesignSpecs is not found for db design " + dbDesign);
      return create(dbDesignFiles.get(dbDesign.toLowerCase()), wasInstallRoot);
   }

   @Override
   public DbDesignSpecs create(String dbDesign) throws MetadataException {
      // The helper's value is kept in wasHome, which init also overwrites with each root it loads.
      if (wasHome==null)
         wasHome = WBIConfigServiceHelper.getWasHome();
      return create (dbDesign, wasHome);
   }
   
   @Override
   public Set<String> getAllDesigns(String wasInstallRoot)throws MetadataException {
      init(wasInstallRoot);
      return dbDesignSpecs.keySet();
   }

   private synchronized void init(String wasInstallRoot)throws MetadataException {
      // Rebuilds when the root is null, differs from the last loaded root (ignoring case), or
      // nothing is cached; a null root therefore rescans the folder on every call.
      if (wasInstallRoot==null || !wasInstallRoot.equalsIgnoreCase(wasHome) || dbDesignSpecs.isEmpty()) {
         dbDesignSpecs.clear();
         String specsFolder = getSpecsFileFolder(wasInstallRoot);
         List<File> files = MetadataUtils.getFilesInFolder(specsFolder);
         for (File file : files) {
            try {
               DbDesignSpecs designSpescs = create(file, wasInstallRoot);
               // When two files carry the same design name, the one processed later replaces the
               // earlier entry.
               dbDesignSpecs.put(designSpescs.getDbDesignName().toLowerCase(), designSpescs);
               dbDesignFiles.put(designSpescs.getDbDesignName().toLowerCase(), file);
               
            } catch (MetadataException e) {
               // A file that fails to parse is logged and skipped, so the other designs still
               // load.
               logger.logp(Level.SEVERE, SRC_CLASS, "init", NLSHelper.BPM_DB_MSG.getLocalizedString(new Object[] {file.getName(), e.getLocalizedMessage()}, "BPMDB.DBDESIGN.EXCEPTIONSTR10"));
            }
         }
         // Set after the loop, so a later call with the same root and a non-empty cache skips the
         // scan.
         wasHome = wasInstallRoot;
      }
   }

   @Override
   public DbDesignSpecs create(File input, String wasInstallRoot) throws MetadataException {
      if (!MetadataUtils.isDbDesignFile(input.getName()))
         throw new MetadataException("This is not a database design file. A file with extension .dbDesign is expected.");
      
      DbDesignPropertiesLoaderImpl inputProps = new DbDesignPropertiesLoaderImpl(wasInstallRoot);
      try (FileInputStream in = new FileInputStream(input)) {
         inputProps.load(in);
            
      } catch (Exception e1) {
         throw new MetadataException(e1);
      }
      // Resolves parent and master component links; links that cannot be resolved appear only as
      // printed warnings.
      DbDesignSpecs designSpescs = inputProps.getDbDesignSpecs();
      if (inputProps.getWarnings().size()>0) {
         CmdLineUtils.printAll(inputProps.getWarnings(), System.out);
      } 
      return designSpescs;
   }
   
   /**
    * This method returns the folder of the db design files
    */
   private String getSpecsFileFolder(String wasInstallRoot) throws MetadataException {
      // For a blank root, the design location constant is returned unchanged as a relative path.
      if (wasInstallRoot==null || wasInstallRoot.trim().length()==0)
         return Constants.BPM_DB_DESIGN_LOCATION;

      File root = new File(wasInstallRoot.trim());
      if (!root.exists())
         throw new MetadataException("the specified wasHome "+wasInstallRoot+" directory is NOT found.");

      String rootPath = root.getAbsolutePath();
      // Example: a root of " /opt/was " becomes "/opt/was" plus the separator plus the design
      // location.
      return rootPath+File.separator+Constants.BPM_DB_DESIGN_LOCATION;
   }
}
