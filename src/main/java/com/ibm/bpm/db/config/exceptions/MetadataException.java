/*
 * Checked exception declared by MetadataGenerator.generate; its four constructors pass a message,
 * a cause, both or neither to Exception.
 */
package com.ibm.bpm.db.config.exceptions;

public class MetadataException extends Exception {

	private static final long serialVersionUID = 2215963287130452771L;

	public MetadataException() {
		super();
	}

	public MetadataException(String message) {
		super(message);
	}

	public MetadataException(Throwable cause) {
		super(cause);
	}

	public MetadataException(String message, Throwable cause) {
		super(message, cause);
	}

}
