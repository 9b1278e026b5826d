/*
 * Stand-in for the application server's admin command framework: a parameter name a command does not have.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.AdminException;

public class InvalidParameterNameException extends AdminException {

	private static final long serialVersionUID = 1L;

	public InvalidParameterNameException(String message) {
		super(message);
	}
}
