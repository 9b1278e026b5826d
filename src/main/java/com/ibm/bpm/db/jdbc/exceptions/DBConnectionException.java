package com.ibm.bpm.db.jdbc.exceptions;

/**
 * Raised when a connection to the database cannot be had
 * (no data source under the JNDI name, driver not found, wrong RDBMS).
 */
public class DBConnectionException extends RuntimeException {
	private static final long serialVersionUID = 4817245529175035962L;

	public DBConnectionException(String message) {
		super(message);
	}

	public DBConnectionException(Throwable cause) {
		super(cause);
	}
}
