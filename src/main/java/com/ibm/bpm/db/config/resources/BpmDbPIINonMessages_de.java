package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Stores German messages used by the database design and configuration tasks.
 */
public class BpmDbPIINonMessages_de extends ListResourceBundle {

    /**
     * `ListResourceBundle` calls this once, on the first key lookup, and copies the pairs into its
     * own lookup table. Each row must therefore be a two-element array: a `String` key first, then
     * its value. Keys must be unique, and later lookups never call this method again. A key not
     * listed here is looked up in the parent bundle of the locale chain. If no bundle in that
     * chain has the key, `getString` throws `MissingResourceException`. The reply values under
     * `INFOSTR18.ANSWER.YES` and `.NO` stay "y" and "n" in this locale, so the German prompts
     * still ask for those letters.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static table directly; it is filled during class initialization,
        // before any instance exists to call this method. The values are raw text. Placeholders
        // such as `{0}`, `{1}` and `{2}` are not filled in here, so whoever fetches a string must
        // substitute the arguments in the order the placeholder numbers give. For example,
        // `INFOSTR37` becomes "X ist vollständig mit 3 verbleibenden Element(en):" when it is
        // given X, the `INFOSTR36` text and 3. Some values end in a space or a colon, such as
        // `INFOSTR7` and `INFOSTR25`, so that more text can follow them on the same line.
        return resources;
    }

    /**
     * Contains the resources for this resource bundle.
     */
    private static final Object[][] resources = {
    /**
     * DbDesign info messages: BPMDB.DBDESIGN.INFOSTR<num>
     */
    { "BPMDB.DBDESIGN.INFOSTR1", "DbDesignGenerator wird im interaktiven Modus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR2", "Geben Sie 'q' ein, um ohne zu Speichern zu verlassen; '-' zum Zur\u00FCckspringen zum vorhergehenden Men\u00FC; '?' f\u00FCr Hilfe zu jederzeit." },
    { "BPMDB.DBDESIGN.INFOSTR3", "Um die angegebenen Standardwerte zu akzeptieren, dr\u00FCcken Sie die Eingabetaste." },
    { "BPMDB.DBDESIGN.INFOSTR4", "DbDesignGenerator wird im Generierungsmodus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR5", "DbDesignGenerator wird im Bearbeitungsmodus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR6", "DbDesignGenerator wird im Validierungsmodus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR7", "Die Operation wurde mit Warnungen beendet: " },
    { "BPMDB.DBDESIGN.INFOSTR8", "Die Operation wurde mit Fehlern beendet: " },
    { "BPMDB.DBDESIGN.INFOSTR9", "Beenden..." },
    { "BPMDB.DBDESIGN.INFOSTR10", "Datenbankscripts werden generiert von" },
    { "BPMDB.DBDESIGN.INFOSTR11", "Erstellen Sie ein Datenbankdesign f\u00FCr ein eigenst\u00E4ndiges Profil oder eine Deployment-Umgebung" },
    { "BPMDB.DBDESIGN.INFOSTR12", "Erstellen Sie ein Datenbankdesign f\u00FCr eine einzelne Komponente" },
    { "BPMDB.DBDESIGN.INFOSTR13", "Bearbeiten Sie ein vorhandenes Datenbankdesign" },
    { "BPMDB.DBDESIGN.INFOSTR14", "Generieren Sie Datenbankscripts aus einem Datenbankdesign" },
    { "BPMDB.DBDESIGN.INFOSTR15", "Beenden [q]" },
    { "BPMDB.DBDESIGN.INFOSTR16", "Geben Sie die Datenbankdesigndatei ein:" },
    { "BPMDB.DBDESIGN.INFOSTR17", "[Info] Danke! Es wird beendet..." },
    { "BPMDB.DBDESIGN.INFOSTR18", "Datenbankscripts generieren? (y/n) [Standard=y] :" },
    { "BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES", "y" },
    { "BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO", "n" },
    { "BPMDB.DBDESIGN.INFOSTR19", "Generierung der Datenbankscripts schlug f\u00FCr [{0}] fehl wegen" },
    { "BPMDB.DBDESIGN.INFOSTR20", "Geben Sie das Ausgabeverzeichnis ein" },
    { "BPMDB.DBDESIGN.INFOSTR21", "[Standard={0}] :" },
    { "BPMDB.DBDESIGN.INFOSTR22", "Das bzw. die Scripts wurden generiert in" },
    { "BPMDB.DBDESIGN.INFOSTR23", "Die Scripts enthalten m\u00F6glicherweise Fehler. Sie befinden sich in " },
    { "BPMDB.DBDESIGN.INFOSTR24", "Das Datenbankdesign wurde generiert in " },
    { "BPMDB.DBDESIGN.INFOSTR25", "[Info] " },
    { "BPMDB.DBDESIGN.INFOSTR26", "[Status] " },
    { "BPMDB.DBDESIGN.INFOSTR27", "[Warnung] " },
    { "BPMDB.DBDESIGN.INFOSTR28", "[Fehler] " },

    { "BPMDB.DBDESIGN.INFOSTR31", "Diese Datenbankkomponente bearbeiten? (y/n) [Standard=y] :" },
    { "BPMDB.DBDESIGN.INFOSTR32", "Datenbankauswahl f\u00FCr {0} ist nicht g\u00FCltig. Fehler: " },
    { "BPMDB.DBDESIGN.INFOSTR33", "Drucken Sie zum Fortfahren eine beliebige Taste:" },
    { "BPMDB.DBDESIGN.INFOSTR34", "Geben Sie einen Wert f\u00FCr die angegebenen Variablen an - " },
    { "BPMDB.DBDESIGN.INFOSTR35", "nicht vollst\u00E4ndig" },
    { "BPMDB.DBDESIGN.INFOSTR36", "vollst\u00E4ndig" },
    { "BPMDB.DBDESIGN.INFOSTR37", "{0} ist {1} mit {2} verbleibenden Element(en):" },
    { "BPMDB.DBDESIGN.INFOSTR38", "Datenbankdesign analysiert... " },
    { "BPMDB.DBDESIGN.INFOSTR39", "M\u00F6chten Sie die \u00C4nderungen wieder zur\u00FCck in dieselbe Datei speichern" },
    { "BPMDB.DBDESIGN.INFOSTR40", "[Fehler] unzul\u00E4ssige Eingabe. Geben Sie ein (y/n):" },
    { "BPMDB.DBDESIGN.INFOSTR41", "" },
    { "BPMDB.DBDESIGN.INFOSTR42", "Fehler im Abschnitt mit den Datenbankobjekten gefunden." },
    { "BPMDB.DBDESIGN.INFOSTR43", "Fehler im Abschnitt mit den Datenquelleneigenschaften gefunden." },
    { "BPMDB.DBDESIGN.INFOSTR44", "der Abschnitt mit den Datenquelleneigenschaften ist leer" },
    { "BPMDB.DBDESIGN.INFOSTR48", "Es wird nur ein dbType-Abschnitt mit dem Datenbanktyp erwartet. {0} gefunden." },
    { "BPMDB.DBDESIGN.INFOSTR49", "nur den Abschnitt mit den Datenbankobjekten bearbeiten:" },
    { "BPMDB.DBDESIGN.INFOSTR50", "nur den Abschnitt mit den Datenquelleneigenschaften bearbeiten:" },
    { "BPMDB.DBDESIGN.INFOSTR51", "sowohl den Abschnitt mit den Datenbankobjekten als auch den Abschnitt mit den Datenquelleneigenschaften bearbeiten:" },
    { "BPMDB.DBDESIGN.INFOSTR52", "Pr\u00FCfung des Abschnitts mit den Datenbankobjekten abgeschlossen. {0} Fehler gefunden." },
    { "BPMDB.DBDESIGN.INFOSTR53", "Pr\u00FCfung des Abschnitts mit den Datenquelleneigenschaften abgeschlossen. {0} Fehler gefunden." },
    { "BPMDB.DBDESIGN.INFOSTR54", "Pr\u00FCfung des Abschnitts mit den Datenquelleneigenschaften wurde \u00FCbergangen, da der Abschnitt leer ist." },
    { "BPMDB.DBDESIGN.INFOSTR55", "Sie haben die Eigenschaften des Abschnitts mit den Datenbankobjekten abgeschlossen, die f\u00FCr die Generierung der Datenbankscripts erforderlich sind." },
    { "BPMDB.DBDESIGN.INFOSTR56", "Um die Datenquelleneigenschaften zu \u00FCbergehen, geben Sie 's' ein; oder dr\u00FCcken Sie eine andere Taste, um fortzufahren:" },
    { "BPMDB.DBDESIGN.INFOSTR57", "Abschnitt mit den Datenquelleneigenschaften wird \u00FCbersprungen." },
    { "BPMDB.DBDESIGN.INFOSTR58", "DbMetadataGenerator wird im interaktiven Modus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR59", "DbMetadataGenerator wird im Batchmodus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR60", "DbMetadataGenerator wird im Bearbeitungsmodus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR61", "DbMetadataGenerator wird im Validierungsmodus ausgef\u00FChrt..." },
    { "BPMDB.DBDESIGN.INFOSTR62", "Laden der Eigenschaften von " },
    { "BPMDB.DBDESIGN.INFOSTR63", "Das Verzeichnis existiert bereits. Soll dessen Inhalt \u00FCberschrieben werden?" },
    { "BPMDB.DBDESIGN.INFOSTR64", "Unzul\u00E4ssige Eingabe. Geben Sie ein (y/n):" },
    { "BPMDB.DBDESIGN.INFOSTR65", "Das Datenbankdesign wurde generiert in"},
    { "BPMDB.DBDESIGN.INFOSTR66", "Geben Sie die Werte f\u00FCr die Eigenschaften im Abschnitt mit den Datenbankobjekten ein."},
    { "BPMDB.DBDESIGN.INFOSTR67", "Geben Sie die Werte f\u00FCr die Eigenschaften im Abschnitt mit den Datenquelleneigenschaften ein."},
    { "BPMDB.DBDESIGN.INFOSTR68", "Geben Sie das Ausgabeverzeichnis ein [Standard={0}] :"},
    { "BPMDB.DBDESIGN.INFOSTR69", "Geben Sie den Ausgabedateinamen ein [Standard={0}] :"},
    { "BPMDB.DBDESIGN.INFOSTR70", "Erforderliche Eigenschaft {0} ist leer."},
    { "BPMDB.DBDESIGN.INFOSTR71", "M\u00F6chten Sie fortfahren? [y/n]"},
    { "BPMDB.DBDESIGN.INFOSTR72", "[Info] Bitte w\u00E4hlen Sie eines der folgenden aus"},
    { "BPMDB.DBDESIGN.INFOSTR73", "Geben Sie die Nummer f\u00FCr {0} ein."},
    { "BPMDB.DBDESIGN.INFOSTR74", "Geben Sie das Installationsstammverzeichnis f\u00FCr das Produkt ein."},
    { "BPMDB.DBDESIGN.INFOSTR75", "[Fehler] Ung\u00FCltige Eingabe. Versuchen Sie es erneut ('q' zum Verlassen, '-' zum Zur\u00FCckspringen zum vorhergehenden Men\u00FC)"},
    { "BPMDB.DBDESIGN.INFOSTR76", "Fahren Sie mit dem letzten Schritt hier fort:"},
    { "BPMDB.DBDESIGN.INFOSTR77", "Geben Sie das Installationsstammverzeichnis f\u00FCr das Produkt oder die Datenbankspezifikationsdatei ein."},
    { "BPMDB.DBDESIGN.INFOSTR78", "Bearbeiten Sie alle Datenbankkomponenten mit dem Status 'nicht abgeschlossen' f\u00FCr die erforderlichen Eigenschaften."},
    { "BPMDB.DBDESIGN.INFOSTR79", "Datei {0} existiert bereits. Soll sie \u00FCberschrieben werden?"},
    { "BPMDB.DBDESIGN.INFOSTR80", "abgeschlossene Datenbankkomponenten k\u00F6nnen bearbeitet werden, um vorhandene oder auf Standardwerte zur\u00FCckgesetzte Eigenschaftswerte zu \u00E4ndern." },
    { "BPMDB.DBDESIGN.INFOSTR81", "Entwerfen Sie die 'master'-Komponente zuerst, anschlie\u00dfend alle \u00FCbergeordneten Komponenten, da andere Komponenten Werte von diesen \u00FCbernehmen k\u00F6nnen." },

    /**
     * DbDesign help strings: BPMDB.DBDESIGN.HELPSTR<num>
     */
    { "BPMDB.DBDESIGN.HELPSTR1", "Syntax: DbDesignGenerator [optionen]" },
    { "BPMDB.DBDESIGN.HELPSTR2", "Erstellen sie ein Datenbankdesign aus einem Datenbankdesignmuster oder aus Datenbankspezifikationen. Ohne die Angabe einer Option wird der Befehl interaktiv ausgef\u00FChrt." },
    { "BPMDB.DBDESIGN.HELPSTR4", "Hilfeinfos anzeigen." },
    { "BPMDB.DBDESIGN.HELPSTR5", "db_design_file_name" },
    { "BPMDB.DBDESIGN.HELPSTR6", "Bearbeiten Sie die angegebene Datenbankdesigndatei (z.B. *.dbDesign, *.properties)." },
    { "BPMDB.DBDESIGN.HELPSTR7", "db_design_file | db_scripts_output_directory" },
    { "BPMDB.DBDESIGN.HELPSTR8", "Wenn eine db_design_file angegeben wird, wird eine Pr\u00FCfung auf der angegebenen Datenbankdesigndatei auf der Grundlage der Datenbankspezifikationen ausgef\u00FChrt. Wenn ein db_scripts_output_directory angegeben wird, werden die Datenbankscripts in angegebenen Verzeichnis \u00FCberpr\u00FCft. Zur Zeit k\u00F6nnen nur Scripts gepr\u00FCft werden, die mit dem ddl-Schablonengenerator generiert wurden." },
    { "BPMDB.DBDESIGN.HELPSTR9", "db_design_file [-d output_directory] [db_design_file2] [-d output_directory2] ... [db_design_fileN] [-d output_directoryN]" },
    { "BPMDB.DBDESIGN.HELPSTR10", "Generieren Sie die Datenbankscripts aus den angegebenen Designdateien im Batchmodus. Die generierten Scripts werden in die entsprechenden Ausgabeverzeichnisse oder in die Standardpositionen gestellt, wenn die Ausgabeverzeichnisse nicht vorhanden sind." },

    /**
     * Auth alias help strings: BPMDB_AUTHALIAS_<VALUENAME>
     */
    { "BPMDB_AUTHALIAS_USERNAME",       "Benutzername f\u00FCr die Authentifizierung." },
    { "BPMDB_AUTHALIAS_PASSWORD",       "Kennwort f\u00FCr die Benutzerauthentifizierung." },
    { "BPMDB_AUTHALIAS_AUTHTARGET",     "Ziel f\u00FCr den Authentifizierungsaliasnamen. M\u00F6gliche Werte: \"DB\" oder \"JMS\"" },

    /**
     * Provider help strings: BPMDB_JDBCPROVIDER_<VALUENAME>
     */
    { "BPMDB_JDBCPROVIDER_DBTYPE",         "Datenbanktyp f\u00FCr JDBC-Provider" },
    { "BPMDB_JDBCPROVIDER_IMPLTYPE",       "Implementierungstyp f\u00FCr den JDBC-Provider (z. B. XA-Datenquelle oder CP-Datenquelle)." },

    /**
     * Data source help strings: BPMDB_DATASOURCE_<VALUENAME>
     */
    { "BPMDB_DATASOURCE_RESOURCEPROPERTY_NAME",      "Merkmalname f\u00FCr die Ressource." },
    { "BPMDB_DATASOURCE_RESOURCEPROPERTY_TYPE",      "Merkmaltyp f\u00FCr die Ressource." },
    { "BPMDB_DATASOURCE_RESOURCEPROPERTY_VALUE",     "Merkmalwert f\u00FCr die Ressource." },

    /**
     * Command help strings: BPMDB_<COMMANDNAME>
     */
    { "BPMDB_CREATEDATASOURCE",             "Erstellt die Datenquelle im auf dem Ziel-JDBC-Provider. Wenn kein Ziel-JDBC-Provider angegeben wird, wird der Provider im angegebenen Geltungsbereich erstellt." },
    { "BPMDB_CREATEAUTHALIAS",              "Authentifizierungsaliasname erstellen" },
    { "BPMDB_SHOWAUTHALIAS",                "Zeigt die Merkmale des Authentifizierungsaliasnamens wie Alias, Benutzer-ID, Kennwort und Kennwort an." },
    { "BPMDB_SHOWPROVIDER",                 "Zeigt die Merkmale des JDBC-Providers wie Datenbanktyp, Implementierungstyp usw. an." },
    { "BPMDB_SHOWDATASOURCE",               "Zeigt die Datenquellenmerkmale und -attribute, Verbindungspoolattribute und weitere Merkmale wie schemaName und createTable an. Wenn keine Zieldatenquelle angegeben wird, wird zun\u00E4chst eine tempor\u00E4re Datenquelle auf Basis des angegebenen Komponentennamens und Geltungsbereichs erstellt."},
    { "BPMDB_CREATEDATASOURCE_RESOURCEPROPERTIES",  "Erforderliche Ressourcenmerkmale f\u00FCr die Datenquelle. Diese Merkmale variieren abh\u00E4ngig vom Datenbanktyp. \u00DCbergeben Sie die entsprechenden Werte f\u00FCr den jeweiligen Datenbanktyp." },
    { "BPMDB_CREATEJDBCPROVIDER",                   "Dieser Befehl wird zur Erstellung des WBI-JDBC-Providers verwendet. \u00DCbergeben Sie den Wert des Komponentennamens, wenn Sie den gemeinsamen JDBC-Provider nicht verwenden m\u00F6chten." },
    { "BPMDB_GETAUTHALIAS",                         "Ruft den Authentifizierungsaliasnamen ab, sofern er bereits definiert wurde. " +
          "Der Authentifizierungsaliasname ergibt sich aus den Parametern und Namenskonventionen." },


    /**
     * Component help strings: BPMDB_COMPONENT_<VALUENAME>
     */
    { "BPMDB_COMPONENT_NAME",                       "Zu verwendender Komponentenname, z.B. WBI_BPC" },
    { "BPMDB_COMPONENT_SCOPE",                      "Geltungsbereich im Format \"Node=<Knotenname>:Server=<Servername>\"" },
    { "BPMDB_COMPONENT_DEPLOYTARGET",               "Implementierungsziel f\u00FCr die Komponente im Format " + 
          "\"Node=<Knotenname>:Server=<Servername>\". Dieses ist mit dem Parameter f\u00FCr den Geltungsbereich " +
          "in anderen WBI-Befehlen vergleichbar." },
    { "BPMDB_COMPONENTAUTHALIAS",                   "Von der Komponente verwalteter Authentifizierungsaliasname, der in der Datenquelle festgelegt werden soll. " +
          "Der gleiche Aliasname wird f\u00FCr die XA-Wiederherstellung festgelegt." }
    };
}
