/*
 * Stand-in for the application server's log levels.
 */
package com.ibm.websphere.logging;

import java.util.logging.Level;

public class WsLevel extends Level {

	private static final long serialVersionUID = 1L;

	public static final Level FINE = Level.FINE;
	public static final Level FINER = Level.FINER;

	protected WsLevel(String name, int value) {
		super(name, value);
	}
}
