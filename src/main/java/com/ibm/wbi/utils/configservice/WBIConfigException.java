package com.ibm.wbi.utils.configservice;

/**
 * Failure of a read or change of the application server's configuration.
 */
public class WBIConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public WBIConfigException(String message) {
		super(message);
	}

	public WBIConfigException(Throwable cause) {
		super(cause);
	}
}
