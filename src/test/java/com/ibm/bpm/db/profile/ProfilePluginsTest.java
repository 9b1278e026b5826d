/*
 * Runs ManageProfiles.run with -create, a profile path in a temp folder and each test's own
 * arguments, and captures everything it prints as UTF-8 text. The tests look for argument lines of
 * the form two spaces, key=value, newline to see which defaults the profile plug-ins filled in.
 * They also count "Validation error: " occurrences to check how many checks failed. run stores
 * output and errors in instance fields, so each assertion refers to the latest run call in its
 * test.
 */
package com.ibm.bpm.db.profile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ws.profile.ManageProfiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The profile plug-ins, run by the stand-in profile tool as manageprofiles runs them. */
class ProfilePluginsTest {

	@TempDir
	static Path tmp;

	@BeforeAll
	static void installRoot() {
		System.setProperty("was.install.root", new File("install-root").getAbsolutePath());
	}

	private String output;
	private int errors;

	private void run(String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("-create", "-profilePath", tmp.resolve("prof").toString()));
		all.addAll(Arrays.asList(args));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ManageProfiles.run(all.toArray(new String[0]), new PrintStream(out, true, "UTF-8"));
		output = out.toString("UTF-8");
		// split with limit -1 keeps trailing empty pieces, so the piece count is one more than the
		// number of occurrences. For example, two errors give three pieces.
		errors = output.split("Validation error: ", -1).length - 1;
	}

	/** A JDBC driver folder holding the named jars. */
	private static String jdbcDir(String... jars) throws Exception {
		// The folder is named after the first jar plus .dir, so calls with the same first jar
		// share one folder. The existence check lets such a repeated call pass, since createFile
		// throws on a file that already exists.
		Path dir = Files.createDirectories(tmp.resolve(jars[0] + ".dir"));
		for (String jar : jars) {
			if (!Files.exists(dir.resolve(jar))) {
				Files.createFile(dir.resolve(jar));
			}
		}
		return dir.toString();
	}

	private void assertArg(String keyValue) {
		// The expected text needs a newline both before and after it, so a line whose value only
		// starts with the expected text does not match.
		assertTrue(output.contains("\n  " + keyValue + "\n"), keyValue + " in\n" + output);
	}

	@Test
	void db2DefaultsFromShippedSpecs() throws Exception {
		// dbType is given: the defaulters keep their values for the profile tool's run (one JVM per profile)
		run("-dbType", "DB2_DATASERVER", "-dbJDBCClasspath", jdbcDir("db2jcc4.jar", "db2jcc_license_cu.jar"));
		// None of these values are passed in. They are the defaults the plug-ins give for
		// DB2_DATASERVER.
		assertArg("dbName=CMNDB");
		assertArg("dbServerPort=50000");
		assertArg("dbUserId=db2admin");
		assertArg("bspace.dbUserId=db2admin");
		assertArg("bspace.skipOracleCreateUser=false");
		// each messaging engine its own schema, from its spec
		assertArg("dbAppMeSchemaName=SCAAPP");
		assertArg("dbCeiMeSchemaName=CEIME");
		// With no -dbOutputScriptDir given, the script folder defaults to dbscripts under the
		// profile path.
		assertArg("dbOutputScriptDir=" + tmp.resolve("prof").resolve("dbscripts"));
		// DB2 needs a password, and none is defaulted
		assertEquals(1, errors, output);
		assertTrue(output.contains("Validation error: dbPassword: The argument dbPassword must not be empty."), output);
	}

	@Test
	void db2zOSDefaultsTheStorageGroupAndDelaysTheConfiguration() throws Exception {
		// DB2UDBOS390 with a password and its own driver jars gives no errors. Its defaults
		// include a storage group, a connection location and delayed configuration.
		run("-dbType", "DB2UDBOS390", "-dbPassword", "pw", "-dbJDBCClasspath", jdbcDir("db2jcc.jar", "db2jcc_license_cisuz.jar"));
		assertArg("dbStorageGroup=CMNSTO");
		assertArg("dbConnectionLocation=LOCCMNDB");
		assertArg("dbDelayConfig=true");
		assertEquals(0, errors, output);
	}

	@Test
	void oracleDefaultsFromDesignFile() throws Exception {
		// Builds an Oracle design from the shipped DB2 design by plain text replacement of the
		// type, platform, database name, port and provider. Each replace only takes effect if that
		// exact text is in the shipped file.
		String design = new String(Files.readAllBytes(new File("install-root/properties/db/designs/standard.dbDesign").toPath()), "UTF-8")
				.replace("name=DB2", "name=Oracle").replace("platform=distributed", "platform=")
				.replace("databaseName=CMNDB", "databaseName=BPMORA").replace("portNumber=50000", "portNumber=1522")
				.replace("DB2 Using IBM JCC Driver", "Oracle JDBC Driver");
		Path file = Files.write(tmp.resolve("oracle.dbDesign"), design.getBytes("UTF-8"));
		// No -dbType is given, so the type ORACLE must come from the design file.
		run("-bpmdbDesign", file.toString(), "-dbCommonUserId", "cmn", "-dbCommonPassword", "pw", "-dbJDBCClasspath", jdbcDir("ojdbc6.jar"));
		assertArg("dbType=ORACLE");
		assertArg("dbName=BPMORA");
		assertArg("dbServerPort=1522");
		assertArg("dbAppMeSchemaName=SCAAPP");
		assertArg("bspace.dbUserId=cmn");
		// Given only a common user id and password, the bspace user is the common user and
		// creating the Oracle user is skipped. In the DB2 case this flag is false.
		assertArg("bspace.skipOracleCreateUser=true");
		assertEquals(0, errors, output);
	}

	@Test
	void sqlServerSchemaNamesFromUserIdsAndPasswordFromCommonPassword() throws Exception {
		// -dbSysMeUserId reuses appme, the App ME user id. Schema names here follow the user ids,
		// so two engines get the same schema, which the validation rejects.
		run("-dbType", "MSSQLSERVER_MICROSOFT", "-dbCommonUserId", "cmn", "-dbCommonPassword", "pw",
				"-dbAppMeUserId", "appme", "-dbCeiMeUserId", "ceime", "-dbSysMeUserId", "appme");
		assertArg("dbServerPort=1433");
		assertArg("dbWinAuth=false");
		assertArg("dbAppMeSchemaName=appme");
		assertArg("dbCeiMeSchemaName=ceime");
		// The password is taken from dbCommonPassword and printed masked.
		assertArg("dbPassword=********");
		// two messaging engines in one schema
		assertTrue(output.contains("Validation error: dbSysMeSchemaName: The value of the argument dbSysMeSchemaName is already used"), output);
	}

	@Test
	void badValuesAreReported() throws Exception {
		// The driver folder stays empty, so the check for the DB2 driver jars fails.
		Files.createDirectories(tmp.resolve("jdbc"));
		// Six values are bad: an overlong name, a non-numeric port, Windows authentication for
		// DB2, a driver folder without the jars, a design file with the wrong extension and a
		// script dir containing a semicolon. The user id with a space is not among the counted
		// errors.
		run("-dbType", "DB2_DATASERVER", "-dbName", "TOOLONGNAME", "-dbServerPort", "50x", "-dbUserId", "db2 admin",
				"-dbPassword", "pw", "-dbWinAuth", "true", "-dbJDBCClasspath", tmp.resolve("jdbc").toString(),
				"-wbidbDesign", tmp.resolve("design.txt").toString(), "-dbOutputScriptDir", "/tmp/a;b");
		assertTrue(output.contains("dbName: The database name TOOLONGNAME is too long: at most 8"), output);
		assertTrue(output.contains("dbServerPort: The database server port 50x is not a number."), output);
		// with Windows authentication the user id is not checked
		assertTrue(!output.contains("Validation error: dbUserId"), output);
		assertTrue(output.contains("dbWinAuth: Windows authentication is not supported for the database type DB2_DATASERVER."), output);
		assertTrue(output.contains("does not contain the driver files [db2jcc4.jar, db2jcc_license_cu.jar]"), output);
		assertTrue(output.contains("wbidbDesign: The database design file " + tmp.resolve("design.txt") + " does not have the extension .dbDesign."), output);
		assertTrue(output.contains("dbOutputScriptDir: The value /tmp/a;b of the argument dbOutputScriptDir contains characters that are not allowed: ;"), output);
		assertEquals(6, errors, output);
	}

	@Test
	void oracleMessagingEngineSchemaNamesAreChecked() throws Exception {
		run("-dbType", "ORACLE", "-dbJDBCClasspath", jdbcDir("ojdbc6.jar"), "-dbCommonUserId", "cmn", "-dbCommonPassword", "pw",
				"-dbAppMeUserId", "app me", "-dbCeiMeUserId", "ceime", "-dbSysMeUserId", "sysme");
		// On Oracle the App ME user id with a space becomes the App ME schema name and fails the
		// character check. It is the only error.
		assertTrue(output.contains("Validation error: dbAppMeSchemaName: The value app me of the argument dbAppMeSchemaName"), output);
		assertEquals(1, errors, output);
	}

	@Test
	void networkDeploymentRejectsEmbeddedDerby() throws Exception {
		// With the template path ending in dmgr.procctr, embedded Derby is rejected as the
		// database type.
		run("-templatePath", tmp.resolve("dmgr.procctr").toString(), "-dbType", "DERBY_EMBEDDED");
		assertTrue(output.contains("Validation error: dbType: The database type DERBY_EMBEDDED is not supported here."), output);
	}
}
