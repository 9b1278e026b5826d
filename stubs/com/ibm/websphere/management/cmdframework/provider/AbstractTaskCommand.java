/*
 * Stand-in for the application server's admin command framework: a provider's task command; execute runs
 * beforeStepsExecuted, each step of its metadata (created through the provider), then afterStepsExecuted, the
 * steps and the task sharing the task's command result.
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.cmdframework.TaskCommandResult;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTaskCommand extends AbstractAdminCommand implements TaskCommand {

	private final Map<String, CommandStep> steps = new HashMap<String, CommandStep>();

	public AbstractTaskCommand(TaskCommandMetadata metadata) throws CommandNotFoundException {
		super(metadata);
		setCommandResult(new TaskCommandResultImpl());
	}

	public AbstractTaskCommand(CommandData data) throws CommandNotFoundException, CommandLoadException {
		super(data);
		setCommandResult(new TaskCommandResultImpl());
	}

	protected void beforeStepsExecuted() {
	}

	protected void afterStepsExecuted() {
	}

	public TaskCommandResult getTaskCommandResult() {
		return (TaskCommandResult) getCommandResult();
	}

	public CommandStep getCommandStep(String stepName) throws CommandNotFoundException {
		CommandStep step = steps.get(stepName);
		if (step == null) {
			step = CommandMgr.getCommandMgr().getCommandProvider(getCommandMetadata()).createCommandStep(this, stepName);
			steps.put(stepName, step);
		}
		return step;
	}

	public void execute() {
		beforeStepsExecuted();
		for (Object step : ((TaskCommandMetadata) getCommandMetadata()).getSteps()) {
			try {
				getCommandStep(((CommandStepMetadata) step).getName()).execute();
			} catch (CommandNotFoundException e) {
				((CommandResultImpl) getCommandResult()).setException(e);
			}
		}
		afterStepsExecuted();
	}
}
