/*
 * Stand-in for the application server's admin command framework: a command made of steps.
 */
package com.ibm.websphere.management.cmdframework;

public interface TaskCommand extends AdminCommand {

	CommandStep getCommandStep(String stepName) throws CommandNotFoundException;
}
