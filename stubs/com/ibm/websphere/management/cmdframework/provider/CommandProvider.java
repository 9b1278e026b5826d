/*
 * Stand-in for the application server's admin command framework: creates the commands and steps that its
 * metadata names it for (CommandMgr hands them to it).
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

public abstract class CommandProvider {

	public abstract AbstractAdminCommand createCommand(CommandMetadata metadata) throws CommandNotFoundException;

	public abstract AbstractAdminCommand loadCommand(CommandData data) throws CommandNotFoundException,
			CommandLoadException;

	public abstract AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String stepName)
			throws CommandNotFoundException;

	public abstract AbstractCommandStep loadCommandStep(AbstractTaskCommand taskCmd, CommandStepData data)
			throws CommandNotFoundException, CommandLoadException;
}
