/*
 * Thrown when a provider is used before its state is ready, such as when generateDDL is called
 * before the generator has set the metadata.
 */
package com.ibm.bpm.db.config.exceptions;

public class DBddlProviderException extends DBddlException {


	private static final long serialVersionUID = -848493346883178929L;

	public DBddlProviderException() {
		super();
	}

	public DBddlProviderException(String message) {
		super(message);
	}

	public DBddlProviderException(Throwable cause) {
		super(cause);
	}

	public DBddlProviderException(String message, Throwable cause) {
		super(message, cause);
	}

}
