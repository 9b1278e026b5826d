/*
 * Holds the English text for a database design command-line tool and its admin commands as a fixed
 * key-to-text table that the standard resource bundle lookup reads. A caller asks the bundle for a
 * key such as BPMDB.DBDESIGN.INFOSTR9 and gets back the matching text. ListResourceBundle calls
 * getContents once per bundle instance, copies the pairs into its own map, and answers lookups
 * from that map. Some texts carry numbered placeholders like {0}, {1} and {2}. The bundle returns
 * these unfilled, so the caller has to substitute the arguments, for example with
 * java.text.MessageFormat. Keys fall into three groups: usage text (HELPSTR), interactive prompts
 * and status lines (INFOSTR), and admin command and parameter descriptions (BPMDB_ prefix).
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * This is where the help text for the command and parameters belong.
 */
public class BpmDbPIINonMessages extends ListResourceBundle {

    /**
     * @return The array of message text pairs.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every bundle instance sees
        // the same pairs. The static initializer has already filled the array by the time any
        // instance can call this, even though the field is declared below the method.
        // ListResourceBundle reads each row as element 0 = key and element 1 = value. It throws
        // NullPointerException while loading if either one is null, and when a key is repeated the
        // later row overwrites the earlier one.
        return resources;
    }

    /**
     * Each row is a two-element pair of key and display text, and both must be Strings to be
     * fetched with getString. Placeholder numbers in a text have to match the order of the
     * arguments the caller passes. For example, INFOSTR37 expects the component name as {0}, its
     * status word as {1} (such as the INFOSTR35 or INFOSTR36 text) and a remaining count as {2}.
     * Texts that end in a space or colon, such as the INFOSTR25 to INFOSTR28 tags, are printed in
     * front of other output, so keep their trailing characters when editing. The trailing
     * $NON-NLS-1$ markers only tell Eclipse tooling that the key literal on that line is not to be
     * externalized, and they have no effect at runtime. Answer texts like INFOSTR18.ANSWER.YES are
     * values that input gets compared against, so changing them changes what the user has to type.
     */
    private static final Object[][] resources = {
        { "BPMDB.DBDESIGN.HELPSTR1", "usage: DbDesignGenerator [options]" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR2", "create database design from a database design pattern or database specs. Without an option, the command will be running interactively."},//$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR4", "display help info."}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR5", "db_design_file_name"},//$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR6", "edit the specified database design file (e.g. *.dbDesign, *.properties)." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR7", "db_design_file | db_scripts_output_directory" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR8", "when a db_design_file is given, validation will be done on the specified database design file based on the database specs. When a db_scripts_output_directory is given, the database scripts in the specified directory will be validated. Currently only scripts generated from template ddl generator can be validated." },  //$NON-NLS-1$
        { "BPMDB.DBDESIGN.HELPSTR9", "db_design_file [-d output_directory] [db_design_file2] [-d output_directory2] ... [db_design_fileN] [-d output_directoryN]" }, //$NON-NLS-1$

        // input parameters
        { "BPMDB.DBDESIGN.HELPSTR10", "generate the database scripts from the specified design files in batch mode. The generated scripts will be put in the corresponding output directories or the default locations if output directories are absent." }, //$NON-NLS-1$

        /* INFO messages from DbDesignGenerator */
        { "BPMDB.DBDESIGN.INFOSTR1", "running DbDesignGenerator in interactive mode..."}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR2", "Enter 'q' to quit without saving; '-' for back to previous menu; '?' for help at any time."}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR3", "To accept the given default values, simply press the 'Enter' key."}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR4", "running DbDesignGenerator in generating mode..."}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR5", "running DbDesignGenerator in editing mode..." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR6", "running DbDesignGenerator in validation mode..." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR7", "the operation finished with warnings: " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR8", "the operation finished with errors: "}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR9", "exiting now, bye." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR10", "generating database scripts from" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR11", "Create a database design for Standalone profile or Deployment Environment" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR12", "Create a database design for a single component" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR13", "Edit an existing database design" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR14", "Generate database scripts from a database design" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR15", "exit [q]" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR16", "Please enter the database design file :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR17", "[info] thanks, quitting now ..." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR18", "generate database scripts? (y/n) [default=y] :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES", "y" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO", "n" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR19", "database scripts generation failed for [{0}] due to" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR20", "Please enter the output directory" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR21", "[default={0}] :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR22", "The script(s) have been generated in" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR23", "potential problems are found in the scripts. They are "}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR24", "The database design has been generated in " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR25", "[info] " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR26", "[status] " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR27", "[warning] "}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR28", "[error] " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR31", "Edit this database component? (y/n) [default=y] :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR32", "DB selection for {0} is not valid. Error: " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR33", "Press any key to continue :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR34", "Please enter value for the specified variables - " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR35", "not complete" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR36", "complete" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR37", "{0} is {1} with {2} remaining item(s):" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR38", "analyzing the database design ... " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR39", "Do you want to save changes back to the same file "},  //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR40", "[error] illegal input. Please enter (y/n) :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR41", "" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR42", "errors found in the database objects section." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR43", "errors found in the data source properties section." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR44", "the data source properties section is empty" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR48", "One and only one dbType section is expected. {0} found." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR49", "edit the database objects section only: " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR50", "edit the data source properties section only :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR51", "edit both database objects and data source properties sections : " }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR52", "database objects section validation completed. {0} error(s) found." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR53", "data source properties section validation completed. {0} error(s) found." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR54", "skipped data source properties section validation as it is empty." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR55", "You have completed database objects section properties needed for database scripts generation." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR56", "To skip data source properties, enter 's'; or enter anything else to continue :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR57", "data source properties section is skipped." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR58", "running DbMetadataGenerator in interactive mode..."},      //$NON-NLS-1$                
        { "BPMDB.DBDESIGN.INFOSTR59", "running DbMetadataGenerator in batch mode..."},      //$NON-NLS-1$                
        { "BPMDB.DBDESIGN.INFOSTR60", "running DbMetadataGenerator in edit mode..."},              //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR61", "running DbMetadataGenerator in validation mode..."},              //$NON-NLS-1$        
        { "BPMDB.DBDESIGN.INFOSTR62", "loading properties from "}, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR63", "The directory already exists. Overwrite what is in it?" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR64", "Illegal input. Please enter (y/n) :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR65", "The database design has been generated in" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR66", "Please enter the values for the properties in the database objects section." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR67", "Please enter the values for the properties in the data source properties section." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR68", "Please enter the output directory [default={0}] :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR69", "Please enter the output filename [default={0}] :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR70", "Required property {0} is empty." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR71", "do you wish to continue? [y/n]" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR72", "[info] Please pick one of the following" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR73", "Please enter the number for the {0}" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR74", "Please enter the install root for the product :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR75", "[error] Invalid input. Please try again ('q' for quit, '-' for back to previous menu)" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR76", "Please continue from last step here :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR77", "Please enter the install root for the product or database specs file :" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR78", "Please edit any database component with status of 'not complete' for required properties." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR79", "File {0} already exists. Overwrite it?" }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR80", "Completed database components can be edited to change existing or defaulted property values." }, //$NON-NLS-1$
        { "BPMDB.DBDESIGN.INFOSTR81", "Design the 'master' component first, and then any parent components, since other components may inherit values from them." }, //$NON-NLS-1$
        
        /********************* Start of AdminCommand Help Text ****************/
        
        /********************* Configuration Command Descriptions ****************/
        
    	/**
    	 * Configuration
    	 */
        { "BPMDB_AUTHALIAS_AUTHTARGET", "Target for the authentication alias. Possible values are \"DB\" or \"JMS\"" },
        { "BPMDB_AUTHALIAS_USERNAME", "User name for the authentication." },
        { "BPMDB_AUTHALIAS_PASSWORD", "Password for the user authentication."},
        
        

        /**
         * Commands descriptions
         */
    	{ "BPMDB_CREATEAUTHALIAS", "Create the authentication alias"} ,
    	{ "BPMDB_GETAUTHALIAS", "Get the authentication alias if already defined. The authentication alias name is determined from the parameters and naming conventions." },
    	{ "BPMDB_SHOWAUTHALIAS", "Shows the authentication alias properties such as alias, userId, password, description." },
    	{ "BPMDB_CREATEDATASOURCE", "Create the data source in the target JDBC Provider. If target JDBC provider is not provided, it first creates the provider in the specified scope." },
    	{ "BPMDB_CREATEJDBCPROVIDER", "This command is used to create the WBI JDBC Provider, pass the value of Component name if you don't want to use the common JDBC provider.", },
    	{ "BPMDB_SHOWDATASOURCE", "Shows the data source properties, attributes, connection pool attributes, and other properties such as schemaName, createTable. If target data source is not provided, it first creates a temporary data source based on specified component name and scope." },
    	{ "BPMDB_SHOWPROVIDER", "Shows the properties of jdbc provider such as dbtype, implementation type, and so on."},
        

        /**
         * Commands parameters descriptions
         */
    	
    	{ "BPMDB_COMPONENT_NAME", "Component name to be used, e.g. WBI_BPC" },
    	{ "BPMDB_JDBCPROVIDER_DBTYPE", "Database type for the JDBC Provider" } ,
    	{ "BPMDB_JDBCPROVIDER_IMPLTYPE", "Implementation type for the JDBC Provider, e.g. \"XA data source\" or \"Connection pool data source\"."},
    	{ "BPMDB_COMPONENT_SCOPE", "Scope in the form \"Node=<nodeName>:Server=<serverName>\""},
    	{ "BPMDB_COMPONENT_DEPLOYTARGET", "Deployment target for the component in the form \"Node=<nodeName>:Server=<serverName>\". This is similar to scope parameter used in other WBI commands."},

    	{ "BPMDB_COMPONENTAUTHALIAS", "Component managed authentication alias to be set on the data source. The same alias is set for XA recovery." },
    	{ "BPMDB_CREATEDATASOURCE_RESOURCEPROPERTIES", "Resource properties required for the data source, these vary depending on each DB type. Pass the appropriate values depending on the DB type"},
    	{ "BPMDB_DATASOURCE_RESOURCEPROPERTY_NAME", "Property Name for the resource." },
    	{ "BPMDB_DATASOURCE_RESOURCEPROPERTY_TYPE", "Property Type for the resource."},
    	{ "BPMDB_DATASOURCE_RESOURCEPROPERTY_VALUE", "Property Value for the resource."},
    	   
                     
        //End of MessageCatalog Commands Help Text
    };
}
