/*
 * Runs SQL scripts through JDBCSQLAntTaskHelper and JDBCSQLTaskHelper against embedded Derby
 * databases created in one class-wide temporary folder. It then reads the tables back over plain
 * JDBC to see which statements took effect. Setup sends Derby's log into that folder and maps the
 * JNDI name jdbc/TestDB to a database there, so the JNDI-based calls write to the database that
 * url("jndidb") opens later. A last test feeds Oracle and DB2 scripts through CommonAdaptor and
 * compares the statements each extractor and filter pair yields.
 */
package com.ibm.bpm.db.jdbc.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.bpm.db.jdbc.adaptors.impl.CommonAdaptor;
import com.ibm.bpm.db.jdbc.exceptions.JdbcSQLTaskException;
import com.ibm.bpm.db.jdbc.extractor.impl.DB2iSeriesExtractor;
import com.ibm.bpm.db.jdbc.extractor.impl.OracleExtractor;
import com.ibm.bpm.db.jdbc.transformer.impl.DB2SQLFilter;
import com.ibm.bpm.db.jdbc.transformer.impl.DB2iSeriesSQLTransformer;
import com.ibm.bpm.db.jdbc.transformer.impl.OracleSQLFilter;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the SQL script jobs against embedded Derby. */
class JDBCSQLTaskHelperTest {

	private static final String DRIVER = "org.apache.derby.jdbc.EmbeddedDriver";

	@TempDir
	static Path dir;

	@BeforeAll
	static void derby() {
		System.setProperty("derby.stream.error.file", dir.resolve("derby.log").toString());
		System.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");
		// The value pairs jdbc/TestDB with the jndidb folder. jndiFolderAndRemoteScripts expects
		// rows written through that JNDI name to be visible at url("jndidb").
		System.setProperty("derby.jndi", "jdbc/TestDB=" + dir.resolve("jndidb"));
	}

	private static String url(String db) {
		// create=true makes Derby create the database on first connect, so each database name a
		// test picks gets its own fresh database inside the shared folder.
		return "jdbc:derby:" + dir.resolve(db) + ";create=true";
	}

	private static String file(String name, String content) throws Exception {
		return Files.writeString(dir.resolve(name), content).toString();
	}

	/**
	 * Joins the first column of every row with single spaces, so rows 1 and 2 give "1 2". No rows
	 * give an empty string.
	 */
	private static String column(String url, String query) throws Exception {
		StringBuilder values = new StringBuilder();
		try (Connection c = DriverManager.getConnection(url); ResultSet rs = c.createStatement().executeQuery(query)) {
			while (rs.next()) {
				values.append(rs.getString(1)).append(' ');
			}
		}
		return values.toString().trim();
	}

	@Test
	void antHelperRunsGoDelimitedScript() throws Exception {
		String sql = file("procs.sql", "CREATE TABLE T1 (ID INT)\nGO\nINSERT INTO T1 VALUES (1)\ngo\n"
				+ "CREATE PROCEDURE GC() LANGUAGE JAVA PARAMETER STYLE JAVA EXTERNAL NAME 'java.lang.System.gc'\nGO\nCALL GC()\nGO\n"
				+ "INSERT INTO T1 VALUES (2)\n"); // the last batch has no delimiter after it
		// Argument order is the action name, URL, driver class, user, password and script path.
		// Batches end at a GO line in either letter case, and the trailing batch without GO must
		// still run, so both inserts give "1 2".
		JDBCSQLAntTaskHelper.main(new String[] { "executeStoreProcedureFile", url("db1"), DRIVER, "app", "app", sql });
		assertEquals("1 2", column(url("db1"), "SELECT ID FROM APP.T1 ORDER BY ID"));
	}

	@Test
	void driverScriptPassesOverExistingObjectsAndRollsBackOnError() throws Exception {
		// The script has full-line and trailing -- comments, plus one statement spread over two
		// lines, each statement ended by a semicolon.
		String sql = file("schema.sql", "-- table\nCREATE TABLE T2 (ID INT); -- comment\nINSERT INTO T2\n VALUES (1);\n");
		JDBCSQLTaskHelper.createSchema(url("db2"), DRIVER, "app", "app", null, sql, false);
		// Running the same script again, with a string in the last argument instead of false, must
		// not fail on the table that already exists. The insert runs again, so the table holds two
		// rows of 1.
		JDBCSQLTaskHelper.createSchema(url("db2"), DRIVER, "app", "app", null, sql, "");
		String bad = file("bad.sql", "INSERT INTO T2 VALUES (2);\nINSERT INTO T2 VALUES ('x');\n");
		// The second insert puts a string into an INT column. The exception must carry the
		// SQLException, and the first insert of this script must be rolled back, leaving only the
		// two rows of 1.
		JdbcSQLTaskException e = assertThrows(JdbcSQLTaskException.class,
				() -> JDBCSQLTaskHelper.createSchema(url("db2"), DRIVER, "app", "app", null, bad, false));
		assertNotNull(e.getSqlException());
		assertEquals("1 1", column(url("db2"), "SELECT ID FROM T2"));
	}

	@Test
	void jndiFolderAndRemoteScripts() throws Exception {
		Files.createDirectories(dir.resolve("export"));
		file("export/insertTable_A.sql", "INSERT INTO A VALUES (7);\n");
		file("export/createTable_A.sql", "CREATE TABLE A (ID INT);\n");
		file("export/other.sql", "DROP TABLE A;\n");
		// The final rows 7 8 9 show that the create ran before the insert and that the table was
		// not dropped afterwards, although other.sql in the same folder holds a DROP.
		assertTrue(JDBCSQLTaskHelper.createSchema("jdbc/TestDB", dir.resolve("export").toString()));
		// The arguments are the JNDI name, the initial context factory, the provider URL, the
		// script path and the delimiter GO. The two batches add 8 and 9 to the same table.
		JDBCSQLTaskHelper.createSchema("jdbc/TestDB", "com.ibm.websphere.naming.WsnInitialContextFactory",
				"iiop://localhost:2809", file("remote.sql", "INSERT INTO A VALUES (8)\nGO\nINSERT INTO A VALUES (9)\n"), "GO");
		assertEquals("7 8 9", column(url("jndidb"), "SELECT ID FROM A ORDER BY ID"));
	}

	@Test
	void vendorScriptsAreAdapted() throws Exception {
		Map<String, String> tokens = Map.of("SCHEMA", "BPM");
		String oracle = "WHENEVER SQLERROR EXIT SQL.SQLCODE;\nCREATE TABLE @SCHEMA@.T (A INT);\n"
				+ "CREATE OR REPLACE PROCEDURE P AS\nBEGIN\n  NULL;\nEND;\n.\n/\nQUIT;\n";
		// The WHENEVER and QUIT lines and the lone . and / lines yield no statements, and @SCHEMA@
		// becomes BPM from the token map. A plain statement loses its trailing semicolon, while
		// the procedure keeps its inner semicolons and its END;.
		assertEquals(List.of("CREATE TABLE BPM.T (A INT)", "CREATE OR REPLACE PROCEDURE P AS\nBEGIN\n  NULL;\nEND;"),
				new CommonAdaptor(new OracleExtractor(new StringReader(oracle)), new OracleSQLFilter(tokens)).adapt());
		String db2 = "CREATE PROCEDURE P ()\nBEGIN\n  DELETE FROM T;\nEND\nUPDATE DB CFG FOR D USING LOGFILSIZ 4096;\n";
		// The DB2 iSeries extractor ends the procedure at its END line and joins its lines with
		// CRLF. The UPDATE DB CFG command is wrapped into a CALL of SYSPROC.ADMIN_CMD without its
		// semicolon.
		assertEquals(List.of("CREATE PROCEDURE P ()\r\nBEGIN\r\n  DELETE FROM T;\r\nEND",
				"CALL SYSPROC.ADMIN_CMD('UPDATE DB CFG FOR D USING LOGFILSIZ 4096')"),
				new CommonAdaptor(new DB2iSeriesExtractor(new StringReader(db2)), new DB2iSeriesSQLTransformer(tokens)).adapt());
		// With DB2SQLFilter in place of the transformer, a similar UPDATE DB CFG command yields an
		// empty list.
		assertEquals(List.of(), new CommonAdaptor(new DB2iSeriesExtractor(new StringReader("UPDATE DB CFG USING A B;")),
				new DB2SQLFilter()).adapt());
	}
}
