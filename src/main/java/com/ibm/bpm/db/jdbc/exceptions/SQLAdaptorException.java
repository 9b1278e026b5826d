package com.ibm.bpm.db.jdbc.exceptions;

/**
 * This class defines an exception to be raised when a checked exception occurred during SQL adaptation.
 */
public class SQLAdaptorException extends Exception {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
	private static final long serialVersionUID = 3007172097032669994L;

	/**
	 * Base class of SQLExtractorException, so catching this type also catches extraction failures
	 * that adapt() passes through.
	 */
	public SQLAdaptorException() {
		super();
	}
	
	public SQLAdaptorException(String message, Throwable cause) {
		super(message, cause);
	}
	public SQLAdaptorException(String message) {
		super(message);
	}
	public SQLAdaptorException(Throwable cause) {
		super(cause);
	}

}
