/*
 * Starts a Derby network server on a free loopback port before all tests, so the database check
 * that ManageProfiles runs connects to a live server. Setup creates CMNDB plainly and SECDB with
 * user authentication, then shuts SECDB down so its settings apply on the next connect. Each test
 * runs the profile tool with -create, a database type, host localhost and the temp folder as JDBC
 * class path. It then looks in the output for the result line that names the validator and its
 * ErrorCode.
 */
package com.ibm.bpm.db.validation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ws.profile.ManageProfiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The profile tool's database check, against a Derby network server standing in for the database server. */
class DatabaseValidationTest {

	@TempDir
	static Path tmp;

	private static NetworkServerControl server;
	private static String port;

	private static String freePort() throws Exception {
		// Port 0 lets the system pick a free port. The socket is closed again before returning, so
		// the port is not reserved, only free at that moment.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			return Integer.toString(socket.getLocalPort());
		}
	}

	@BeforeAll
	static void startServer() throws Exception {
		System.setProperty("was.install.root", new File("install-root").getAbsolutePath());
		System.setProperty("derby.system.home", new File("target/derby").getAbsolutePath());
		port = freePort();
		server = new NetworkServerControl(InetAddress.getLoopbackAddress(), Integer.parseInt(port));
		server.start(null);
		// start can return before the server accepts connections, so ping is retried up to 50
		// times at 100 ms, about five seconds. If the server never answers, the loop ends quietly
		// and the connection below fails instead.
		for (int i = 0; i < 50; i++) {
			try {
				server.ping();
				break;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		// create=true makes CMNDB exist for the DB2 and DataDirect checks.
		DriverManager.getConnection("jdbc:derby://localhost:" + port + "/CMNDB;create=true", "db2admin", "pw").close();
		// SECDB checks user and password (after a restart)
		String secdb = "jdbc:derby://localhost:" + port + "/SECDB";
		try (Connection conn = DriverManager.getConnection(secdb + ";create=true", "db2admin", "pw");
				Statement statement = conn.createStatement()) {
			// Sets a database-level user db2admin with password pw, then requires authentication,
			// so later connections with any other password are refused.
			statement.execute("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.user.db2admin', 'pw')");
			statement.execute("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('derby.connection.requireAuthentication', 'true')");
		}
		try {
			// Derby reports a successful database shutdown by throwing an SQLException, which is
			// why the catch below does nothing.
			DriverManager.getConnection(secdb + ";shutdown=true", "db2admin", "pw");
		} catch (SQLException shutDown) {
			// expected
		}
	}

	@AfterAll
	static void stopServer() throws Exception {
		server.shutdown();
	}

	private static String run(String dbType, String... args) throws Exception {
		List<String> all = new ArrayList<String>(Arrays.asList("-create", "-profilePath", tmp.resolve("prof").toString(),
				"-dbType", dbType, "-dbHostName", "localhost", "-dbJDBCClasspath", tmp.toString()));
		all.addAll(Arrays.asList(args));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ManageProfiles.run(all.toArray(new String[0]), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	private static void assertResult(String expected, String output) {
		// Only a prefix is matched, so expected can stop after any field, for example right after
		// ErrorCode=90.
		assertTrue(output.contains("Database validation (dbCommon, " + expected), output);
	}

	@Test
	void db2ExistingAndWrongDatabase() throws Exception {
		String[] db2 = { "-dbServerPort", port, "-dbUserId", "db2admin", "-dbPassword", "pw", "-dbCreateNew", "false" };
		// With the right user and password on CMNDB the check reports ErrorCode=0. Naming WRONGDB
		// instead gives ErrorCode=300 and the not-found text.
		assertResult("ValidateDB2_DATASERVER): ErrorCode=0, dbName=CMNDB, dbUserId=db2admin", run("DB2_DATASERVER", db2));
		String output = run("DB2_DATASERVER", append(db2, "-dbName", "WRONGDB"));
		assertResult("ValidateDB2_DATASERVER): ErrorCode=300, dbName=WRONGDB", output);
		assertTrue(output.contains("database WRONGDB was not found"), output);
	}

	@Test
	void db2WrongPasswordMeansAnExistingDatabase() throws Exception {
		String[] secdb = { "-dbServerPort", port, "-dbName", "SECDB", "-dbUserId", "db2admin", "-dbPassword", "wrong" };
		// The same wrong password on SECDB gives 200 when -dbCreateNew is true and 300 when it is
		// false.
		assertResult("ValidateDB2_DATASERVER): ErrorCode=200, dbName=SECDB", run("DB2_DATASERVER", append(secdb, "-dbCreateNew", "true")));
		assertResult("ValidateDB2_DATASERVER): ErrorCode=300, dbName=SECDB", run("DB2_DATASERVER", append(secdb, "-dbCreateNew", "false")));
	}

	@Test
	void dataDirectConnectsWithTheCommonUser() throws Exception {
		// Connects to the same Derby CMNDB with the common user id cmn, which must appear in the
		// result.
		String output = run("MSSQLSERVER_DATADIRECT", "-dbServerPort", port, "-dbName", "CMNDB",
				"-dbCommonUserId", "cmn", "-dbCommonPassword", "pw");
		assertResult("ValidateMSSQLSERVER_DATADIRECT): ErrorCode=0, dbName=CMNDB, dbUserId=cmn", output);
	}

	@Test
	void unreachableOracleAndSqlServer() throws Exception {
		// A newly picked free port has nothing listening on it, so the connections fail. The
		// Oracle result still shows the database name ORCL, although none is passed.
		String[] common = { "-dbServerPort", freePort(), "-dbCommonUserId", "cmn", "-dbCommonPassword", "pw" };
		assertResult("ValidateORACLE_THIN): ErrorCode=300, dbName=ORCL, dbUserId=cmn", run("ORACLE", common));
		assertResult("ValidateMSSQLSERVER_MICROSOFT): ErrorCode=300, dbName=CMNDB, dbUserId=cmn", run("MSSQLSERVER_MICROSOFT", common));
		// Windows authentication: no user, the driver's own answer
		assertResult("ValidateMSSQLSERVER_MICROSOFT): ErrorCode=300, dbName=CMNDB, dbUserId=, ExceptionMessage=com.microsoft.sqlserver",
				run("MSSQLSERVER_MICROSOFT", "-dbServerPort", common[1], "-dbWinAuth", "true"));
	}

	@Test
	void missingArgumentsAndUnknownType() throws Exception {
		// Oracle without a user id or password, and INFORMIX without any database arguments, both
		// give ErrorCode=90. INFORMIX is reported under GeneralDBImpl.
		assertResult("ValidateORACLE_THIN): ErrorCode=90", run("ORACLE", "-dbServerPort", port));
		assertResult("ValidateGeneralDBImpl): ErrorCode=90", run("INFORMIX"));
	}

	private static String[] append(String[] a, String... b) {
		// Returns a new array holding a, then b, and leaves a unchanged so a test can reuse it for
		// several runs.
		List<String> all = new ArrayList<String>(Arrays.asList(a));
		all.addAll(Arrays.asList(b));
		return all.toArray(new String[0]);
	}
}
