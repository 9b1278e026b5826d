/*
 * Stand-in for the application server's admin command framework: a required parameter that was not given.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.AdminException;

public class RequiredParameterNotFoundException extends AdminException {

	private static final long serialVersionUID = 1L;

	public RequiredParameterNotFoundException(String commandName, String paramName) {
		super("required parameter " + paramName + " of command " + commandName + " not found");
	}
}
