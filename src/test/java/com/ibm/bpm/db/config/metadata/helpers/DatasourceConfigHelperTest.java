/*
 * Checks two offline DatasourceConfigHelper calls against the standard design file under
 * install-root. One test derives a component's SQL output folder, generates its scripts there and
 * reads back the schema script. The other writes a database properties file from a map plus an
 * override map and reads the text back.
 */
package com.ibm.bpm.db.config.metadata.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The offline calls of DatasourceConfigHelper on the install root of the repository. */
class DatasourceConfigHelperTest {

	static final String DESIGN = "install-root/properties/db/designs/standard.dbDesign";

	@BeforeAll
	static void installRoot() {
		// The install root is relative and is resolved against the working directory, so the tests
		// must run from the folder that holds install-root. WAS_HOME gets the absolute form of the
		// same folder.
		System.setProperty("was.install.root", "install-root");
		System.setProperty("WAS_HOME", Paths.get("install-root").toAbsolutePath().toString());
	}

	@Test
	void generateSQLWritesTheComponentsScriptsIntoItsOutputDir(@TempDir Path dir) throws Exception {
		// The expected folder is the given output dir, then the last argument CommonDB, then DB2
		// and CMNDB from the design, with a trailing slash. generateSQL must write into this same
		// folder.
		String outputDir = DatasourceConfigHelper.getSQLOutputDir(dir.toString(), "WBI_CommonDB", DESIGN, "CommonDB");
		assertEquals(dir.resolve("CommonDB/DB2/CMNDB") + "/", outputDir);
		DatasourceConfigHelper.generateSQL(dir.toString(), "WBI_CommonDB", DESIGN, "CommonDB");
		String script = new String(Files.readAllBytes(Paths.get(outputDir, "createSchema_CommonDB.sql")));
		assertTrue(script.contains("CREATE TABLE db2admin.SCHEMA_VERSION"), script);
	}

	@Test
	void createDBPropertiesFileWritesTheCustomProperties(@TempDir Path dir) throws Exception {
		Map<String, String> props = new HashMap<String, String>();
		props.put("name", "Derby");
		props.put("platform", "");
		props.put("version", "");
		props.put("databaseName", "MYDB");
		// The last map is passed next to props. The check expects its schemaName entry in the
		// written file, and each entry as key=value followed by a newline.
		String file = DatasourceConfigHelper.createDBPropertiesFile("WBI_CommonDB", props, dir.toString(), "common.properties",
				java.util.Collections.singletonMap("schemaName", "CUSTOM"));
		String text = new String(Files.readAllBytes(Paths.get(file)));
		assertTrue(text.contains("databaseName=MYDB\n") && text.contains("schemaName=CUSTOM\n"), text);
	}
}
