/*
 * Holds the Romanian texts for the same message keys that the other locale bundles define. Those
 * keys cover failures on authentication aliases and data sources, manual database script and
 * bootstrap steps, and errors from the database design tool. ResourceBundle.getBundle selects this
 * class for the ro locale, and ListResourceBundle turns getContents into a key lookup.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * getBundle resolves the ro locale to this class by its _ro suffix on the shared base name. Keys
 * absent from this table are looked up in the base bundle.
 */
public class BpmDbPIIMessages_ro extends ListResourceBundle {

  /**
   * Called lazily by ListResourceBundle, which copies the rows into its own table once instead of
   * calling this for each lookup.
   */
  @Override
  public Object[][] getContents() {
    // Returns the one static array directly, so every call yields the same reference.
    return resources;
  }

  /**
   * Every row is a key and its Romanian text, each a non-null String. A null in either place makes
   * the first lookup fail with NullPointerException. Texts keep the placeholders {0}, {1}, {2} and
   * {3} in the same roles as in the other locales, because callers substitute arguments by index.
   * For example, BPMDB0106I receives directory, host, database and schema in that order. Adding a
   * key here without adding it to the other locales leaves those locales using a parent bundle's
   * text for it.
   */
  static private final Object[][] resources = {

  { "CREATEAUTHALIAS_FAILED",
      "BPMDB0100E: Crearea aliasului de autentificare {0} a eşuat. Motivul {1}." },

  { "UPDATEAUTHALIAS_FAILED",
      "BPMDB0101E: Actualizarea aliasului de autentificare {0} a eşuat. Motivul {1}." },

  { "LISTAUTHALIAS_FAILED",
      "BPMDB0102E: Interogarea aliasului de autentificare {0} a eşuat. Motivul {1}." },

  { "CREATEDATASOURCE_FAILED",
      "BPMDB0103E: Crearea sursei de date {0} a eşuat. Motivul {1}." },

  { "UPDATEDATASOURCE_FAILED",
      "BPMDB0104E: Actualizarea sursei de date {0} a eşuat. Motivul {1}." },

  { "LISTDATASOURCE_FAILED",
      "BPMDB0105E: Interogarea sursei de date {0} a eşuat. Motivul {1}." },

  { "CREATETABLE_INST_WITH_SCHEMA",
      "BPMDB0106I: Localizaţi scripurile de baze de date pentru tipul dumneavoastră de baze de date din directorul {0} "
          + " (Notă: Scripturile s-ar putea să fie generate doar după generarea mediului de dezvoltare). "
          + "Rulaţi scripturile din gazda bazei de date {1} pentru a crea tabelele pentru baza de date {2} şi schema {3}." },

  { "CREATETABLE_INST_NO_SCHEMA",
      "BPMDB0107I: Localizaţi scripurile de baze de date pentru tipul dumneavoastră de baze de date din directorul {0} "
          + " (Notă: Scripturile s-ar putea să fie generate doar după generarea mediului de dezvoltare). "
          + "Rulaţi scripturile din gazda bazei de date {1} pentru a crea tabelele pentru baza de date {2}." },

  { "CREATETABLE_INST_ME_1",
      "BPMDB0108I: Deschideţi un prompt de comandă şi navigaţi la un director unde ar trebui să fie generate scripturile de baze de date pentru depozitul de date." },

  { "CREATETABLE_INST_ME_2",
      "BPMDB0109I: Rulaţi sibDDLGenerator sau DbDesignGenerator pentru a genera scripturile pentru baza de date {0} şi schema {1}." },

  { "CREATETABLE_INST_ME_3",
      "BPMDB0110I: Rulaţi scripturile generate pe gazda {0} a bazei de date." },

  { "BOOTSTRAP_MANUAL_STEP",
      "BPMDB0111I: Rulaţi utilitarul bootstrapProcessServerData din linia de comandă. Utilitarul se găseşte în directorul profilului managerului de implementare {0}." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR1",
      "BPMDB0001E: Argumente greşite transmise către unealta de proiectare de baze de date. " },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR2",
      "BPMDB0002E: Eroare de utilizare! Argumentul nu este suportat." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR3",
      "BPMDB0003E: A apărut o eroare neaşteptată." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR4",
      "BPMDB0004E: Fişierul de design al bazei de date specificat {0} NU este găsit sau NU este un fişier." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR5",
      "BPMDB0005E: A eşuat generarea scripturilor de baze de date din fişierul {0}." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR6",
      "BPMDB0006E: Fişierul de design al bazei de date specificat {0} NU este găsit sau NU este un fişier." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR7",
      "BPMDB0007E: Argument necesar nespecificat. " },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR8",
      "BPMDB0008E: Se produce o eroare neaşteptată în timpul încărcării specificaţiilor bazei de date. " },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR9",
      "BPMDB0009E: A eşuat încărcarea fişierului de design bază de date." },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR10",
      "BPMDB0010E: A apărut o problemă la încărcarea designului bazei de date {0}; se trece peste. Eroare: {1}" },

  { "BPMDB.DBDESIGN.EXCEPTIONSTR11",
      "BPMDB0011E: Cheia de furnizor {0} a bazei de date este nevalidă sau incompatibilă cu tipul cheii {1} a bazei de date." },

  { "BPMDB.LoadDbDesignErrors",
      "BPMDB0012E: Proiectul bazei de date nu poate fi importat deoarece conţine erori." },

  { "BPMDB.LoadDbDesignFailure",
      "BPMDB0013E: Designul bazei de date nu poate fi importat datorită erorii: {0}" },

};

}
