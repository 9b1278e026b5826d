/*
 * Subtype of MetadataException that adds no state or behaviour beyond the four standard
 * constructors, so callers can tell it apart only by catching its type.
 */
package com.ibm.bpm.db.config.exceptions;

public class EmptyMetadataException extends MetadataException {

	private static final long serialVersionUID = 4336727076328418394L;

	public EmptyMetadataException() {
		super();
	}

	public EmptyMetadataException(String message, Throwable cause) {
		super(message, cause);
	}

	public EmptyMetadataException(String message) {
		super(message);
	}

	public EmptyMetadataException(Throwable cause) {
		super(cause);
	}

}
