package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Polish bundle for the base name BpmDbPIIMessages, selected by the _pl suffix. It must carry the
 * same keys as the other locales, because a key missing here falls back to the parent bundle.
 */
public class BpmDbPIIMessages_pl extends ListResourceBundle {
    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself. ListResourceBundle reads it once, on first
        // lookup, into its own map, where a repeated key keeps the last value and a null entry
        // throws NullPointerException.
        return resources;
    }

    static private final Object[][] resources = {

//BPMDB0001E	
{ "BPMDB.DBDESIGN.EXCEPTIONSTR1",  "BPMDB0001E: B\u0142\u0119dne argumenty zosta\u0142y przekazane do narz\u0119dzia projektowania baz danych. " },

//BPMDB0002E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR2",  "BPMDB0002E: B\u0142\u0105d u\u017cycia! Argument nie jest obs\u0142ugiwany." },

//BPMDB0003E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR3",  "BPMDB0003E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d." },

//BPMDB0004E: .. {0} dbDesign file. Please make sure -dbDesign file is an actual file.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR4",  "BPMDB0004E: Okre\u015blony plik projektu bazy danych {0} NIE zosta\u0142 znaleziony lub NIE jest plikiem." },

//BPMDB0005E: .. {0} dbDesign file
{ "BPMDB.DBDESIGN.EXCEPTIONSTR5",  "BPMDB0005E: Generowanie skrypt\u00f3w bazy danych z pliku {0} nie powiod\u0142o si\u0119." },

//BPMDB0006E: .. {0} dbDesign file. Please make sure this DbDesign file is an actual file.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR6",  "BPMDB0006E: Okre\u015blony plik projektu bazy danych {0} NIE zosta\u0142 znaleziony lub NIE jest plikiem." },

//BPMDB0007E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR7",  "BPMDB0007E: Wymagany argument nie zosta\u0142 okre\u015blony. " },

//BPMDB0008E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR8",  "BPMDB0008E: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d podczas \u0142adowania specyfikacji bazy danych. " },

//BPMDB0009E
{ "BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: Nie powiod\u0142o si\u0119 za\u0142adowanie pliku projektu bazy danych." }, 

//BPMDB0010E, {1} is the error msg.
{ "BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Wyst\u0105pi\u0142 problem podczas \u0142adowania projektu bazy danych {0}. Zostanie on pomini\u0119ty. B\u0142\u0105d: {1}" }, 

//BPMDB0011E, {0} - provider key, {1} - type key 
{ "BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: Klucz dostawcy bazy danych {0} jest niepoprawny lub niezgodny z kluczem typu bazy danych {1}" },  

//BPMDB0012E (DbDesign Load Errors key message)
{ "BPMDB.LoadDbDesignErrors", "BPMDB0012E: Nie mo\u017cna zaimportowa\u0107 tego projektu bazy danych, poniewa\u017c zawiera on b\u0142\u0119dy." }, 

//BPMDB0013E (DbDesign Load failure key message)
{ "BPMDB.LoadDbDesignFailure", "BPMDB0013E: Nie mo\u017cna zaimportowa\u0107 tego projektu bazy danych z powodu b\u0142\u0119du: {0}" }, 

//BPMDB0100E: Creating the authentication alias {0} failed. Reason {1}. 
{ "CREATEAUTHALIAS_FAILED",    "BPMDB0100E: Tworzenie aliasu uwierzytelniania {0} nie powiod\u0142o si\u0119. Przyczyna: {1}." },

//BPMDB0101E: Updating the authentication alias {0} failed. Reason {1}. 
{ "UPDATEAUTHALIAS_FAILED",    "BPMDB0101E: Aktualizowanie aliasu uwierzytelniania {0} nie powiod\u0142o si\u0119. Przyczyna: {1}." },

//BPMDB0102E: Querying the authentication alias {0} failed. Reason {1}. 
{ "LISTAUTHALIAS_FAILED",    "BPMDB0102E: Tworzenie zapytania wzgl\u0119dem aliasu uwierzytelniania {0} nie powiod\u0142o si\u0119. Przyczyna: {1}." },

// Translator note. {0} is the rely number of the command.
// BPMDB0103E: Creating the data source {0} failed. Reason {1}. 
{ "CREATEDATASOURCE_FAILED",    "BPMDB0103E: Tworzenie \u017ar\u00f3d\u0142a danych {0} nie powiod\u0142o si\u0119. Przyczyna: {1}." },

// Translator note. {0} is the rely number of the command.
// BPMDB0104E: Updating the data source {0} failed. Reason {1}. 
{ "UPDATEDATASOURCE_FAILED",    "BPMDB0104E: Aktualizowanie \u017ar\u00f3d\u0142a danych {0} nie powiod\u0142o si\u0119. Przyczyna: {1}." },

// Translator Note. {0} is the WslistDatasourceCommand fully qualified rely command string. 
// BPMDB0105E: Querying the data source {0} failed. Reason {1}. 
{ "LISTDATASOURCE_FAILED",    "BPMDB0105E: Tworzenie zapytania wzgl\u0119dem \u017ar\u00f3d\u0142a danych {0} nie powiod\u0142o si\u0119. Przyczyna: {1}." },

// Translator Note. BPMDB0106I: Look for database scripts with your database type under location "{0}"  
// (Please note that scripts could be generated only after deployment environment is generated). 
// To create tables for {2} database and schema "{3}", please run the scripts on the database host {1}.
{ "CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Znajd\u017a skrypty bazy danych dla \u017c\u0105danego typu bazy danych w katalogu {0} (uwaga: skrypty mog\u0105 by\u0107 generowane TYLKO po wygenerowaniu \u015brodowiska wdro\u017cenia). Uruchom skrypty na ho\u015bcie bazy danych {1} w celu utworzenia tabel na potrzeby bazy danych {2} i schematu {3}." },

// Translator Note.  BPMDB0107I: Look for database scripts with your database type under location "{0}". 
// (Please note that scripts could be generated only after deployment environment is generated). To create 
// tables for {2} database, please run the scripts on the database host {1}.
{ "CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Znajd\u017a skrypty bazy danych dla \u017c\u0105danego typu bazy danych w katalogu {0} (uwaga: skrypty mog\u0105 by\u0107 generowane TYLKO po wygenerowaniu \u015brodowiska wdro\u017cenia). Uruchom skrypty na ho\u015bcie bazy danych {1} w celu utworzenia tabel na potrzeby bazy danych {2}." },


// "BPMDB0108I: Start command prompt and navigate to the directory where scripts should be generated 
// for Data Store database."
{ "CREATETABLE_INST_ME_1","BPMDB0108I: Otw\u00f3rz wiersz komend i przejd\u017a do katalogu, w kt\u00f3rym wygenerowane maj\u0105 zosta\u0107 skrypty bazy danych nale\u017c\u0105ce do sk\u0142adnicy danych."},

// "BPMDB0109I: To generate scripts for database {0} and schema {1}, please run sibDDLGenerator or DbDesignGenerator."
{ "CREATETABLE_INST_ME_2", "BPMDB0109I: Uruchom generator sibDDLGenerator lub DbDesignGenerator w celu wygenerowania skrypt\u00f3w dla bazy danych {0} i schematu {1}."},


{ "CREATETABLE_INST_ME_3","BPMDB0110I: Uruchom wygenerowane skrypty na ho\u015bcie bazy danych {0}."},


//BOOTSTRAP_MANUAL_STEP: "Open a command prompt and run the bootstrapProcessServerData utility. This utility is located in the deployment manager profile \n {0}"
{ "BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Uruchom program narz\u0119dziowy bootstrapProcessServerData z wiersza komend. Ten program narz\u0119dziowy znajduje si\u0119 w katalogu profilu mened\u017cera wdra\u017cania {0}."},

    };
}
