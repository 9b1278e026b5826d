package com.ibm.bpm.db.jdbc.helpers;

import java.util.logging.Logger;

/** 
 * class JDBCSQLAntTaskHelper is a wrapper class that is to call JDBCSQLTaskHelper class's 
 * static function. In general,main static function is to get called from Ant Task.
 *
 */

public class JDBCSQLAntTaskHelper {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2007.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
	private static final String SOURCE_CLASS = JDBCSQLAntTaskHelper.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	/**
	 * commands
	 */
	private static final String EXECUTESTOREDPROCEDUREFILE = "executeStoreProcedureFile";

	/**
	 * main
	 * @param args command followed by its parameters
	 */
	public static void main(String[] args) {
		String method = "main";
		LOGGER.entering(SOURCE_CLASS, method);
		// An empty argument list fails here, before args[0] is read.
		if (args.length < 1)
			throw new IllegalArgumentException("Incorrect number of parameters specified.");
		String command = args[0];
		if (command.equalsIgnoreCase(EXECUTESTOREDPROCEDUREFILE) ) {
			String delimiter = "GO"; // default delimiter
			// The command needs five values after it (args[1] to args[5]); a seventh argument
			// replaces the "GO" delimiter. With eight or more arguments the extras are ignored and
			// "GO" is kept.
			if (args.length < 6)
				throw new IllegalArgumentException("Incorrect number of parameters specified for command " + command);
			if (args.length == 7)
				delimiter = args[6]; //optional delimiter for multiple SQL statements
			// Calls the overload that sets no classpath.
			JDBCSQLTaskHelper.createStoredProcedures(args[1], args[2], args[3],
					args[4], args[5], delimiter);
		}
		else {
			throw new IllegalArgumentException("Command " + command + " not implimented");
		}
	}
	
}
