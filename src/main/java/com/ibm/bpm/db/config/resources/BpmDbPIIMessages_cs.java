/*
 * Holds the Czech texts for the same message keys, which ResourceBundle.getBundle loads when the
 * requested locale's language is cs. The keys, BPMDB codes and placeholder numbers match those of
 * the base bundle, so a caller passes the same arguments whatever locale is chosen; in
 * CREATETABLE_INST_ME_2 the database name is still {0} and the schema {1}. Only the wording
 * differs, and any key this class lacks is looked up in the base bundle instead.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * getBundle matches the _cs suffix on the class name against the locale's language code, so
 * renaming the class would break that match and Czech users would get the base texts.
 */
public class BpmDbPIIMessages_cs extends ListResourceBundle {

	/**
	 * Returns the shared static table itself; ListResourceBundle reads it on the first lookup to
	 * build the map it serves from.
	 */
	public Object[][] getContents() {
		return resources;
	}

    /**
     * Keys must be spelled exactly as in the base bundle, because a misspelled key becomes a
     * separate entry and the lookup of the real key falls through to the English text. The
     * accented Czech letters are literal characters, so they come out intact only when javac reads
     * the source with a matching encoding.
     */
    private static final Object[][] resources = {
        
        // Common Messages
    	{"LISTAUTHALIAS_FAILED", "BPMDB0102E: Dotazování na alias ověřování {0} se nezdařilo. Příčina {1}."},
    	{"UPDATEDATASOURCE_FAILED", "BPMDB0104E: Nezdařilo se aktualizovat zdroj dat {0}. Příčina {1}."},
    	{"CREATEAUTHALIAS_FAILED", "BPMDB0100E: Nezdařilo se vytvořit alias ověřování {0}. Příčina {1}."},
    	{"UPDATEAUTHALIAS_FAILED", "BPMDB0101E: Nezdařilo se aktualizovat alias ověřování {0}. Příčina {1}."},
    	{"LISTDATASOURCE_FAILED", "BPMDB0105E: Dotazování na zdroj dat {0} se nezdařilo. Příčina {1}."},
    	{"CREATEDATASOURCE_FAILED", "BPMDB0103E: Nezdařilo se vytvořit zdroj dat {0}. Příčina {1}."},
    	{"CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Vyhledejte databázové skripty pro vámi použitý typ databáze v adresáři {0}  (Poznámka: Skripty lze generovat AŽ POTÉ, co je vygenerováno prostředí implementace. Spuštěním skriptů v hostiteli databáze {1} vytvořte tabulky pro databázi {2}."},
    	{"CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Vyhledejte databázové skripty pro vámi použitý typ databáze v adresáři {0}  (Poznámka: Skripty lze generovat AŽ POTÉ, co je vygenerováno prostředí implementace. Spuštěním skriptů v hostiteli databáze {1} vytvořte tabulky pro databázi {2} a schéma {3}."},
    	{"CREATETABLE_INST_ME_1", "BPMDB0108I: Otevřete příkazový řádek a přejděte do adresáře, ve kterém jsou vygenerovány databázové skripty datového úložiště."},
    	{"CREATETABLE_INST_ME_2", "BPMDB0109I: Spusťte sibDDLGenerator nebo DbDesignGenerator a vygenerujte skripty pro databázi {0} a schéma {1}."},
    	{"CREATETABLE_INST_ME_3", "BPMDB0110I: Spusťte vygenerované skripty v hostiteli databáze {0}."},
    	   
    	{"BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Spusťte obslužný program bootstrapProcessServerData z příkazového řádku. Obslužný program se nachází v adresáři profilu správce implementace {0}."},
        
    	// Database design tool messages
        {"BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: Nesprávné argumenty předány do nástroje návrhu databáze. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: Chyba použití! Argument není podporován."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: Došlo k neočekávané chybě."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: Zadaný soubor návrhu databáze {0} NEBYL nalezen, nebo NENÍ souborem."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: Nezdařilo se vygenerovat skripty databáze ze souboru {0}."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: Zadaný soubor návrhu databáze {0} NEBYL nalezen, nebo NENÍ souborem."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: Nezbytný argument není zadán. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: Došlo k neočekávané chybě při načítání specifikací databáze. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: Nelze načíst soubor návrhu databáze."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Došlo k problému při načítání návrhu databáze {0}, tento krok se vynechává. Chyba: {1}"},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: Klíč poskytovatele databáze {0} je neplatný nebo není kompatibilní s klíčem typu databáze {1}."},
        {"BPMDB.LoadDbDesignErrors", "BPMDB0012E: Návrh databáze nelze importovat, protože obsahuje chyby."},
        
        {"BPMDB.LoadDbDesignFailure", "BPMDB0013E: Návrh databáze nelze importovat kvůli chybě: {0}."},
        
    };
}
