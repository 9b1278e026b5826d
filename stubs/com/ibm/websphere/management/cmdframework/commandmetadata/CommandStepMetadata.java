/*
 * Stand-in for the application server's admin command framework: the metadata of a task command's step; its
 * parameters are the columns of the step's rows.
 */
package com.ibm.websphere.management.cmdframework.commandmetadata;

public class CommandStepMetadata extends CommandMetadata {

	public CommandStepMetadata(String name, String providerClassName) {
		super(name, providerClassName);
	}
}
