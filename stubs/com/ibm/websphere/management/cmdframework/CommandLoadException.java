/*
 * Stand-in for the application server's admin command framework: a command that can not be loaded.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.AdminException;

public class CommandLoadException extends AdminException {

	private static final long serialVersionUID = 1L;

	public CommandLoadException(String message) {
		super(message);
	}
}
