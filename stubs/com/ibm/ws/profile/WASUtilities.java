/*
 * Stand-in for the profile tool's WASUtilities: only the operating system check.
 */
package com.ibm.ws.profile;

public class WASUtilities {

	public static boolean isWindows() {
		return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}
}
