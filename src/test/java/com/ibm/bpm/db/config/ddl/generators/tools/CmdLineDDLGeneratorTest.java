/*
 * Runs the batch, validation and interactive modes of CmdLineDDLGenerator on Derby properties
 * files written to a temp folder. Before each test WAS_HOME is pointed at install-root and the
 * tool's output goes to the out buffer, which the assertions read.
 */
package com.ibm.bpm.db.config.ddl.generators.tools;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of DbDdlGenerator, on metadata properties of components of the install root. */
class CmdLineDDLGeneratorTest {

	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void setUp() {
		System.setProperty("WAS_HOME", Paths.get("install-root").toAbsolutePath().toString());
		CmdLineDDLGenerator.setOutStream(new PrintStream(out, true));
	}

	/**
	 * Writes a WBI-style properties file for the component: Derby with an empty platform, database
	 * MYDB and schema MYSCH; returns its path.
	 */
	static Path props(Path dir, String comp) throws Exception {
		return Files.writeString(dir.resolve(comp + ".properties"), "componentName=" + comp
				+ "\nname=Derby\nplatform=\ndatabaseName=MYDB\nschemaName=MYSCH\n");
	}

	@Test
	void generatesTheScriptsOfEachFileAfterF(@TempDir Path dir) throws Exception {
		// Each properties file is followed by its own -d output folder, so the two components
		// write to bpc and me.
		CmdLineDDLGenerator.runBatchMode(new String[] { "-f", props(dir, "WBI_BPC").toString(), "-d", dir.resolve("bpc").toString(),
				props(dir, "WBI_SCA_APP_ME").toString(), "-d", dir.resolve("me").toString() });

		String bpc = Files.readString(dir.resolve("bpc/createSchema_ProcessChoreographer.sql"));
		// No "@" left means every token in the generated script was replaced.
		assertTrue(bpc.contains("CREATE SCHEMA MYSCH;") && !bpc.contains("@"), bpc);
		assertTrue(Files.readString(dir.resolve("me/createSIBSchema.sql")).contains("CREATE TABLE MYSCH.SIBOWNER"));
	}

	@Test
	void listsTheTokensLeftInAScriptsFolder(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("a.sql"), "REM @NOTE@\nCREATE TABLE @SCHEMA@.T (A INT);\n");

		CmdLineDDLGenerator.runValidationMode(new String[] { "-v", dir.toString() });

		assertTrue(out.toString().contains("SCHEMA @ line 2 in file a.sql"), out.toString());
		assertFalse(out.toString().contains("NOTE"));
	}

	@Test
	void generatesTheScriptsInteractively(@TempDir Path dir) throws Exception {
		// The input answers two prompts in order: the properties file path, then the output
		// folder.
		CmdLineDDLGenerator.setInStream(new ByteArrayInputStream((props(dir, "WBI_CommonDB") + "\n" + dir.resolve("ddl") + "\n").getBytes()));

		CmdLineDDLGenerator.runInteractiveMode(null);

		assertTrue(Files.readString(dir.resolve("ddl/createSchema_CommonDB.sql")).contains("CREATE TABLE MYSCH.PERSISTENTLOCK"));
	}
}
