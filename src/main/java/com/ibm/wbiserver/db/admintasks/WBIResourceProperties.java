/*
 * Runs three show-properties tasks (data source, JDBC provider, auth alias) as one admin command
 * and returns the properties found as a Map. execute resets the result, takes the config session,
 * builds a parameter map and passes it to WBIResourcePropertiesHelper.showResourceProperties. The
 * task name picks a resource-type code and the extra parameter read for it. Failures are caught
 * and put into the command result as an exception plus a fixed message.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.wbiserver.db.admintasks.helper.WBIResourcePropertiesHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class WBIResourceProperties extends AbstractAdminCommand {

	/**
	 * Chooses the branch in createParameterMap; it must be one of the three show-properties names,
	 * or no resource type is set.
	 */
	private String taskName = null;
	
	private static final String SOURCE_CLASS = WBIResourceProperties.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Registered and reset on each execute, so earlier results or exceptions are cleared.
	 */
	private TaskCommandResultImpl thisCmdResult = new TaskCommandResultImpl();
	
	private String errorMsg = null;
	private static ConfigService configService = ConfigServiceFactory.getConfigService();
	private Session session = null;
	
	private String componentName = null;
    /**
     * Read only for the JDBC provider task and only put into the map when not null.
     */
    private String scope = null;
    /**
     * Read only for the data-source task, where it can replace a target object.
     */
    private String deploymentTarget = null;

	public WBIResourceProperties(CommandMetadata metadata)
			throws CommandNotFoundException {
		super(metadata);
		this.taskName = metadata.getName();
	}

	public WBIResourceProperties(CommandData commandData)
			throws CommandNotFoundException, CommandLoadException {
		super(commandData);
		this.taskName = commandData.getName();
	}

	@Override
	public void execute() {
		final String SOURCE_METHOD = "execute";
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Executing task : " + taskName);
		// The result is registered first, so the catch block below always writes into the
		// registered result.
		setCommandResult(thisCmdResult);
		thisCmdResult.reset();
		
		// Get the config session of this command
		session = this.getConfigSession();

		try {
						
			// Create WBIResourcePropertiesHelper object for showing the resource properties
			WBIResourcePropertiesHelper resHelper = new WBIResourcePropertiesHelper(this.createParameterMap());

			// The map returned by the helper becomes the command's result unchanged.
			Map map = resHelper.showResourceProperties(session);
			logDebugMessage(Level.FINE, SOURCE_METHOD, "Resource properties : " + map);
			
			thisCmdResult.setResult(map);
		} catch (Exception e) {
			errorMsg = "show WBI Resource properties failed";
			thisCmdResult.setException(e);
			thisCmdResult.setResult(errorMsg);
            logger.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
            FFDCFilter.processException(e, this.getClass().getName(), "87", this);
		}
	}

	@SuppressWarnings("unchecked")
    private Map createParameterMap() throws InvalidParameterNameException, RequiredParameterNotFoundException {
		final String SOURCE_METHOD = "createParameterMap";
		Map parameterMap;
		String resourceType = null;
		ObjectName resource = null;
		
		componentName = (String)getParameter("componentName");
		// Codes passed to the helper are "ds" for data source, "db" for JDBC provider and "auth"
		// for auth alias; for an unknown task name resourceType stays null and is left out of the
		// map.
		if("showWBIDatasourceProperties".equals(taskName)){
			resourceType = "ds";
			deploymentTarget = (String)getParameter("deploymentTarget");
		}else if("showWBIJDBCProviderProperties".equals(taskName)){
			resourceType = "db";
			scope = (String)getParameter("scope");
		}else if("showWBIAuthAliasProperties".equals(taskName)){
			resourceType = "auth";
		}
		
		// The target object, when present, is passed to the helper as "resource" alongside the
		// other values.
		resource = (ObjectName) getTargetObject();
		
		// The data-source task needs either a target object or a "deploymentTarget" parameter;
		// with neither, it fails naming "deploymentTarget".
		if("showWBIDatasourceProperties".equals(taskName)){
			if( resource == null && deploymentTarget == null){
			 throw new RequiredParameterNotFoundException(this.taskName, "deploymentTarget");
			}
		}
		
		// Unlike the JDBC provider command, null values are left out of the map, so the helper
		// sees missing keys rather than null values.
		parameterMap = new HashMap();
		if(null != componentName){
			parameterMap.put("componentName",componentName);
		}
		if(null != scope){
			parameterMap.put("scope", scope);
		}
		if(null != deploymentTarget){
			parameterMap.put("deploymentTarget", deploymentTarget);
		}
		if(null != resourceType){
			parameterMap.put("resourceType", resourceType);	
		}
		if(null != resource){
			parameterMap.put("resource", resource);	
		}
		logDebugMessage(Level.FINE, SOURCE_METHOD, "parameterMap : " + parameterMap);
		return parameterMap;
	}
	
	private static void logDebugMessage(Level level, String sourceMethod, String strMsg){
		if(logger.isLoggable(level)){
            logger.logp(level, SOURCE_CLASS, sourceMethod, strMsg);
		}
	}
}
