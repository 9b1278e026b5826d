/*
 * Checks that the directory given as the JDBC driver class path exists and holds every driver JAR
 * that the selected database type needs; otherwise it sets an error message and returns false.
 * runValidator reads the path and expands the install-root placeholder. It then asks
 * getJDBCDriverJars for the JAR names of the type and removes each one that exists as a file, so
 * whatever is left in the list is what is missing. The check is skipped for non-top-level
 * templates and for migration target profiles.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbJDBCClasspathValidator extends GenericValidator implements ProfileConstants {

    static public final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2010, 2011.\n\n";
    
    private static final Logger LOGGER = LoggerFactory.createLogger(DbJDBCClasspathValidator.class);
    private static final String CLASSNAME = DbJDBCClasspathValidator.class.getSimpleName();


    @Override
    public boolean doIRun() {
        // Do not execute validator on embedded or secondary targets.
        if (BPMProfileUtils.currentTemplateIsNotTopLevel()) {
            return false;
        }
        // Do not execute validator on migration target profiles.
        if (BPMProfileUtils.isMigrationTargetProfile()) {
            return false;
        }
            
        return true;
    }

    @Override
    public boolean allowEmptyString() {return true;}

    @Override
    public boolean runValidatorDisconnected() throws Exception {
        // The check only inspects the file system, so the disconnected path runs exactly the same
        // logic.
        return runValidator();
    }

    @Override
    public boolean runValidator() {
        try

        {
            boolean success = true;
            String dbJDBCDriverClasspath;

            dbJDBCDriverClasspath = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), true);

            // A missing property is not an error: with no class path set, success stays true and
            // nothing is checked.
            if ( dbJDBCDriverClasspath != null )
            {
                // Replaces the literal ${WAS_INSTALL_ROOT} placeholder with the was.install.root
                // system property, so ${WAS_INSTALL_ROOT}/jdbcdrivers/DB2 resolves to a path under
                // the install root before the directory test.
                File driverDir = new File(dbJDBCDriverClasspath.replace("${WAS_INSTALL_ROOT}",
                                                                        System.getProperty("was.install.root")));

                // The path must be both absolute and an existing directory, so a relative path is
                // rejected even if it exists relative to the working directory.
                if (driverDir.isDirectory() && driverDir.isAbsolute() )
                {
                    String dbType = BPMProfileUtils.getProperty("dbType", false);

                    // The returned list is a new mutable ArrayList, which the loop below needs
                    // because it removes found entries from it.
                    List<String> driverFiles = getJDBCDriverJars(dbType);

                    for (Iterator<String> i = driverFiles.iterator(); i.hasNext(); ) {
                        // Note: iterator.remove() fails if we modify the list
                        //       elsewhere, e.g. driverFiles.remove(jarname)
                        File jar = new File(driverDir, i.next());
                        // Example: for DB2_DATASERVER the list starts as db2jcc4.jar and
                        // db2jcc_license_cu.jar; if only db2jcc4.jar is a file in driverDir,
                        // db2jcc_license_cu.jar is left as the single missing entry.
                        if ( jar.isFile() )
                        {
                            LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "Found JDBC driver Jar: " + jar);
                            i.remove();
                        }
                    }

                    // An unrecognized dbType gives an empty list, so this test is false and the
                    // validator passes; only the SEVERE log in getJDBCDriverJars records that
                    // case.
                    if ( driverFiles.size() != 0 )
                    {
                        LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "Required JDBC driver " +
                                    "Jars not found: " + driverFiles);
                        // The message gets the class path as entered, before placeholder
                        // expansion, and the bracketed list of missing JAR names.
                        sErrorMessage
                            = BPMProfileUtils.getErrorMessage("DbJDBCClasspathValidator.MissingJDBCDriverJars",
                                                              new String[]
                                                                  { dbJDBCDriverClasspath,
                                                                    driverFiles.toString()});
                        
                        success = false;
                    }
                }
                else
                {
                    LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "Invalid JDBC driver class path: "
                                + dbJDBCDriverClasspath);
                    sErrorMessage = BPMProfileUtils.getErrorMessage("DbJDBCClasspathValidator.InvalidJDBCClasspath",
                                                                    dbJDBCDriverClasspath);
                    success = false;
                }
            }

            return success;
        }
        catch ( LinkageError xcpt) {
            throw new RuntimeException(xcpt);
        }
        
    }

    /**
     * Maps a dbType to the JAR file names that must be in the driver directory. Literal type names
     * match case-insensitively, and DB2 for z/OS and Oracle variants are recognized through
     * WBIDBKeysHelper. Any other type gets an empty list and a SEVERE log entry.
     */
    private List<String> getJDBCDriverJars(String dbType)
    {
        ArrayList<String> driverJars = new ArrayList<String>();

        if ( "DB2_UNIVERSAL".equalsIgnoreCase(dbType) )
        {
            Collections.addAll(driverJars, "db2jcc.jar", "db2jcc_license_cu.jar");
        }
        else if ( "DB2_DATASERVER".equalsIgnoreCase(dbType) )
        {
            Collections.addAll(driverJars, "db2jcc4.jar", "db2jcc_license_cu.jar");
        }
        else if ( "DB2UDBISERIES_NATIVE".equalsIgnoreCase(dbType) )
        {
            Collections.addAll(driverJars, "db2_classes.jar");
        }
        else if ( WBIDBKeysHelper.isDB2zOS(dbType) )
        {
            Collections.addAll(driverJars, "db2jcc.jar", "db2jcc_license_cisuz.jar");
        }
        else if ( "MSSQLSERVER_DATADIRECT".equalsIgnoreCase(dbType) )
        {
            Collections.addAll(driverJars, "sqlserver.jar");
        }
        else if ( "MSSQLSERVER_MICROSOFT".equalsIgnoreCase(dbType) )
        {
            Collections.addAll(driverJars, "sqljdbc4.jar");
        }
        else if ( WBIDBKeysHelper.isOracle(dbType) )
        {
            Collections.addAll(driverJars, "ojdbc6.jar");
        }
        
        if ( driverJars.size() == 0 )
        {
            LOGGER.logp(Level.SEVERE, CLASSNAME, "getJDBCDriverJars",
                        "Unrecognized combination of dbType=" + dbType + ".");
        }
        else
        {
            LOGGER.logp(Level.INFO, CLASSNAME, "getJDBCDriverJars",
                        "Checking the following driver JARs for dbType=" + dbType + ": " + driverJars);
        }

        return driverJars;
    }
}
