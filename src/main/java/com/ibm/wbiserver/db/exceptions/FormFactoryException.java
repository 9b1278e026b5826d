package com.ibm.wbiserver.db.exceptions;

/**
 * A form factory could not create a form.
 */
public class FormFactoryException extends FormException {

	private static final long serialVersionUID = 1L;

	/**
	 * A FormException, so handlers of FormException also catch factory failures.
	 */
	public FormFactoryException(String message) {
		super(message);
	}

	public FormFactoryException(String message, Throwable cause) {
		super(message, cause);
	}
}
