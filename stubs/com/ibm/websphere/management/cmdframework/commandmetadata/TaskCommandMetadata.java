/*
 * Stand-in for the application server's admin command framework: the metadata of a task command and its steps.
 */
package com.ibm.websphere.management.cmdframework.commandmetadata;

import java.util.ArrayList;
import java.util.List;

public class TaskCommandMetadata extends CommandMetadata {

	private final List<CommandStepMetadata> steps = new ArrayList<CommandStepMetadata>();

	public TaskCommandMetadata(String name, String providerClassName) {
		super(name, providerClassName);
	}

	/** The CommandStepMetadata of the steps, in the order they run. */
	public List getSteps() {
		return steps;
	}

	public String toString() {
		return super.toString() + steps;
	}
}
