/*
 * Stand-in for the application server's first-failure data capture (FFDC).
 * The real host writes an incident file; this stand-in logs the exception.
 */
package com.ibm.ws.ffdc;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FFDCFilter {

	private static final Logger LOGGER = Logger.getLogger("com.ibm.ws.ffdc");

	public static void processException(Throwable th, String sourceId, String probeId, Object callerThis) {
		LOGGER.log(Level.FINE, "FFDC " + sourceId + " probe " + probeId, th);
	}
}
