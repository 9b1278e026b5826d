/*
 * Stand-in for the application server's admin command framework: a command or step name that is not known.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.AdminException;

public class CommandNotFoundException extends AdminException {

	private static final long serialVersionUID = 1L;

	public CommandNotFoundException(String message) {
		super(message);
	}

	public CommandNotFoundException(String commandName, String stepName) {
		super("command " + commandName + (stepName == null ? "" : " step " + stepName) + " not found");
	}
}
