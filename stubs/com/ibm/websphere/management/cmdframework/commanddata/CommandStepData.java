/*
 * Stand-in for the application server's admin command framework: a stored step of a task command.
 */
package com.ibm.websphere.management.cmdframework.commanddata;

public interface CommandStepData {

	String getName();
}
