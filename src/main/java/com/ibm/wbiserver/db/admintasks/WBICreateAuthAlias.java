/*
 * Admin command that creates or looks up an authentication alias through WBIConfigAuthAliasHelper.
 * execute gathers the command parameters into a map with createParameterMap, builds the helper
 * from it, and chooses the helper call by the task name recorded at construction. The alias
 * ObjectName, or an error text plus the exception, is stored in thisCmdResult, which is registered
 * as the command result at the start of execute. Parameter values are kept in instance fields
 * between the two methods.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.wbiserver.db.admintasks.helper.WBIConfigAuthAliasHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class WBICreateAuthAlias extends AbstractAdminCommand
{
  private String taskName = null;
  private static final String SOURCE_CLASS = WBICreateAuthAlias.class.getName();
  private static final Logger logger = Logger.getLogger(SOURCE_CLASS);
  /**
   * One result object per command instance; execute resets it before each run so an earlier result
   * or exception does not carry over.
   */
  private TaskCommandResultImpl thisCmdResult = new TaskCommandResultImpl();
  private String errorMsg = null;

  // Command Parameters
  private String componentName = null;
  private String username = null;
  private String password = null;
  private String authTarget = null;
  private String deploymentTarget = null;

  /**
   * Construct a AdminTask command with CommandMetadata
   * @param metadata CommandMetadata which describes the underlying AdminTask command
   * @exception CommandNotFoundException
   */
  public WBICreateAuthAlias(CommandMetadata metadata) throws CommandNotFoundException
  {
    super(metadata);
    // Both constructors record the task name, which later decides between creating and fetching
    // the alias.
    taskName = metadata.getName();
  }
  
  /**
   * Construct a AdminTask command with CommandData
   * @param inCommandData CommandData which describes the underlying AdminTask command
   * @exception CommandNotFoundException
   * @exception CommandLoadException
   */ 
  public WBICreateAuthAlias(CommandData inCommandData) throws CommandNotFoundException,
                                                                CommandLoadException
  {
      super(inCommandData);
      taskName = inCommandData.getName();
  }
  
  public void execute()
  {
    final String SOURCE_METHOD = "execute";
    logDebugMessage(Level.FINE, SOURCE_METHOD, "Executing task : " + taskName);
          
    // Registered before any work starts, so the caller sees this result object whether the call
    // succeeds or fails.
    setCommandResult(thisCmdResult);
    thisCmdResult.reset();

    ObjectName authAlias = null;
    
    Session session = getConfigSession();
    
    try
    {
      WBIConfigAuthAliasHelper authHelper = new WBIConfigAuthAliasHelper(createParameterMap());

      // Check the Task name and call the appropriate Task Helper
      if ("createWBIAuthAlias".equals(taskName))
        authAlias = authHelper.createWBIAuthAlias(session);
      else if ("getWBIAuthAlias".equals(taskName))
      {
        authAlias = authHelper.getWBIAuthAlias(session);
      }

      logDebugMessage(Level.FINE, SOURCE_METHOD, "Auth Alias : " + authAlias);
      thisCmdResult.setResult(authAlias);
    } catch (Exception e)
    {
      // On any failure the result holds the fixed text Auth Alias task failed together with the
      // exception; the detailed message goes only to the FINE log and the FFDC record.
      errorMsg = "Auth Alias task failed";
      thisCmdResult.setException(e);
      thisCmdResult.setResult(errorMsg);
      logger.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
      FFDCFilter.processException(e, this.getClass().getName(), "85", this);
     }
  }

  private Map createParameterMap() throws InvalidParameterNameException
  {
      final String SOURCE_METHOD = "createParameterMap";

     // Get the command parameters
     componentName  = (String) getParameter("componentName");
     authTarget     = (String) getParameter("authTarget");
     deploymentTarget     = (String) getParameter("deploymentTarget");
     // Credentials are read only for the create task; the lookup task never asks for them.
     if ("createWBIAuthAlias".equals(taskName))
     {
       username       = (String) getParameter("username");
       password       = (String) getParameter("password");
     }
     
     Map parameterMap = new HashMap();
    
     // Null parameters are left out of the map rather than stored as null, so the helper sees
     // those keys as absent.
     if (componentName != null)  	parameterMap.put("componentName", componentName);     
     if (authTarget != null)     	parameterMap.put("authTarget", authTarget);     
     if (deploymentTarget != null)     	parameterMap.put("deploymentTarget", deploymentTarget);     
     if (username != null)       	parameterMap.put("username", username);     
     if (password != null)       	parameterMap.put("password", password);
          
     // Mask the password before logging
     Map loggedMap = new HashMap(parameterMap);
     if (loggedMap.containsKey("password"))  loggedMap.put("password", "***");
     logDebugMessage(Level.FINE, SOURCE_METHOD, "parameterMap : " + loggedMap);
     return parameterMap;  
  }
 	
  private static void logDebugMessage(Level level, String method_name, String message)
  {
      // Testing the level first skips the logp call when FINE is off; the caller still builds the
      // message string.
      if (logger.isLoggable(level))
          logger.logp(level, SOURCE_CLASS, method_name, message);
  }

}
