/*
 * Command step that collects the rows of name, value and type parameters given to the data source
 * task into a map. The map is written into the parent task command's result, where the task's
 * afterStepsExecuted reads it as the data source properties. Each constructor gives the step its
 * own freshly reset result object, which executeStep does not write to.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WBICreateDatasourceStep extends AbstractCommandStep  
{
  private String stepName = null;
  private static final String SOURCE_CLASS = WBICreateDatasourceStep.class.getName();
  private static final Logger logger = Logger.getLogger(SOURCE_CLASS);
    
  public WBICreateDatasourceStep(AbstractTaskCommand parent, CommandStepMetadata metadata) throws CommandNotFoundException
  {
    super(parent, metadata);
    stepName = metadata.getName();
    // The step's own result starts empty; the step's output goes to the parent task instead.
    CommandResultImpl commandResult = new CommandResultImpl();
    commandResult.reset();
    setCommandResult(commandResult);

  } 

  public WBICreateDatasourceStep(AbstractTaskCommand parent, CommandStepData cmdData) throws CommandNotFoundException, CommandLoadException
  {
    super(parent, cmdData);
    stepName = cmdData.getName();
    CommandResultImpl commandResult = new CommandResultImpl();
    commandResult.reset();
    setCommandResult(commandResult);
  }
     
  public void executeStep()
  {
    final String method = "executeStep";
    
    logDebugMessage(Level.FINE, method, "Executing Step : " + stepName);
    // set the result of getTaskCommand 
    CommandResultImpl commandResult = (CommandResultImpl)taskCmd.getCommandResult();
    Map cmdStepParameters = new HashMap();

    int rows = getNumberOfRows();
    String value     = null;
    String name      = null;
    String type      = null;

    try {
      // Rows are read in order and keyed by name, so a repeated name keeps the value from its last
      // row; type is only logged, not stored.
      for (int i = 0; i < rows; i++) 
        {
          value = (String) getParameter("value", i);
          name  = (String) getParameter("name", i);
          type  = (String) getParameter("type", i);

          cmdStepParameters.put(name,value);
          logDebugMessage(Level.FINE, method, "Name: " + name + " Value: " + value + " Type: " + type);
        }
    } catch (InvalidParameterNameException e) {

      // On a bad parameter name the exception is set on the task's result and the method returns
      // before storing any map.
      CommandResultImpl result = (CommandResultImpl) taskCmd.getCommandResult();
      result.setException(e);
      FFDCFilter.processException(e, this.getClass().getName(), "85", this);
      return;
    } 

    commandResult.setResult(cmdStepParameters);	

    return;
  }
   
  private static void logDebugMessage(Level level, String method_name, String message)
  {
      if (logger.isLoggable(level))
           logger.logp(level, SOURCE_CLASS,  method_name, message);
  }

}
