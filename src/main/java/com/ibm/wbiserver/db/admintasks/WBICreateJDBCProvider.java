/*
 * Creates a JDBC provider as an admin command and reports the outcome through the command result
 * rather than by throwing. execute resets the shared result, fetches the config session, builds a
 * parameter map from the command's target object and parameters, and passes it to
 * WBIConfigDBHelper, whose createWBIJDBCProvider returns the new provider's ObjectName as the
 * result. createParameterMap relies on the session field, so execute must set the session before
 * building the map. On any exception the result holds both the exception and a fixed failure
 * message.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.wbiserver.db.admintasks.helper.WBIConfigDBHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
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

public class WBICreateJDBCProvider extends AbstractAdminCommand {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
	/**
	 * Task name from the metadata or saved command data; used in log text and as the command name
	 * in a missing-parameter exception.
	 */
	private String taskName = null;

	private static final String SOURCE_CLASS = WBICreateJDBCProvider.class.getName();
	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	/**
	 * One result object per command instance, registered and reset on each execute so a later run
	 * does not carry over an earlier result or exception.
	 */
	private TaskCommandResultImpl thisCmdResult = new TaskCommandResultImpl();
	
	private String errorMsg = null;
	private Session session = null;
	
    /**
     * Set by createParameterMap on each run and copied into the helper's map.
     */
    private String componentName = null;
    private String scope = null;
    private String providerType = null;
    private String implType = null;
	

	public WBICreateJDBCProvider(CommandMetadata metadata)
			throws CommandNotFoundException {
		super(metadata);
		this.taskName = metadata.getName();
	}

	public WBICreateJDBCProvider(CommandData inCommandData)
			throws CommandNotFoundException, CommandLoadException {
		super(inCommandData);
		this.taskName = inCommandData.getName();
	}

	@Override
	public void execute() {
		final String SOURCE_METHOD = "execute";
		logDebugMessage(Level.FINE, SOURCE_METHOD, "Executing task : " + this.taskName);
		// The result is registered before any work, so a failure in the try block still leaves a
		// result holding the exception.
		setCommandResult(thisCmdResult);
		thisCmdResult.reset();
		
		// Get the config session of this command
		session = this.getConfigSession();

		try {
			
			// Create WBIConfigDBHelper object for creating the JDBC provider
			WBIConfigDBHelper dbHelper = new WBIConfigDBHelper(this.createParameterMap());

			ObjectName provider = dbHelper.createWBIJDBCProvider(session);
			logDebugMessage(Level.FINE, SOURCE_METHOD, "JDBC provider created : " + provider);
			
			thisCmdResult.setResult(provider);
		} catch (Exception e) {
			errorMsg = "Create WBI JDBC Provider failed";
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
		
		// A target object takes precedence over the "scope" parameter; it is converted to a scope
		// string through the config session.
		ObjectName scopeObject = (ObjectName) getTargetObject();
		if (null != scopeObject) {
			scope = AdminTaskUtils.constructScopeToStringObject(session, scopeObject);
		} else {
			scope = (String)getParameter("scope");
		}
		
		 // Scope is the only required value; without both a target object and a "scope" parameter
		 // the command fails with RequiredParameterNotFoundException naming "scope".
		 if ( scope == null ){
			 throw new RequiredParameterNotFoundException(this.taskName, "scope");
		 }

        componentName = (String)getParameter("componentName");
        providerType = (String)getParameter("providerType");
        // The provider type is upper-cased, so "db2" becomes "DB2"; a null stays null.
        if(providerType != null){
        	providerType = providerType.toUpperCase();
        }
        implType = (String)getParameter("implType");
		
		// All four keys are always put, even with null values, so the helper sees a key with a
		// null value rather than no key.
		parameterMap = new HashMap();
		parameterMap.put("componentName",componentName);
		parameterMap.put("scope", scope);
		parameterMap.put("providerType", providerType);
		parameterMap.put("implType", implType);
		logDebugMessage(Level.FINE, SOURCE_METHOD, "parameterMap : " + parameterMap);
		return parameterMap;
	}

	/**
	 * Checks the level first so logp is called only when that level is enabled.
	 */
	private static void logDebugMessage(Level level, String sourceMethod,
			String strMsg) {
		if (logger.isLoggable(level)) {
            logger.logp(level, SOURCE_CLASS, sourceMethod, strMsg);
		}
	}

}
