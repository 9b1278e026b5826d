/*
 * Stand-in for the application server's admin command framework: the result of a task command.
 */
package com.ibm.websphere.management.cmdframework;

public interface TaskCommandResult extends CommandResult {
}
