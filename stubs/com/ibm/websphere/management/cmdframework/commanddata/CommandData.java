/*
 * Stand-in for the application server's admin command framework: a stored command that a provider loads again.
 */
package com.ibm.websphere.management.cmdframework.commanddata;

public interface CommandData {

	String getName();
}
