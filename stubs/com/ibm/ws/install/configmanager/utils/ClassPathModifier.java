/*
 * Stand-in for the profile tool's ClassPathModifier, which adds a jar to the
 * tool's system class path (for the Oracle OCI driver's native part). Java 17's
 * system class loader can't be extended at run time: this stand-in logs the URL.
 */
package com.ibm.ws.install.configmanager.utils;

import java.net.URL;
import java.util.logging.Logger;

public class ClassPathModifier {

	public static void addURLToClassPath(URL url) {
		Logger.getLogger(ClassPathModifier.class.getName()).info("Class path entry requested: " + url);
	}
}
