package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Korean bundle for the base name BpmDbPIIMessages. ResourceBundle.getBundle finds it through the
 * _ko suffix and this package, so renaming or moving the class stops Korean lookups from finding
 * it. Every key here must match the key used in the other locale bundles. A key missing here is
 * looked up in the parent bundle chain, and a key missing everywhere throws
 * MissingResourceException.
 */
public class BpmDbPIIMessages_ko extends ListResourceBundle {
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // ListResourceBundle calls this on the first lookup and copies each pair into its own map.
        // Later changes to the array are not seen by lookups. A null key or value makes that load
        // throw NullPointerException. A repeated key keeps only the last value in the array.
        return resources;
    }

    static private final Object[][] resources = {

//BPMDB0001E	
{ "BPMDB.DBDESIGN.EXCEPTIONSTR1",  "BPMDB0001E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4 \ub3c4\uad6c\uc5d0 \uc798\ubabb\ub41c \uc778\uc218\uac00 \uc804\ub2ec\ub418\uc5c8\uc2b5\ub2c8\ub2e4. " },

//BPMDB0002E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR2",  "BPMDB0002E: \uc0ac\uc6a9\ubc95 \uc624\ub958\uc785\ub2c8\ub2e4. \uc778\uc218\uac00 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

//BPMDB0003E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR3",  "BPMDB0003E: \uc608\uc0c1\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

//BPMDB0004E: .. {0} dbDesign file. Please make sure -dbDesign file is an actual file.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR4",  "BPMDB0004E: \uc9c0\uc815\ub41c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4 \ud30c\uc77c {0}\uc774(\uac00) \uc5c6\uac70\ub098 \ud30c\uc77c\uc774 \uc544\ub2d9\ub2c8\ub2e4." },

//BPMDB0005E: .. {0} dbDesign file
{ "BPMDB.DBDESIGN.EXCEPTIONSTR5",  "BPMDB0005E: \ud30c\uc77c {0}\uc5d0\uc11c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc2a4\ud06c\ub9bd\ud2b8\ub97c \uc0dd\uc131\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." },

//BPMDB0006E: .. {0} dbDesign file. Please make sure this DbDesign file is an actual file.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR6",  "BPMDB0006E: \uc9c0\uc815\ub41c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4 \ud30c\uc77c {0}\uc774(\uac00) \uc5c6\uac70\ub098 \ud30c\uc77c\uc774 \uc544\ub2d9\ub2c8\ub2e4." },

//BPMDB0007E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR7",  "BPMDB0007E: \ud544\uc218 \uc778\uc218\uac00 \uc9c0\uc815\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4. " },

//BPMDB0008E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR8",  "BPMDB0008E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc2a4\ud399\uc744 \ub85c\ub4dc\ud558\ub294 \uc911 \uc608\uc0c1\uce58 \uc54a\uc740 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. " },

//BPMDB0009E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4 \ud30c\uc77c\uc744 \ub85c\ub4dc\ud558\ub294 \ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4." }, 

//BPMDB0010E, {1} is the error msg.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4 {0} \ub85c\ub4dc\uc5d0\uc11c \ubb38\uc81c\uc810\uc774 \ubc1c\uc0dd\ud558\uc5ec \uac74\ub108\ub701\ub2c8\ub2e4. \uc624\ub958: {1}" }, 

//BPMDB0011E, {0} - provider key, {1} - type key
{ "BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc81c\uacf5\uc790 \ud0a4 {0}\uc774(\uac00) \uc720\ud6a8\ud558\uc9c0 \uc54a\uac70\ub098 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc720\ud615 \ud0a4 {1}\uacfc(\uc640) \ud638\ud658\ub418\uc9c0 \uc54a\uc74c" },  

//BPMDB0012E (DbDesign Load Errors key message)
{ "BPMDB.LoadDbDesignErrors", "BPMDB0012E: \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc5ec \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." }, 

//BPMDB0013E (DbDesign Load failure key message)
{ "BPMDB.LoadDbDesignFailure", "BPMDB0013E: \uc624\ub958\ub85c \uc778\ud574 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc124\uacc4\ub97c \uac00\uc838\uc62c \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. {0}" }, 

//BPMDB0100E: Creating the authentication alias {0} failed. Reason {1}. 
{ "CREATEAUTHALIAS_FAILED",    "BPMDB0100E: \uc778\uc99d \ubcc4\uba85 {0} \uc791\uc131\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." },

//BPMDB0101E: Updating the authentication alias {0} failed. Reason {1}. 
{ "UPDATEAUTHALIAS_FAILED",    "BPMDB0101E: \uc778\uc99d \ubcc4\uba85 {0} \uac31\uc2e0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." },

//BPMDB0102E: Querying the authentication alias {0} failed. Reason {1}. 
{ "LISTAUTHALIAS_FAILED",    "BPMDB0102E: \uc778\uc99d \ubcc4\uba85 {0} \uc870\ud68c\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." },

// Translator note. {0} is the rely number of the command.
// BPMDB0103E: Creating the data source {0} failed. Reason {1}. 
{ "CREATEDATASOURCE_FAILED",    "BPMDB0103E: \ub370\uc774\ud130\uc18c\uc2a4 {0} \uc791\uc131\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." },

// Translator note. {0} is the rely number of the command.
// BPMDB0104E: Updating the data source {0} failed. Reason {1}. 
{ "UPDATEDATASOURCE_FAILED",    "BPMDB0104E: \ub370\uc774\ud130\uc18c\uc2a4 {0} \uac31\uc2e0\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." },

// Translator Note. {0} is the WslistDatasourceCommand fully qualified rely command string. 
// BPMDB0105E: Querying the data source {0} failed. Reason {1}. 
{ "LISTDATASOURCE_FAILED",    "BPMDB0105E: \ub370\uc774\ud130\uc18c\uc2a4 {0} \uc870\ud68c\uc5d0 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4. \uc774\uc720: {1}." },

// Translator Note. BPMDB0106I: Look for database scripts with your database type under location "{0}"  
// (Please note that scripts could be generated only after deployment environment is generated). 
// To create tables for {2} database and schema "{3}", please run the scripts on the database host {1}.
{ "CREATETABLE_INST_WITH_SCHEMA", 
    "BPMDB0106I: {0} \ub514\ub809\ud1a0\ub9ac\uc5d0\uc11c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc720\ud615\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc2a4\ud06c\ub9bd\ud2b8\ub97c \ucc3e\uc73c\uc2ed\uc2dc\uc624(\ucc38\uace0: \ubc30\uce58 \ud658\uacbd\uc774 \uc0dd\uc131\ub41c \uc774\ud6c4\uc5d0\ub9cc \uc2a4\ud06c\ub9bd\ud2b8\uac00 \uc0dd\uc131\ub420 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4). {2} \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ubc0f {3} \uc2a4\ud0a4\ub9c8\uc5d0 \ub300\ud55c \ud14c\uc774\ube14\uc744 \uc791\uc131\ud558\ub824\uba74 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ud638\uc2a4\ud2b8 {1}\uc5d0\uc11c \uc2a4\ud06c\ub9bd\ud2b8\ub97c \uc2e4\ud589\ud558\uc2ed\uc2dc\uc624." },

// Translator Note.  BPMDB0107I: Look for database scripts with your database type under location "{0}". 
// (Please note that scripts could be generated only after deployment environment is generated). To create 
// tables for {2} database, please run the scripts on the database host {1}.
{ "CREATETABLE_INST_NO_SCHEMA", 
    "BPMDB0107I: {0} \ub514\ub809\ud1a0\ub9ac\uc5d0\uc11c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc720\ud615\uc758 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc2a4\ud06c\ub9bd\ud2b8\ub97c \ucc3e\uc73c\uc2ed\uc2dc\uc624(\ucc38\uace0: \ubc30\uce58 \ud658\uacbd\uc774 \uc0dd\uc131\ub41c \uc774\ud6c4\uc5d0\ub9cc \uc2a4\ud06c\ub9bd\ud2b8\uac00 \uc0dd\uc131\ub420 \uc218\ub3c4 \uc788\uc2b5\ub2c8\ub2e4). {2} \ub370\uc774\ud130\ubca0\uc774\uc2a4\uc5d0 \ub300\ud55c \ud14c\uc774\ube14\uc744 \uc791\uc131\ud558\ub824\uba74 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ud638\uc2a4\ud2b8 {1}\uc5d0\uc11c \uc2a4\ud06c\ub9bd\ud2b8\ub97c \uc2e4\ud589\ud558\uc2ed\uc2dc\uc624."},

// "BPMDB0108I: Start command prompt and navigate to the directory where scripts should be generated 
// for Data Store database."
{ "CREATETABLE_INST_ME_1",
    "BPMDB0108I: \uba85\ub839 \ud504\ub86c\ud504\ud2b8\ub97c \uc5f4\uace0, \ub370\uc774\ud130 \uc2a4\ud1a0\uc5b4 \ub370\uc774\ud130\ubca0\uc774\uc2a4 \uc2a4\ud06c\ub9bd\ud2b8\uac00 \uc0dd\uc131\ub418\ub294 \ub514\ub809\ud1a0\ub9ac\ub97c \ud0d0\uc0c9\ud558\uc2ed\uc2dc\uc624."},

// "BPMDB0109I: To generate scripts for database {0} and schema {1}, please run sibDDLGenerator or DbDesignGenerator."
{ "CREATETABLE_INST_ME_2",
    "BPMDB0109I: {0} \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ubc0f {1} \uc2a4\ud0a4\ub9c8\uc5d0 \ub300\ud55c \uc2a4\ud06c\ub9bd\ud2b8\ub97c \uc0dd\uc131\ud558\ub824\uba74 sibDDLGenerator \ub610\ub294 DbDesignGenerator\ub97c \uc2e4\ud589\ud558\uc2ed\uc2dc\uc624."},


{ "CREATETABLE_INST_ME_3",
    "BPMDB0110I: \uc0dd\uc131\ub41c \uc2a4\ud06c\ub9bd\ud2b8\ub97c \ub370\uc774\ud130\ubca0\uc774\uc2a4 \ud638\uc2a4\ud2b8 {0}\uc5d0\uc11c \uc2e4\ud589\ud558\uc2ed\uc2dc\uc624."},

//BOOTSTRAP_MANUAL_STEP: "Open a command prompt and run the bootstrapProcessServerData utility. This utility is located in the deployment manager profile \n {0}"
{ "BOOTSTRAP_MANUAL_STEP",
        "BPMDB0111I: \uba85\ub839\ud589\uc5d0\uc11c bootstrapProcessServerData \uc720\ud2f8\ub9ac\ud2f0\ub97c \uc2e4\ud589\ud558\uc2ed\uc2dc\uc624. \uc720\ud2f8\ub9ac\ud2f0\ub294 \ubc30\uce58 \uad00\ub9ac\uc790 \ud504\ub85c\ud30c\uc77c \ub514\ub809\ud1a0\ub9ac {0}\uc5d0\uc11c \ucc3e\uc744 \uc218 \uc788\uc2b5\ub2c8\ub2e4."},

    };
}
