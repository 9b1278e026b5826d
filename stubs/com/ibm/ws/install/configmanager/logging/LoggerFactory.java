/*
 * Stand-in for the profile tool's logger factory (configmanager logging).
 * The real one writes the tool's log files; this stand-in hands out a
 * java.util.logging Logger named after the class that logs.
 */
package com.ibm.ws.install.configmanager.logging;

import java.util.logging.Logger;

public class LoggerFactory {

	public static Logger createLogger(Class<?> cls) {
		return Logger.getLogger(cls.getName());
	}
}
