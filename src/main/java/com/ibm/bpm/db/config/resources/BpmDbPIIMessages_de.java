/*
 * Gives German texts for the database configuration messages, which ResourceBundle.getBundle
 * serves for locales whose language is de. Every row keeps the key and BPMDB code of the base
 * bundle, while the placeholders move to wherever German word order needs them. In
 * CREATETABLE_INST_NO_SCHEMA the directory {0} comes early and the database {2} near the end, yet
 * callers still pass directory, host and database as arguments 0, 1 and 2. Keys this class lacks
 * resolve through the parent base bundle.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * The _de suffix ties this class to the German language code; a locale such as de_AT with no class
 * of its own also ends up here, because getBundle drops the country before it falls back to the
 * base bundle.
 */
public class BpmDbPIIMessages_de extends ListResourceBundle {

	/**
	 * The array returned is the same static table for every instance; ListResourceBundle turns it
	 * into a lookup map on the first getObject or getString call.
	 */
	public Object[][] getContents() {
		return resources;
	}

    /**
     * The placeholder number, not its place in the sentence, decides which argument fills it, so
     * reordering words in a German text leaves callers unaffected as long as each {n} keeps its
     * number. The umlauts are stored as literal characters, so the compiled strings depend on the
     * source encoding javac is given.
     */
    private static final Object[][] resources = {
        
        // Common Messages
    	{"LISTAUTHALIAS_FAILED", "BPMDB0102E: Die Abfrage des Authentifizierungsalias {0} ist fehlgeschlagen. Ursache: {1}."},
    	{"UPDATEDATASOURCE_FAILED", "BPMDB0104E: Die Aktualisierung der Datenquelle {0} ist fehlgeschlagen. Ursache: {1}."},
    	{"CREATEAUTHALIAS_FAILED", "BPMDB0100E: Die Erstellung des Authentifizierungsalias {0} ist fehlgeschlagen. Ursache: {1}."},
    	{"UPDATEAUTHALIAS_FAILED", "BPMDB0101E: Die Aktualisierung des Authentifizierungsalias {0} ist fehlgeschlagen. Ursache: {1}."},
    	{"LISTDATASOURCE_FAILED", "BPMDB0105E: Die Abfrage Datenquelle {0} ist fehlgeschlagen. Ursache: {1}."},
    	{"CREATEDATASOURCE_FAILED", "BPMDB0103E: Die Erstellung der Datenquelle {0} ist fehlgeschlagen. Ursache: {1}."},
    	{"CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Suchen Sie im Verzeichnis {0} nach den Datenbankscripts für Ihren Datenbanktyp. (Hinweis: Die Scripts werden möglicherweise ERST NACH der Generierung der Implementierungsumgebung generiert.) Führen Sie die Scripts auf dem Datenbankhost {1} aus, um die Tabellen für die Datenbank {2} zu erstellen."},
    	{"CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Suchen Sie im Verzeichnis {0} nach den Datenbankscripts für Ihren Datenbanktyp. (Hinweis: Die Scripts werden möglicherweise ERST NACH der Generierung der Implementierungsumgebung generiert.) Führen Sie die Scripts auf dem Datenbankhost {1} aus, um die Tabellen für die Datenbank {2} und das Schema {3} zu erstellen."},
    	{"CREATETABLE_INST_ME_1", "BPMDB0108I: Öffnen Sie eine Eingabeaufforderung und navigieren Sie zu dem Verzeichnis, in dem die Datenbankscripts für den Datenspeicher generiert werden sollen."},
    	{"CREATETABLE_INST_ME_2", "BPMDB0109I: Führen Sie entweder sibDDLGenerator oder DbDesignGenerator aus, um die Scripts für die Datenbank {0} und das Schema {1} zu generieren."},
    	{"CREATETABLE_INST_ME_3", "BPMDB0110I: Führen Sie die generierten Scripts auf dem Datenbankhost {0} aus."},
    	
    	{"BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Führen Sie das Dienstprogramm bootstrapProcessServerData von der Befehlszeile aus. Sie finden das Dienstprogramm im Profilverzeichnis {0} vom Deployment Manager."},
        
    	// Database design tool messages
        {"BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: An das Datenbankentwurfstool wurden fehlerhafte Argumente übergeben. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: Syntaxfehler. Argument wird nicht unterstützt."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: Ein unerwarteter Fehler ist aufgetreten."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: Die angegebene Datenbankentwurfsdatei {0} wurde nicht gefunden oder ist keine gültige Datei."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: Aus der Datei {0} konnten keine Datenbankscripts generiert werden."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: Die angegebene Datenbankentwurfsdatei {0} wurde nicht gefunden oder ist keine gültige Datei."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: Ein erforderliches Argument wurde nicht übergeben. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: Beim Laden der Datenbankspezifikationen ist ein unerwarteter Fehler aufgetreten. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: Die Datenbankentwurfsdatei konnte nicht geladen werden."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Beim Laden des Datenbankentwurfs {0} trat ein Fehler auf; der Entwurf wird übersprungen. Fehler: {1}"},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: Der Schlüssel für den Datenbankprovider {0} ist ungültig oder nicht mit dem Schlüssel für den Datenbanktyp {1} kompatibel."},
        {"BPMDB.LoadDbDesignErrors", "BPMDB0012E: Der Datenbankentwurf kann nicht importiert werden, weil er einen oder mehrere Fehler enthält."},
        
        {"BPMDB.LoadDbDesignFailure", "BPMDB0013E: Der Datenbankentwurf kann aufgrund des folgenden Fehlers nicht importiert werden: {0}"},
        
    };
}
