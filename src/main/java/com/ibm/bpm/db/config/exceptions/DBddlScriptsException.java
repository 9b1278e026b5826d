/*
 * Signals a problem with the script files themselves, such as a template folder that holds no
 * scripts when the provider lists them for processing.
 */
package com.ibm.bpm.db.config.exceptions;

public class DBddlScriptsException extends DBddlException {

	private static final long serialVersionUID = 1493923610550864827L;

	public DBddlScriptsException() {
		super();
	}

	public DBddlScriptsException(String message) {
		super(message);
	}

	public DBddlScriptsException(Throwable cause) {
		super(cause);
	}

	public DBddlScriptsException(String message, Throwable cause) {
		super(message, cause);
	}

}
