package com.ibm.wbiserver.db.exceptions;

/**
 * Failure of a form: creating it or writing it to the configuration.
 */
public class FormException extends Exception {

	private static final long serialVersionUID = 1L;

	public FormException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause, so its stack trace is kept.
	 */
	public FormException(String message, Throwable cause) {
		super(message, cause);
	}
}
