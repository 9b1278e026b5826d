package com.ibm.bpm.db.jdbc;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

/**
 * Tells apart the SQL errors that say a database object already exists
 * or does not exist, for the databases the scripts are written for
 * (Derby, DB2, Oracle, SQL Server).
 */
public class JdbcHelper {

	/** SQL states: Derby, DB2, SQL Server/ODBC (table, index) */
	private static final List<String> EXISTS_STATES = Arrays.asList("X0Y32", "X0Y68", "42710", "42S01", "42S11");

	/** error codes: DB2 SQLCODE -601, Oracle ORA-00955, SQL Server 2714 */
	private static final List<Integer> EXISTS_CODES = Arrays.asList(-601, 955, 2714);

	/** SQL states: Derby (drop, table, schema, index), DB2, SQL Server/ODBC (table, index) */
	private static final List<String> NOT_EXISTS_STATES = Arrays.asList("42Y55", "42X05", "42Y07", "42X65", "42704", "42S02", "42S12");

	/** error codes: DB2 SQLCODE -204, Oracle ORA-00942, ORA-04043, SQL Server 3701 */
	private static final List<Integer> NOT_EXISTS_CODES = Arrays.asList(-204, 942, 4043, 3701);

	/**
	 * @param sqle the exception raised by a statement, or null
	 * @return true if it says the object to be created already exists
	 */
	public static boolean databaseObjectExists(SQLException sqle) {
		return matches(sqle, EXISTS_STATES, EXISTS_CODES);
	}

	/**
	 * @param sqle the exception raised by a statement, or null
	 * @return true if it says the object used or dropped does not exist
	 */
	public static boolean databaseObjectNotExists(SQLException sqle) {
		return matches(sqle, NOT_EXISTS_STATES, NOT_EXISTS_CODES);
	}

	private static boolean matches(SQLException sqle, List<String> states, List<Integer> codes) {
		return sqle != null && (states.contains(sqle.getSQLState()) || codes.contains(sqle.getErrorCode()));
	}
}
