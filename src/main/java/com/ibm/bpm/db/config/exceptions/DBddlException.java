/*
 * Checked root exception of the DDL tooling. The metadata, provider, scripts and usage exceptions
 * all extend it, so one catch handles all four.
 */
package com.ibm.bpm.db.config.exceptions;

public class DBddlException extends Exception {

	private static final long serialVersionUID = 6076395324868730059L;

	public DBddlException() {
		super();
	}

	public DBddlException(String message) {
		super(message);
	}

	public DBddlException(Throwable cause) {
		super(cause);
	}

	public DBddlException(String message, Throwable cause) {
		super(message, cause);
	}


}
