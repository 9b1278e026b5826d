package com.ibm.bpm.db.jdbc.exceptions;

import java.sql.SQLException;

/**
 * This is a wrapper exception that contain a SQLExcpetion inside.
 * Note that the error may come either script parsing (e.g. file not found), running 
 * SQL scripts (bad SQL statement to be executed) or both 
 *(e.g. some SQL statements are executed but an exception is raised)
 */
public class JdbcSQLTaskException extends Exception {
	private static final long serialVersionUID = 3102041916857328520L;

	/**
	 * Set only by the constructors that take a cause, and only when that cause is itself a
	 * SQLException; otherwise getSqlException returns null.
	 */
	private SQLException sqlException;
	
	public JdbcSQLTaskException() {
		super();
	}

	public JdbcSQLTaskException(String message) {
		super(message);
	}

	public JdbcSQLTaskException(Throwable cause) {
		super(cause);
		if ( cause instanceof SQLException ) {
			sqlException = (SQLException)cause;
		}
	}

	public JdbcSQLTaskException(String message, Throwable cause) {
		super(message, cause);
		if ( cause instanceof SQLException ) {
			sqlException = (SQLException)cause;
		} 
	}
	
	public SQLException getSqlException() {
		return sqlException;
	}

}
