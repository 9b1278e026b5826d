/*
 * Supplies Hungarian text for a database design tool and for its configuration commands, as a
 * java.util.ListResourceBundle keyed by string identifiers. The single static two-column table
 * pairs each key with its translated text. ResourceBundle.getBundle picks this class for a
 * Hungarian locale and calls getContents to build its key lookup. The entries fall into three
 * groups: usage help for the command line, interactive prompts and status lines, and descriptions
 * of the parameters for authentication aliases, data sources and JDBC providers. The class only
 * holds data; parameter substitution and answer checking are done by whatever code reads the
 * entries.
 */
package com.ibm.bpm.db.config.resources;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, this class only needs to provide getContents; lookup, caching
 * and key enumeration come from the base class. When ResourceBundle.getBundle loads it for a
 * Hungarian locale, any key missing here is looked up in the parent bundle that getBundle links
 * in. Key strings must match the keys used by the callers and by the other locale variants
 * exactly, including case and the mix of dots and underscores. A rename here alone would leave
 * that text unresolved for Hungarian users.
 */
public class BpmDbPIINonMessages_hu extends ListResourceBundle {
	/**
	 * The base class calls this while building its lookup map from key to value, normally once per
	 * bundle instance on the first key request, so entries added later at runtime are not picked
	 * up. It returns the shared static table itself rather than a new array, so every instance
	 * sees the same rows. While the map is built, a null key or a null value makes the load fail
	 * with a NullPointerException. If a key appears twice, the row that comes later in the table
	 * replaces the earlier one.
	 */
	public Object[][] getContents() {
		// The static field below is set when the class is initialized, before any instance exists,
		// so it is already filled in here even though it is declared after this method.
		return resources;
	}
	private static final Object[][] resources = {
		{
			"BPMDB.DBDESIGN.HELPSTR1", 
			"használat: DbDesignGenerator [paraméterek]"
		},
		{
			"BPMDB.DBDESIGN.HELPSTR10", 
			"az adatbázis-parancsfájlokat a megadott tervfájlokból kötegelt módban állítja elő. Az elkészített parancsfájlok a megfelelő kimeneti könyvtárakban vagy az alapértelmezett helyeken kerülnek tárolásra, ha hiányoznak a kimeneti könyvtárak."
		},
		{
			"BPMDB.DBDESIGN.HELPSTR2", 
			"adatbázisterv létrehozása adatbázis-tervezési mintából vagy adatbázis-specifikációkból. Paraméter nélkül a parancs interaktívan fog futni."
		},
		{
			"BPMDB.DBDESIGN.HELPSTR4", 
			"súgóinformációk megjelenítése."
		},
		{
			"BPMDB.DBDESIGN.HELPSTR5", 
			"adatbázistervfájl_neve"
		},
		{
			"BPMDB.DBDESIGN.HELPSTR6", 
			"a megadott adatbázistervfájl (pl. *.dbDesign, *.properties) szerkesztése."
		},
		{
			"BPMDB.DBDESIGN.HELPSTR7", 
			"adatbázistervfájl | adatbázis_parancsfájlok_kimeneti_könyvtára"
		},
		{
			"BPMDB.DBDESIGN.HELPSTR8", 
			"adatbázistervfájl megadásakor az adatbázis-specifikációk alapján a rendszer ellenőrzi a megadott adatbázistervfájlt. Az adatbázis_parancsfájlok_kimeneti_könyvtára megadásakor a megadott könyvtárban található adatbázis-parancsfájlok kerülnek ellenőrzésre. Pillanatnyilag csak a sablon DDL készítővel előállított parancsfájlok ellenőrizhetők."
		},
		{
			"BPMDB.DBDESIGN.HELPSTR9", 
			"adatbázistervfájl [-d kimeneti_könyvtár] [adatbázistervfájl2] [-d kimeneti_könyvtár2] ... [adatbázistervfájlN] [-d kimeneti_könyvtárN]"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR1", 
			"DbDesignGenerator futtatása interaktív módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR10", 
			"adatbázis-parancsfájlok előállítása s következőből"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR11", 
			"Adatbázisterv létrehozása az Önálló profil vagy Telepítési környezet számára"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR12", 
			"Adatbázisterv létrehozása egyetlen összetevő számára"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR13", 
			"Meglévő adatbázisterv szerkesztése"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR14", 
			"Adatbázis-parancsfájlok előállítása egy adatbázistervből"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR15", 
			"kilépés [q]"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR16", 
			"Adja meg az adatbázistervfájlt:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR17", 
			"[infó] a program most kilép..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR18", 
			"kívánja előállítani az adatbázis-parancsfájlokat? (i/n) [alapértelmezett=i]:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO",
			"n"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES",
			"i"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR19", 
			"az adatbázis-parancsfájlok előállítása a(z) [{0}] esetén a következő miatt meghiúsult"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR2", 
			"A kilépéshez nyomja meg a 'q' billentyűt, az előző menübe a '-' lenyomásával térhet vissza; segítségért bármikor nyomja meg a '?' gombot."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR20", 
			"Adja meg a kimeneti könyvtárat"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR21", 
			"[alapértelmezett={0}] :"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR22", 
			"A parancsfájl(ok) előállításra került(ek) a következő helyen"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR23", 
			"a rendszer lehetséges problémákat talált a parancsfájlokban. Ezek a következők: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR24", 
			"Az adatbázisterv előállításra került a következő helyen: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR25", 
			"[infó] "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR26", 
			"[állapot] "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR27", 
			"[figyelmeztetés] "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR28", 
			"[hiba] "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR3", 
			"Az adott alapértelmezett értékek elfogadásához egyszerűen nyomja meg az 'Enter' billentyűt."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR31", 
			"Kívánja szerkeszteni ezt az adatbázis-összetevőt? (i/n) [alapértelmezett=i]:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR32", 
			"A(z) {0} adatbázis-beállítása érvénytelen. Hiba: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR33", 
			"A folytatáshoz nyomjon meg egy billentyűt:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR34", 
			"Határozza meg a megadott változók értékét - "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR35", 
			"nem fejeződött be"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR36", 
			"befejeződött"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR37", 
			"A(z) {0} egy {1} és {2} megmaradó elemek:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR38", 
			"az adatbázisterv elemzése... "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR39", 
			"Kívánja a módosításokat ugyanabba a fájlba menteni "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR4", 
			"DbDesignGenerator futtatása előállítási módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR40", 
			"[hiba] illegális bemenet. Adja meg az (i/n) egyikét:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR41", 
			""
		},
		{
			"BPMDB.DBDESIGN.INFOSTR42", 
			"a rendszer hibákat talált az adatbázis-objektumok szakaszban."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR43", 
			"a rendszer hibákat talált adatforrás-tulajdonságok szakaszban."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR44", 
			"az adatforrás-tulajdonságok szakasza üres"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR48", 
			"A rendszer egy és csakis egy dbType szakaszt várt. {0} található."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR49", 
			"csak az adatbázis-objektumok szakasz szerkesztése: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR5", 
			"DbDesignGenerator futtatása szerkesztési módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR50", 
			"csak az adatforrás-tulajdonságok szakasz szerkesztése:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR51", 
			"az adatbázis-objektumok és adatforrás-tulajdonságok szakasz együttes szerkesztése: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR52", 
			"az adatbázis-objektumok szakasz érvényesítése befejeződött. A rendszer {0} hibát talált."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR53", 
			"az adatforrás-tulajdonságok szakasz érvényesítése befejeződött. A rendszer {0} hibát talált."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR54", 
			"az adatforrás-tulajdonságok szakasz érvényesítése kihagyásra került, mivel a szakasz üres."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR55", 
			"Megadta az adatbázis-objektumok szakasz adatbázis-parancsfájlok előállításához szükséges tulajdonságait."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR56", 
			"Az adatforrás tulajdonságainak kihagyásához nyomja le az 's' billentyűt; bármely más billentyűvel folytatja:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR57", 
			"az adatforrás-tulajdonságok szakasza kihagyásra került."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR58", 
			"DbMetadataGenerator futtatása interaktív módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR59", 
			"DbMetadataGenerator futtatása kötegelt módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR6", 
			"DbDesignGenerator futtatása érvényesítési módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR60", 
			"DbMetadataGenerator futtatása szerkesztési módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR61", 
			"DbMetadataGenerator futtatása érvényesítési módban..."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR62", 
			"tulajdonságok betöltése a következő helyről "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR63", 
			"A könyvtár már létezik. Felülírja a tartalmát?"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR64", 
			"Illegális bemenet. Adja meg az (i/n) egyikét:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR65", 
			"Az adatbázisterv előállításra került a következő helyen:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR66", 
			"Adja meg a tulajdonságok értékeit az adatbázis-objektumok szakaszban."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR67", 
			"Adja meg a tulajdonságok értékeit az adatforrás-tulajdonságok szakaszban."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR68",
			"Adja meg a kimeneti könyvtárat [alapértelmezett={0}]:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR69",
			"Adja meg a kimeneti fájlnevet [alapértelmezett={0}]:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR7", 
			"a művelet figyelmeztetésekkel fejeződött be: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR70", 
			"A(z) {0} kötelező tulajdonság üres."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR71", 
			"kívánja folytatni? [i/n]"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR72", 
			"[infó] Válassza ki a következők egyikét"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR73", 
			"Adja meg a(z) {0} számát"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR74", 
			"Adja meg a termékhez tartozó telepítési gyökeret:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR75", 
			"[hiba] Érvénytelen bemenet. Próbálkozzon újra (a kilépéshez nyomja meg a 'q' billentyűt, az előző menübe a '-' lenyomásával térhet vissza)"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR76", 
			"Folytassa itt az utolsó lépéstől:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR77", 
			"Adja meg a termékhez vagy az adatbázis-specifikációs fájlhoz tartozó telepítési gyökeret:"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR78", 
			"Kérem, szerkesszen néhány adatbázis komponenst 'nem kész' állapottal a szükséges tulajdonságokban."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR79", 
			"A(z) {0} fájl már létezik. Felülírja?"
		},
		{
			"BPMDB.DBDESIGN.INFOSTR8", 
			"a művelet hibákkal fejeződött be: "
		},
		{
			"BPMDB.DBDESIGN.INFOSTR80", 
			"Az elkészült adatbázis összetevők szerkeszthetőek a létező vagy alapértelmezett tulajdonságértékek módosíta miatt."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR81", 
			"Először tervezze meg a 'mester' összetevőt, aztán a szülő összetevőket, mivel a többi összetevő ezektől örökölhet értékeket."
		},
		{
			"BPMDB.DBDESIGN.INFOSTR9", 
			"a program most kilép, viszlát."
		},
		{
			"BPMDB_AUTHALIAS_AUTHTARGET",
			"A hitelesítési álnév célja. A lehetséges értékek a következők: \"DB\" és \"JMS\""
		},
		{
			"BPMDB_AUTHALIAS_PASSWORD",
			"A felhasználói hitelesítés jelszava."
		},
		{
			"BPMDB_AUTHALIAS_USERNAME",
			"A hitelesítés felhasználóneve."
		},
		{
			"BPMDB_COMPONENTAUTHALIAS",
			"Az adatforráshoz beállítandó összetevő által kezelt hitelesítési álnév. Ugyanaz az álnév kerül az XA helyreállításhoz is beállításra."
		},
		{
			"BPMDB_COMPONENT_DEPLOYTARGET",
			"Az összetevőhöz tartozó telepítési cél a következő formátumban: \"Node=<csomópontnév>:Server=<kiszolgálónév>\". Ez hasonló az egyéb WBI parancsokban használt hatáskör paraméterhez."
		},
		{
			"BPMDB_COMPONENT_NAME",
			"Component name to be used, e.g. WBI_BPC"
		},
		{
			"BPMDB_COMPONENT_SCOPE",
			"Hatáskör a következő formátumban: \"Node=<csomópontnév>:Server=<kiszolgálónév>\""
		},
		{
			"BPMDB_CREATEAUTHALIAS",
			"A hitelesítési álnév létrehozása"
		},
		{
			"BPMDB_CREATEDATASOURCE",
			"Az adatforrás létrehozása a cél JDBC szolgáltatóban. Ha a cél JDBC szolgáltató nincs megadva, akkor először létrehozza a szolgáltatót a megadott hatáskörben."
		},
		{
			"BPMDB_CREATEDATASOURCE_RESOURCEPROPERTIES",
			"Adatforráshoz szükséges erőforrás-tulajdonságok, melyek az egyes adatbázistípusoktól függően változnak. Az adatbázistípustól függően adja át a megfelelő értékeket"
		},
		{
			"BPMDB_CREATEJDBCPROVIDER",
			"Ez a parancs létrehozza a WBI JDBC szolgáltatót. Adja meg az összetevőnév értékét, ha nem kívánja használni az általános JDBC szolgáltatót."
		},
		{
			"BPMDB_DATASOURCE_RESOURCEPROPERTY_NAME",
			"Az erőforrás tulajdonságneve."
		},
		{
			"BPMDB_DATASOURCE_RESOURCEPROPERTY_TYPE",
			"Az erőforrás tulajdonságtípusa."
		},
		{
			"BPMDB_DATASOURCE_RESOURCEPROPERTY_VALUE",
			"Az erőforrás tulajdonságértéke."
		},
		{
			"BPMDB_GETAUTHALIAS",
			"Lekérdezi a hitelesítési álnevet, ha az már meghatározásra került. A hitelesítési álnév a paraméterekből és elnevezési megállapodásokból kerül meghatározásra."
		},
		{
			"BPMDB_JDBCPROVIDER_DBTYPE",
			"A JDBC szolgáltató adatbázistípusa"
		},
		{
			"BPMDB_JDBCPROVIDER_IMPLTYPE",
			"A JDBC szolgáltató megvalósítási típusa, például: \"XA adatforrás\" vagy \"Kapcsolattár adatforrás\"."
		},
		{
			"BPMDB_SHOWAUTHALIAS",
			"Megjeleníti a hitelesítési álnév tulajdonságait, így például az álnév, felhasználói azonosító, jelszó és leírás értékét."
		},
		{
			"BPMDB_SHOWDATASOURCE",
			"Megjeleníti az adatforrás-tulajdonságokat, az attribútumokat, a kapcsolati tár attribútumokat és egyéb tulajdonságokat; például: schemaName, createTable. Ha a cél adatforrás nincs megadva, akkor először a megadott összetevőnév és hatáskör alapján létrehoz egy ideiglenes adatforrást."
		},
		{
			"BPMDB_SHOWPROVIDER",
			"Megjeleníti a jdbc szolgáltató tulajdonságait, mint például az adatbázistípus, megvalósítási típus stb."
		}
	};
}
