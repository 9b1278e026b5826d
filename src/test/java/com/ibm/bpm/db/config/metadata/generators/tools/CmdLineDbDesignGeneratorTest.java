package com.ibm.bpm.db.config.metadata.generators.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.generators.impl.MetadataGeneratorImpl;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of DbDesignGenerator, run on the install root of the repository. */
class CmdLineDbDesignGeneratorTest {

	static final Path ROOT = Paths.get("install-root").toAbsolutePath();
	static final String DESIGN = ROOT.resolve("properties/db/designs/standard.dbDesign").toString();

	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void setUp() {
		System.setProperty("WAS_HOME", ROOT.toString());
		CmdLineDbDesignGenerator.setOutStream(new PrintStream(out, true));
	}

	static void input(String lines) {
		CmdLineDbDesignGenerator.setInStream(new ByteArrayInputStream(lines.getBytes()));
	}

	@Test
	void generatesTheScriptsOfEveryComponentOfADesign(@TempDir Path dir) throws Exception {
		CmdLineDbDesignGenerator.runGenMode(new String[] { "-g", DESIGN, "-d", dir.toString() });

		// template scripts of the master and of a component that takes its values from the master
		assertTrue(Files.readString(dir.resolve("createDatabase.sql")).contains("CREATE DATABASE CMNDB "));
		assertTrue(Files.readString(dir.resolve("createSchema_ProcessChoreographer.sql"))
				.contains("CREATE SCHEMA BPEDB AUTHORIZATION db2admin;"));
		// a messaging engine, through the message store DDL generator
		assertTrue(Files.readString(dir.resolve("createSIBSchema_SCASYSME.sql")).contains("CREATE TABLE SCASYS.SIBOWNER"));
		// An empty list means no '@' tokens are left in any script, with comment lines skipped.
		assertEquals(List.of(), DbGeneratorUtils.validateDDL(dir.toString(), "@", Constants.COMMENT_INDICATORS));
	}

	@Test
	void validatesADesignAndListsItsErrors() throws Exception {
		CmdLineDbDesignGenerator.runValidationMode(new String[] { "-v", DESIGN });

		// The shipped design is incomplete: 6 items remain, among them the common database
		// password.
		assertTrue(out.toString().contains("standard is not complete with 6 remaining item(s)"), out.toString());
		assertTrue(out.toString().contains("WBI_CommonDB.WBI_CommonDB : authAlias : required property 'password'"));
	}

	@Test
	void validatesAScriptsFolderAndListsTheTokensLeft(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("a.sql"), "-- @COMMENT@ is skipped\nCREATE TABLE @SCHEMA@.T (A INT);\n");

		CmdLineDbDesignGenerator.runValidationMode(new String[] { "-v", dir.toString() });

		assertTrue(out.toString().contains("SCHEMA @ line 2 in file a.sql"), out.toString());
		// Tokens on a -- comment line are not listed.
		assertTrue(!out.toString().contains("COMMENT"));
	}

	@Test
	void editsADesignAndSavesIt(@TempDir Path dir) throws Exception {
		Path design = Files.copy(Paths.get(DESIGN), dir.resolve("my.dbDesign"));
		// the master component: edit it, keep defaults but the database name and the password;
		// WBI_BPC: edit it, keep the output folder, Derby, keep the objects' defaults, skip the data source; save and exit; save
		input("1\ny\n\n\nNEWDB\n\n\n\n\n\n\n\n\npw\n\n" + "2\ny\n\n2\n\n\ns\n" + "7\ny\n");

		CmdLineDbDesignGenerator.runEditMode(design.toString());

		String saved = Files.readString(design);
		assertTrue(saved.contains("databaseName=NEWDB"), saved);
		// The password is saved in its {xor} encoded form.
		assertTrue(saved.contains("password={xor}"));
		// a changed database type takes its own provider
		assertTrue(saved.contains("providerType=Derby JDBC Provider\n"), saved);
		assertTrue(saved.contains("templateName=Derby JDBC Provider (XA)\n"));
	}

	@Test
	void editingAnXmlMetadataFileCanBeLeftWithoutWritingIt(@TempDir Path dir) throws Exception {
		MetadataGeneratorImpl gen = new MetadataGeneratorImpl(
				Files.writeString(dir.resolve("bpc.properties"), CmdLineDbMetadataGeneratorTest.DB2_BPC).toString());
		gen.setOutputFileDir(dir.toString());
		gen.setOutputFileName("bpc.xml"); // the name chooses the xml format
		gen.generate().close();
		String xml = dir.resolve("bpc.xml").toString();
		assertTrue(Files.readString(Paths.get(xml)).startsWith("<?xml"));
		// back at the choice of sections (a save prompt would take the yes)
		input("-\ny\n");
		// Leaving the edit without writing returns null.
		assertNull(CmdLineDbDesignGenerator.runEditMode(xml));
		// both sections, not saved to the same file, then back at the output folder
		input("1\n\n\nNEWDB\n\n\n\n\n\n\npw\n\nn\n-\n");
		assertNull(CmdLineDbDesignGenerator.runEditMode(xml));
		// No "has been generated" message, so nothing was written.
		assertFalse(out.toString().contains("has been generated"), out.toString());
	}

	@Test
	void generatesTheScriptsOfAMetadataFileFromTheMenu(@TempDir Path dir) throws Exception {
		Path props = dir.resolve("cdb.properties");
		Files.writeString(props, "componentName=WBI_CommonDB\nddl_outDir=" + dir.resolve("ddl")
				+ "\nname=Derby\nplatform=\ndatabaseName=MYDB\nschemaName=MYSCH\n");
		// menu option 4: generate database scripts from a design; then yes
		input("4\n" + props + "\ny\n");

		CmdLineDbDesignGenerator.runInteractiveMode();

		assertTrue(Files.readString(dir.resolve("ddl/createSchema_CommonDB.sql")).contains("CREATE TABLE MYSCH.SCHEMA_VERSION"));
	}
}
