package com.ibm.wbi.utils.configservice;

/**
 * Helper for the application server's configuration: the install root.
 */
public class WBIConfigServiceHelper {

	/**
	 * The was install root: the WAS_HOME system property (which the generators set),
	 * else the WAS_HOME environment variable, else was.install.root.
	 */
	public static String getWasHome() {
		String wasHome = System.getProperty("WAS_HOME");
		if (wasHome == null || wasHome.trim().length() == 0)
			wasHome = System.getenv("WAS_HOME");
		if (wasHome == null || wasHome.trim().length() == 0)
			wasHome = System.getProperty("was.install.root");
		return wasHome;
	}
}
