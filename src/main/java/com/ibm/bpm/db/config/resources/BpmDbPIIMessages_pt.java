package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Portuguese bundle for the base name BpmDbPIIMessages, picked by the _pt suffix. Its keys must
 * stay identical to the other locale bundles, or lookups for a missing key go to the parent
 * bundle.
 */
public class BpmDbPIIMessages_pt extends ListResourceBundle {
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // ListResourceBundle calls this once on first use and keeps its own copy of the pairs, so
        // the array must hold no null key or value.
        return resources;
    }

    /**
     * Rows are {key, message}. The keys and the BPMDB ids must match the other locales. BPMDB0010E
     * and the data source and alias failures take two arguments, {0} and {1}. BPMDB0106I takes
     * four and BPMDB0107I three, in the order location, host, database, then schema.
     */
    static private final Object[][] resources = {

//BPMDB0001E	
{ "BPMDB.DBDESIGN.EXCEPTIONSTR1",  "BPMDB0001E: Wrong arguments passed to the database design tool. " },

//BPMDB0002E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR2",  "BPMDB0002E: Usage error! argument not supported." },

//BPMDB0003E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR3",  "BPMDB0003E: Unexpected error occurred." },

//BPMDB0004E: .. {0} dbDesign file. Please make sure -dbDesign file is an actual file.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR4",  "BPMDB0004E: The specified database design file {0} is NOT found or is NOT a file." },

//BPMDB0005E: .. {0} dbDesign file
{ "BPMDB.DBDESIGN.EXCEPTIONSTR5",  "BPMDB0005E: Failed to generate database scripts from file {0}." },

//BPMDB0006E: .. {0} dbDesign file. Please make sure this DbDesign file is an actual file.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR6",  "BPMDB0006E: The specified database design file {0} is NOT found or is NOT a file." },

//BPMDB0007E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR7",  "BPMDB0007E: Required argument is not specified. " },

//BPMDB0008E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR8",  "BPMDB0008E: Unexpected error happening while loading the database specs. " },

//BPMDB0009E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: Failed to load the database design file." }, 

//BPMDB0010E, {1} is the error msg.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Problem encountered in loading database design {0}; skipping it. Error: {1}" }, 

//BPMDB0011E, {0} - provider key, {1} - type key 
{ "BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: The database provider key {0} is invalid or incompatible with database type key {1}" },  

//BPMDB0012E (DbDesign Load Errors key message)
{ "BPMDB.LoadDbDesignErrors", "BPMDB0012E: The database design cannot be imported as it contains error(s)." }, 

//BPMDB0013E (DbDesign Load failure key message)
{ "BPMDB.LoadDbDesignFailure", "BPMDB0013E: The database design cannot be imported due to error : {0}" }, 

//BPMDB0100E: Creating the authentication alias {0} failed. Reason {1}. 
{ "CREATEAUTHALIAS_FAILED",    "BPMDB0100E: Creating the authentication alias {0} failed. Reason {1}." },

//BPMDB0101E: Updating the authentication alias {0} failed. Reason {1}. 
{ "UPDATEAUTHALIAS_FAILED",    "BPMDB0101E: Updating the authentication alias {0} failed. Reason {1}." },

//BPMDB0102E: Querying the authentication alias {0} failed. Reason {1}. 
{ "LISTAUTHALIAS_FAILED",    "BPMDB0102E: Querying the authentication alias {0} failed. Reason {1}." },

// Translator note. {0} is the rely number of the command.
// BPMDB0103E: Creating the data source {0} failed. Reason {1}. 
{ "CREATEDATASOURCE_FAILED",    "BPMDB0103E: Creating the data source {0} failed. Reason {1}." },

// Translator note. {0} is the rely number of the command.
// BPMDB0104E: Updating the data source {0} failed. Reason {1}. 
{ "UPDATEDATASOURCE_FAILED",    "BPMDB0104E: Updating the data source {0} failed. Reason {1}." },

// Translator Note. {0} is the WslistDatasourceCommand fully qualified rely command string. 
// BPMDB0105E: Querying the data source {0} failed. Reason {1}. 
{ "LISTDATASOURCE_FAILED",    "BPMDB0105E: Querying the data source {0} failed. Reason {1}." },

// Translator Note. BPMDB0106I: Look for database scripts with your database type under location "{0}"  
// (Please note that scripts could be generated only after deployment environment is generated). 
// To create tables for {2} database and schema "{3}", please run the scripts on the database host {1}.
{ "CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Locate the database scripts for your database type in the directory {0}  (Note: The scripts might be generated ONLY after the deployment environment is generated). Run the scripts on the database host {1} to create the tables for the database {2} and schema {3}." },

// Translator Note.  BPMDB0107I: Look for database scripts with your database type under location "{0}". 
// (Please note that scripts could be generated only after deployment environment is generated). To create 
// tables for {2} database, please run the scripts on the database host {1}.
{ "CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Locate the database scripts for your database type in the directory {0}  (Note: The scripts might be generated ONLY after the deployment environment is generated). Run the scripts on the database host {1} to create the tables for the database {2}." },


// "BPMDB0108I: Start command prompt and navigate to the directory where scripts should be generated 
// for Data Store database."
{ "CREATETABLE_INST_ME_1","BPMDB0108I: Open a command prompt and navigate to the directory where the data store database scripts should be generated."},

// "BPMDB0109I: To generate scripts for database {0} and schema {1}, please run sibDDLGenerator or DbDesignGenerator."
{ "CREATETABLE_INST_ME_2", "BPMDB0109I: Run the sibDDLGenerator or DbDesignGenerator to generate the scripts for the database {0} and schema {1}."},


{ "CREATETABLE_INST_ME_3","BPMDB0110I: Run the generated scripts on the database host {0}."},


//BOOTSTRAP_MANUAL_STEP: "Open a command prompt and run the bootstrapProcessServerData utility. This utility is located in the deployment manager profile \n {0}"
{ "BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Run the bootstrapProcessServerData utility from the command line. The utility is found in the Deployment manager profile directory {0}."},

    };
}
