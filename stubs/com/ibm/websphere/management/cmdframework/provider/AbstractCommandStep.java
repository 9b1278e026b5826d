/*
 * Stand-in for the application server's admin command framework: a provider's step of a task command, holding
 * rows of the parameters (columns) of its metadata.
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCommandStep extends AbstractAdminCommand implements CommandStep {

	protected AbstractTaskCommand taskCmd;
	private final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

	public AbstractCommandStep(AbstractTaskCommand taskCmd, CommandStepMetadata metadata) throws CommandNotFoundException {
		super(metadata);
		this.taskCmd = taskCmd;
	}

	public AbstractCommandStep(AbstractTaskCommand taskCmd, CommandStepData data) throws CommandNotFoundException,
			CommandLoadException {
		this(taskCmd, stepMetadata(taskCmd, data.getName()));
	}

	private static CommandStepMetadata stepMetadata(AbstractTaskCommand taskCmd, String stepName)
			throws CommandNotFoundException {
		for (Object step : ((TaskCommandMetadata) taskCmd.getCommandMetadata()).getSteps()) {
			if (((CommandStepMetadata) step).getName().equals(stepName)) {
				return (CommandStepMetadata) step;
			}
		}
		throw new CommandNotFoundException(taskCmd.getName(), stepName);
	}

	public abstract void executeStep();

	public void execute() {
		executeStep();
	}

	public int getNumberOfRows() {
		return rows.size();
	}

	/** @throws IndexOutOfBoundsException past the last row */
	public Object getParameter(String name, int row) throws InvalidParameterNameException {
		checkName(name);
		return rows.get(row).get(name);
	}

	/** Sets a column of a row; a row past the last adds rows. */
	public void setParameter(String name, Object value, int row) throws InvalidParameterNameException {
		checkName(name);
		while (rows.size() <= row) {
			rows.add(new HashMap<String, Object>());
		}
		rows.get(row).put(name, value);
	}
}
