/*
 * Stand-in for the application server's admin command framework: an admin command.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.Session;

/**
 * Lacks members of the server's AdminCommand, such as validate().
 */
public interface AdminCommand {

	String getName();

	void setConfigSession(Session session);

	Session getConfigSession();

	void setParameter(String name, Object value) throws InvalidParameterNameException, InvalidParameterValueException;

	Object getParameter(String name) throws InvalidParameterNameException;

	void setTargetObject(Object target) throws InvalidParameterValueException;

	Object getTargetObject();

	void execute();

	CommandResult getCommandResult();
}
