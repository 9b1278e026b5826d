/*
 * Checked exception the extractors throw when opening or reading a script fails, wrapping the
 * IOException or MalformedURLException as its cause. Because it extends SQLAdaptorException,
 * CommonAdaptor.adapt lets it pass out under its own declared exception type.
 */
package com.ibm.bpm.db.jdbc.exceptions;

/**
 * This class defines an exception to be raised when a checked exception
 * occurred during SQL extraction.
 */
public class SQLExtractorException extends SQLAdaptorException {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
	private static final long serialVersionUID = 6148758726464146942L;

	public SQLExtractorException() {
		super();
	}
	
	public SQLExtractorException(String message, Throwable cause) {
		super(message, cause);
	}
	public SQLExtractorException(String message) {
		super(message);
	}
	/**
	 * With only a cause, the message is taken from the cause's toString.
	 */
	public SQLExtractorException(Throwable cause) {
		super(cause);
	}
}
