/*
 * Task command that creates a data source in two phases around its steps. beforeStepsExecuted
 * gathers the task parameters, including a scope derived from the target JDBC provider, and
 * publishes the map as the task result. The step phase then replaces that result with name/value
 * pairs, and afterStepsExecuted reads them back and calls WBIConfigDBHelper. Failures in the first
 * phase are recorded in thisCmdResult, which afterStepsExecuted checks before doing any work. The
 * target provider, parameter map and step map are kept in fields shared between the phases.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.wbiserver.db.admintasks.helper.WBIConfigDBHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.TaskCommandResult;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class WBICreateDatasource extends AbstractTaskCommand
{
  private String taskName = null;
  private static final String SOURCE_CLASS = WBICreateDatasource.class.getName();
  private static final Logger logger = Logger.getLogger(SOURCE_CLASS);
  /**
   * Collects errors from both phases and becomes the final command result in afterStepsExecuted.
   */
  private TaskCommandResultImpl thisCmdResult = new TaskCommandResultImpl();
  private String errorMsg = null;

  /**
   * The task's target object; when it is null, the data source is created from deploymentTarget
   * alone.
   */
  ObjectName jdbcProvider = null;

  // Command parameters
  private String componentName = null;
  private String scope         = null;
  private String deploymentTarget         = null;
  private String componentManagedAuthenticationAlias = null;
  private Map cmdParameters = null;
  // Command Step Parameters
  private Map cmdStepParameters = null;

  public WBICreateDatasource(TaskCommandMetadata metadata) throws CommandNotFoundException
  {
    super(metadata);
    taskName = metadata.getName();
  }

  public WBICreateDatasource(CommandData inCommandData) throws CommandNotFoundException,
      CommandLoadException
  {
    super(inCommandData);
    taskName = inCommandData.getName();
  }

  // Get the list of Parameters before Steps are executed.  
  protected void beforeStepsExecuted()
  {
    final String SOURCE_METHOD = "beforeStepsExecuted";
    logDebugMessage(Level.FINE, SOURCE_METHOD, "Executing task : " + taskName);
    
    TaskCommandResult result = getTaskCommandResult();
    
    try 
    {
      // The map is also kept in cmdParameters because the result set here is overwritten by the
      // step phase.
      cmdParameters = createParameterMap(); 
      ((CommandResultImpl) result).setResult(cmdParameters);
     
    } catch (InvalidParameterNameException e) {
      // Errors are recorded only in thisCmdResult, not in the task result, so afterStepsExecuted
      // can detect them with isSuccessful.
      errorMsg = "InvalidParameterNameException";
      thisCmdResult.setException(e);
      thisCmdResult.setResult(errorMsg);
      FFDCFilter.processException(e, this.getClass().getName(), "90", this);
    } catch (RequiredParameterNotFoundException e) {
      errorMsg = "RequiredParameterNotFoundException";
      thisCmdResult.setException(e);
      thisCmdResult.setResult(errorMsg);
      FFDCFilter.processException(e, this.getClass().getName(), "95", this);
    }
  }
  
  // Create the Datasource with all the parameters.
  protected void afterStepsExecuted() 
  {
    final String SOURCE_METHOD = "afterStepsExecuted";
    logDebugMessage(Level.FINE, SOURCE_METHOD, "Executing task : " + taskName);
    // Stops before reading the step output when parameter collection failed, and returns the
    // recorded exception as the result.
    if (!thisCmdResult.isSuccessful()) { // the parameters of beforeStepsExecuted failed
      setCommandResult(thisCmdResult);
      return;
    }

    CommandResult result = getCommandResult();
    // Reads the map the step phase stored in the task's result, keyed by property name.
    cmdStepParameters = (Map)result.getResult();
    logDebugMessage(Level.FINE, SOURCE_METHOD, "cmdStepParameters : " + cmdStepParameters);
    
    Session session = getConfigSession();
   
    try 
    {
      WBIConfigDBHelper dbHelper = new WBIConfigDBHelper(cmdParameters);

      ObjectName dataSource = null;
      // With a target provider the helper receives it explicitly; otherwise the overload without
      // it is used, which leaves deploymentTarget to locate the data source.
      if (jdbcProvider != null)
        dataSource = dbHelper.createWBIDatasource(session,jdbcProvider, cmdStepParameters);
      else
       dataSource = dbHelper.createWBIDatasource(session,cmdStepParameters);

      logDebugMessage(Level.FINE, SOURCE_METHOD, "Datasource created : " + dataSource);
      thisCmdResult.setResult(dataSource);
    } catch (Exception e) {
      // Any helper failure is reported as a fixed text plus the exception, and the result is still
      // registered below.
      errorMsg = "Create WBI Datasource failed";
      thisCmdResult.setException(e);
      thisCmdResult.setResult(errorMsg);
      FFDCFilter.processException(e, this.getClass().getName(), "128", this);
    }
      
    setCommandResult(thisCmdResult);
    
    return;
  }

  private Map createParameterMap() throws InvalidParameterNameException,
      RequiredParameterNotFoundException
  {
    final String SOURCE_METHOD = "createParameterMap";
    Map parameterMap = new HashMap();
    
    // Read first because both the scope and the required-parameter check depend on it.
    jdbcProvider = (ObjectName)getTargetObject();
    logDebugMessage(Level.FINE, SOURCE_METHOD, "jdbcProvider : " + jdbcProvider);
   
    // Get the command parameters
    componentName = (String)getParameter("componentName");
    componentManagedAuthenticationAlias = (String)getParameter("componentManagedAuthenticationAlias");
        
    // Scope comes only from the provider; for example, a provider under node N1 and server S1
    // gives Node=N1:Server=S1. With no provider the scope key is left out.
    if (jdbcProvider != null)
     scope = AdminTaskUtils.constructScopeToStringObject(getConfigSession(), jdbcProvider);

    deploymentTarget = (String)getParameter("deploymentTarget");
    
    // jdbcProvider and deploymentTarget cannot both be null
    if ((jdbcProvider == null) && (deploymentTarget == null))
    {
        throw new RequiredParameterNotFoundException(taskName, "jdbcProvider or deploymentTarget");
    }

    String providerType = (String)getParameter("providerType");
    // Example: db2 is passed on as DB2.
    if (providerType != null)
      providerType = providerType.toUpperCase();
    String implType = (String)getParameter("implType");

    // Put all the parameters in a Map Object
    if (componentName != null)                      parameterMap.put("componentName", componentName);
    if (scope != null)                      	    parameterMap.put("scope", scope);
    if (deploymentTarget != null)                   parameterMap.put("deploymentTarget", deploymentTarget);
    // Unlike the other keys, this one is always put, so the map may hold a null value for it,
    // which HashMap allows.
    parameterMap.put("componentManagedAuthenticationAlias", componentManagedAuthenticationAlias);
    if (providerType != null)	                    parameterMap.put("providerType", providerType);
    if (implType != null)                           parameterMap.put("implType", implType);

    logDebugMessage(Level.FINE, SOURCE_METHOD, "parameterMap : " + parameterMap);
    return parameterMap;
  }
    
  private static void logDebugMessage(Level level, String method_name, String message)
  {
  if (logger.isLoggable(level))
    logger.logp(level, SOURCE_CLASS, method_name, message);
  }
   
}
