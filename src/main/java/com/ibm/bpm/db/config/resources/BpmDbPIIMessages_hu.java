/*
 * Supplies the Hungarian text for the database-configuration message keys, as a ListResourceBundle
 * that ResourceBundle.getBundle can select through the _hu suffix. When ResourceBundle calls
 * getContents, the key/value rows are read into a map that serves later getString calls. Keys not
 * present fall back to the parent bundle in the locale chain. Each message begins with a code and
 * may hold numbered placeholders filled in by whoever formats it.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * Holds the same 25 keys as the Spanish and French bundles, listed in a different order.
 */
public class BpmDbPIIMessages_hu extends ListResourceBundle {

    /**
     * ListResourceBundle calls this only when the first key is requested and then reuses the map
     * it built. A null key or value would make that step throw a NullPointerException.
     */
    @Override
    public Object[][] getContents() {
        // Hands back the shared static array itself rather than a copy.
        return resources;
    }

    /**
     * Row order has no effect on lookup because the rows go into a map, so BOOTSTRAP_MANUAL_STEP
     * can come first here. The article is written a(z) before each placeholder because the correct
     * form depends on the value inserted later. For example, CREATETABLE_INST_ME_3 expects only
     * {0}, the database host. The two literals of BOOTSTRAP_MANUAL_STEP are joined at compile
     * time, and the trailing space keeps the words apart.
     */
    private static final Object[][] resources = {
        {"BOOTSTRAP_MANUAL_STEP", "BPMDB0111I: Futtassa a bootstrapProcessServerData segédprogramot a parancssorból. A segédprogram "
            + "a telepítéskezelő-profil {0} mappájában található."},
        {"CREATETABLE_INST_ME_1", "BPMDB0108I: Nyisson meg egy parancssort, és lépjen abba a könyvtárba, ahol az adattároló adatbázis parancsfájlok előállításra fognak kerülni."},
        {"CREATETABLE_INST_ME_2", "BPMDB0109I: Futtassa a sibDDLGenerator vagy DbDesignGenerator utasításokat parancsfájlok létrehozásához a(z) {0} adatbázis és {1} séma számára."},
        {"CREATETABLE_INST_ME_3", "BPMDB0110I: Futtassa az előállított parancsfájlokat a(z) {0} adatbázis gazdán."},
        {"CREATETABLE_INST_WITH_SCHEMA", "BPMDB0106I: Keresse meg az adatbázis típusához tartozó adatbázis-parancsfájlokat a(z) {0} könyvtárban. (Megjegyzés: A parancsfájlokat CSAK a telepítési környezet előállítása után lehet létrehozni.) Futtassa a parancsfájlokat a(z) {1} adatbázis gazdán a(z) {2} adatbázis és a(z) {3} séma tábláinak létrehozásához."},
        {"CREATETABLE_INST_NO_SCHEMA", "BPMDB0107I: Keresse meg az adatbázis típusához tartozó adatbázis-parancsfájlokat a(z) {0} könyvtárban. (Megjegyzés: A parancsfájlokat CSAK a telepítési környezet előállítása után lehet létrehozni.) Futtassa a parancsfájlokat a(z) {1} adatbázis gazdán a(z) {2} adatbázis tábláinak létrehozásához."},
        {"CREATEDATASOURCE_FAILED", "BPMDB0103E: A(z) {0} adatforrás létrehozása meghiúsult. Ok: {1}."},
        {"CREATEAUTHALIAS_FAILED", "BPMDB0100E: A(z) {0} hitelesítési álnév létrehozása meghiúsult. Ok: {1}."},
        {"UPDATEAUTHALIAS_FAILED", "BPMDB0101E: A(z) {0} hitelesítési álnév frissítése meghiúsult. Ok: {1}."},
        {"LISTAUTHALIAS_FAILED", "BPMDB0102E: A(z) {0} hitelesítési álnév lekérdezése meghiúsult. Ok: {1}."},
        {"LISTDATASOURCE_FAILED", "BPMDB0105E: A(z) {0} adatforrás lekérdezése meghiúsult. Ok: {1}."},
        {"UPDATEDATASOURCE_FAILED", "BPMDB0104E: A(z) {0} adatforrás frissítése meghiúsult. Ok: {1}."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR1", "BPMDB0001E: Hibás argumentumok kerültek az adatbázis-tervezési eszköznek átadásra. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR2", "BPMDB0002E: Használati hiba. Az argumentum nem támogatott."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR3", "BPMDB0003E: Váratlan hiba történt."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR4", "BPMDB0004E: A megadott {0} adatbázistervfájl NEM található vagy NEM fájl."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR5", "BPMDB0005E: A(z) {0} fájlból nem sikerült előállítani az adatbázis-parancsfájlokat."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR6", "BPMDB0006E: A megadott {0} adatbázistervfájl NEM található vagy NEM fájl."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR7", "BPMDB0007E: A kötelező argumentum nem került megadásra. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR8", "BPMDB0008E: Az adatbázis-meghatározások betöltése közben váratlan hiba történt. "},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR9", "BPMDB0009E: Az adatbázis tervfájl betöltése meghiúsult."},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR10", "BPMDB0010E: Probléma jelentkezett a(z) {0} adatbázis terv betöltésekor; a rendszer kihagyja. Hiba: {1}"},
        {"BPMDB.DBDESIGN.EXCEPTIONSTR11", "BPMDB0011E: A(z) {0} adatbázis-szolgáltató kulcs érvénytelen, vagy nem kompatibilis a(z) {1} adatbázistípus kulccsal."},
        {"BPMDB.LoadDbDesignErrors", "BPMDB0012E: Az adatbázisterv nem importálható, mivel hibákat tartalmaz."},
        {"BPMDB.LoadDbDesignFailure", "BPMDB0013E: Az adatbázisterv nem importálható a következő hiba miatt: {0}"},
    };

}
