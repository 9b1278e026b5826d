/*
 * Stand-in for the application server's admin command framework: a parameter value a command does not accept.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.AdminException;

public class InvalidParameterValueException extends AdminException {

	private static final long serialVersionUID = 1L;

	public InvalidParameterValueException(String commandName, String paramName, Object value) {
		super("invalid value " + value + " of parameter " + paramName + " of command " + commandName);
	}
}
