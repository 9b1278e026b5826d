/*
 * Acts as the command provider for the data-source admin tasks, mapping each task name to the
 * command class that runs it. createCommand builds commands from metadata and loadCommand rebuilds
 * them from saved command data, and both map the same task names to the same classes. Only
 * createWBIDatasource has a step: createCommandStep checks the requested step against the steps
 * listed in the task's metadata, while loadCommandStep matches on the names alone. Every unknown
 * task or step ends in CommandNotFoundException.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandProvider;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WBIDBCommandsProvider extends CommandProvider {

	private static final String SOURCE_CLASS = WBIDBCommandsProvider.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	@Override
	public AbstractAdminCommand createCommand(CommandMetadata metaData)
			throws CommandNotFoundException {
		final String SOURCE_METHOD = "createCommand";
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Entering createCommand");
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Creating the WBITopologyCommands");
		logDebugMessage(Level.FINEST, SOURCE_METHOD, metaData.toString());
		String taskName = metaData.getName();
		AbstractAdminCommand command = null;
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "Trying to create new " + taskName +" task command."); 
		// Matching is exact and case-sensitive; two auth-alias names share one class, and three
		// show-properties names share WBIResourceProperties, which chooses its behaviour from the
		// task name.
		if(taskName.equals("createWBIJDBCProvider")){
			command = new WBICreateJDBCProvider(metaData);
		}else if(taskName.equals("createWBIAuthAlias") || taskName.equals("getWBIAuthAlias")){
			command = new WBICreateAuthAlias(metaData);
		}else if(taskName.equals("showWBIJDBCProviderProperties") || taskName.equals("showWBIAuthAliasProperties") || taskName.equals("showWBIDatasourceProperties")){
			command = new WBIResourceProperties(metaData);
		}else if(taskName.equals("createWBIDatasource")){
			// Only the data-source command takes TaskCommandMetadata, so a non-task metadata
			// object for this name would fail with ClassCastException here.
			command = new WBICreateDatasource((TaskCommandMetadata)metaData);
		}else{
			logDebugMessage(Level.FINEST, SOURCE_METHOD, "Cannot find task command " + taskName + "to create.");
			// Any name not matched above, such as "createWBIJdbcProvider" with a different case,
			// ends here.
			throw new CommandNotFoundException(taskName);
		}
		
		return command;
	}
	
	@Override
	public AbstractAdminCommand loadCommand(CommandData commandData)
			throws CommandNotFoundException, CommandLoadException {
		final String SOURCE_METHOD = "loadCommand";
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Entering loadCommand");
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Loading the WBITopologyCommands");
		String taskName = commandData.getName();
		AbstractAdminCommand command = null;
		logDebugMessage(Level.FINEST, SOURCE_METHOD, "Trying to load new " + taskName +" task command."); 
	
		// Same mapping as createCommand, only the order of the tests differs, so a command rebuilt
		// from saved data is of the same class as the one first created.
		if(taskName.equals("createWBIJDBCProvider")){
			command = new WBICreateJDBCProvider(commandData);
		}else if(taskName.equals("createWBIAuthAlias") || taskName.equals("getWBIAuthAlias")){
			command = new WBICreateAuthAlias(commandData);
		}else if(taskName.equals("createWBIDatasource")){
			command = new WBICreateDatasource(commandData);
		}else if(taskName.equals("showWBIJDBCProviderProperties") || taskName.equals("showWBIAuthAliasProperties") || taskName.equals("showWBIDatasourceProperties")){
			command = new WBIResourceProperties(commandData);
		}else{
			logDebugMessage(Level.FINEST, SOURCE_METHOD, "Cannot find task command " + taskName + "to load.");
			throw new CommandNotFoundException(taskName);
		}
		
		return command;
	}

	@Override
	public AbstractCommandStep createCommandStep(
			AbstractTaskCommand taskCmd, String stepName)
			throws CommandNotFoundException {
		final String SOURCE_METHOD = "createCommandStep";
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Entering createCommandStep");
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Creating the step for createWBIDatasource");
		String taskName = taskCmd.getName();
		TaskCommandMetadata metaData;

		// Validate the step with the task command. Here we use the list of CommandStepMetadata object 
		// which is part of the TaskCommandMetadata object.
		if(taskName.equals("createWBIDatasource")){
			// The step list comes from the task's own metadata, so a step name not declared there
			// is rejected even before the name check below.
			metaData = (TaskCommandMetadata) taskCmd.getCommandMetadata();
			// Linear search that stops at the first step whose name equals stepName; with
			// duplicate names the first one wins.
			Iterator iter = metaData.getSteps().iterator();
			CommandStepMetadata stepMetadata = null;
			while (iter.hasNext()){
				CommandStepMetadata temp = (CommandStepMetadata)iter.next();
				if (temp.getName().equals(stepName)){
					stepMetadata = temp;
					break;
				}
			}
			if (stepMetadata == null){
				throw new CommandNotFoundException(taskCmd.getName(), stepName);
			}
			
			// A step declared in the metadata but not named "configureResourceProperties" still
			// falls through to the throw below.
			if ( stepName.equals("configureResourceProperties") ){
				return new WBICreateDatasourceStep(taskCmd, stepMetadata);
			}
		}
	
		// If code reaches here, an exception needs to be thrown
		throw new CommandNotFoundException(taskCmd.getName(), stepName);
	}
	
	@Override
	public AbstractCommandStep loadCommandStep(AbstractTaskCommand taskCmd,
			CommandStepData stepData) throws CommandNotFoundException,
			CommandLoadException {
		final String SOURCE_METHOD = "loadCommandStep";
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Entering loadCommandStep");
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Loading the step for createWBIDatasource");
		String taskName = taskCmd.getName();
		String stepName = stepData.getName();
	
		// Validate the step with the task command. 
		if(taskName.equals("createWBIDatasource") && stepName.equals("configureResourceProperties")){
				return new WBICreateDatasourceStep(taskCmd, stepData);
		}
		// If code reaches here, an exception needs to be thrown
		throw new CommandNotFoundException(taskName, stepName);
	}

	/**
	 * Guards logp with the level check so nothing is logged when the level is disabled.
	 */
	private static void logDebugMessage(Level level, String sourceMethod, String strMsg){
		if(logger.isLoggable(level)){
            logger.logp(level, SOURCE_CLASS, sourceMethod, strMsg);
		}
	}
}
