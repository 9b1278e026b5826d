/*
 * Runs the batch, interactive, edit and validation modes of CmdLineDbMetadataGenerator, plus
 * MetadataSpecsFactory.create, against the component specs of install-root. Before each test
 * WAS_HOME is set and the tool's output is captured in out. DB2_BPC is the shared input and is
 * also used by the design generator tests.
 */
package com.ibm.bpm.db.config.metadata.generators.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.bpm.db.config.exceptions.MetadataUsageException;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.generators.MetadataFileGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of DbMetadataGenerator, on the component specs of the install root. */
class CmdLineDbMetadataGeneratorTest {

	/**
	 * A DB2 WBI_BPC input with no schemaName, portNumber, userName or password, so the output must
	 * fill these from spec defaults; the validation test relies on the missing password.
	 */
	static final String DB2_BPC = "componentName=WBI_BPC\nname=DB2\nplatform=distributed\nversion=\n"
			+ "databaseName=BPMDB\ndatabaseUser=bpmuser\nproviderType=DB2 Using IBM JCC Driver\n"
			+ "implType=XA data source\ntemplateName=DB2 Using IBM JCC Driver (XA)\nserverName=dbhost\n";

	ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void setUp() {
		System.setProperty("WAS_HOME", Paths.get("install-root").toAbsolutePath().toString());
		CmdLineDbMetadataGenerator.setOutStream(new PrintStream(out, true));
	}

	@Test
	void writesTheMetadataOfAPropertiesFile(@TempDir Path dir) throws Exception {
		Path props = Files.writeString(dir.resolve("bpc.properties"), DB2_BPC);

		// With only the file path as its argument, batch mode chooses the output name and folder
		// itself; the returned generator is the only way the test finds the file.
		MetadataFileGenerator gen = CmdLineDbMetadataGenerator.runBatchMode(new String[] { props.toString() });

		File written = new File(gen.getOutputFileDir(), gen.getOutputFileName());
		try {
			// The expected name joins componentName, the database name and the platform: WBI_BPC,
			// DB2 and distributed.
			assertEquals("WBI_BPC_DB2-distributed.properties", written.getName());
			String text = Files.readString(written.toPath());
			// given values, defaults of the specs, and the user name that defaults to the database user
			assertTrue(text.contains("databaseName=BPMDB\n") && text.contains("schemaName=BPEDB\n")
					&& text.contains("portNumber=50000\n") && text.contains("userName=bpmuser\n"), text);
		} finally {
			// The file is located through the generator rather than the temp folder, so it is
			// deleted here even when an assertion fails.
			written.delete();
		}
	}

	@Test
	void createsMetadataInteractively(@TempDir Path dir) throws Exception {
		// component 3 (wbi_commondb), ddl dir, Derby (3), two values, skip the data source, output dir and file
		CmdLineDbMetadataGenerator.setInStream(new ByteArrayInputStream(
				("3\n" + dir.resolve("ddl") + "\n3\nMYDB\nMYSCH\ns\n" + dir + "\nm.properties\n").getBytes()));

		// The input answers the prompts in order: component 3, the ddl folder, database choice 3,
		// the two values, s to skip the data source, then the output folder and file name.
		CmdLineDbMetadataGenerator.runInteractiveMode();

		String text = Files.readString(dir.resolve("m.properties"));
		assertTrue(text.contains("name=Derby\n") && text.contains("databaseName=MYDB\n") && text.contains("schemaName=MYSCH\n"), text);
	}

	@Test
	void editsAPropertiesFileAndSavesIt(@TempDir Path dir) throws Exception {
		Path props = Files.writeString(dir.resolve("bpc.properties"), DB2_BPC);
		// both sections, no ddl dir, new database name, defaults, a password, save to the same file
		CmdLineDbMetadataGenerator.setInStream(new ByteArrayInputStream("\n\nNEWDB\n\n\n\n\n\n\npw\n\ny\n".getBytes()));

		CmdLineDbMetadataGenerator.runEditMode(new String[] { "-e", props.toString() });

		String text = Files.readString(props);
		// The saved password carries the {xor} prefix rather than plain text.
		assertTrue(text.contains("databaseName=NEWDB\n") && text.contains("password={xor}"), text);
		// the encoded password is read back decoded
		assertEquals("pw", MetadataSpecsFactory.INSTANCE.create(props.toString()).getAppServerSpecs().stream()
				.filter(p -> p.getName().equals("password")).findFirst().get().getValue());
		// not saved to the same file, then back at the output folder: nothing is written
		out.reset();
		// The out buffer was reset just before, so the check below sees only this second run,
		// which answers n to saving over the file and then - at the output folder prompt.
		CmdLineDbMetadataGenerator.setInStream(new ByteArrayInputStream("\n\nNEWDB\n\n\n\n\n\n\npw\n\nn\n-\n".getBytes()));
		CmdLineDbMetadataGenerator.runEditMode(new String[] { "-e", props.toString() });
		assertFalse(out.toString().contains("has been generated"), out.toString());
	}

	@Test
	void validatesAPropertiesFileAndListsItsErrors(@TempDir Path dir) throws Exception {
		Path props = Files.writeString(dir.resolve("bpc.properties"), DB2_BPC);

		CmdLineDbMetadataGenerator.runValidationMode(new String[] { "-v", props.toString() });

		// Validation reports the missing password of DB2_BPC as an error naming the component and
		// the authAlias group.
		assertTrue(out.toString().contains("[Error] WBI_BPC [authAlias]: required property 'password' for password is empty."), out.toString());
	}

	@Test
	void refusesInputsThatNameNoSpecs(@TempDir Path dir) {
		// The map holds only a database name and no componentName, and the second call reads a
		// file that does not exist; both must raise MetadataUsageException.
		assertThrows(MetadataUsageException.class, () -> MetadataSpecsFactory.INSTANCE.create(Map.of("name", "DB2")));
		assertThrows(MetadataUsageException.class,
				() -> CmdLineDbMetadataGenerator.runBatchMode(new String[] { dir.resolve("missing.properties").toString() }));
	}
}
