/*
 * Stand-in for the application server's admin command framework: a step of a task command; a table step has rows of parameters.
 */
package com.ibm.websphere.management.cmdframework;

public interface CommandStep extends AdminCommand {

	/** @throws IndexOutOfBoundsException past the last row */
	Object getParameter(String name, int row) throws InvalidParameterNameException;

	void setParameter(String name, Object value, int row) throws InvalidParameterNameException, InvalidParameterValueException;
}
