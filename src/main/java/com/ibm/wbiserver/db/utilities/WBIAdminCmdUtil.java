package com.ibm.wbiserver.db.utilities;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.management.ObjectName;

/**
 * Utility to invoke admin commands
 * 
 */
public class WBIAdminCmdUtil 
{

    /**
     * Captured when this class loads, which forces ServiceProviderHelper to initialize first, so a
     * failed connection there also makes this class fail to load.
     */
    private static CommandMgr commandMgr = ServiceProviderHelper.getCommandMgr();
    
	
	/**
	 * Create and invoke the admin command for the given command and parameters
	 * 
	 * @param command
	 * @param parameters
	 * @param session config session, can be null
	 * @return the command result
	 * @throws ConfigException
	 */
	public static Object invokeAdminCmd ( String command, Map parameters, Session session ) throws ConfigException {    	
    	
    	AdminCommand cmd = createAdminCmd(command, parameters, session);

        return invokeAdminCmd(cmd);
    	
    }

	/**
	 * Create and invoke the admin command for the given command, parameters, and target object
	 * 
	 * @param command
	 * @param parameters
	 * @param target target object, can be null
	 * @param session config session, can be null
	 * @return the command result
	 * @throws ConfigException
	 */
	public static Object invokeAdminCmd ( String command, Map parameters, ObjectName target, Session session ) throws ConfigException {    	
    	
    	AdminCommand cmd = createAdminCmd(command, parameters, session);
    	
 		try {
 			// A null target leaves the command's target unset.
 			if (target != null) cmd.setTargetObject(target);
		} catch (InvalidParameterValueException e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "68", WBIAdminCmdUtil.class);
			throw new ConfigException(e);
		}

        return invokeAdminCmd(cmd);
    	
    }
    /**
     * 
     * Invoke the given taskstep of the task with the given parameters using the provided
     * config session
     * 
     * @param command
     * @param parameters
     * @param cmdStep - command step for task command
     * @param stepParameters - Name=Value pairs set as parameters of the command step
     * @param session config session
     * @return the command result
     * @throws ConfigException
     */
    public static Object invokeTaskCmd(String command, Map parameters, String cmdStep, Map stepParameters, Session session) throws ConfigException {
    	
    	try {
    		if (cmdStep == null) {
    			// Without a step name this runs as a plain admin command, and stepParameters is
    			// ignored.
    			return invokeAdminCmd(command, parameters, session);
    		}
    		
	    	// A command that is not a task command fails this cast; the ClassCastException is
	    	// wrapped in a ConfigException below.
	    	TaskCommand cmd = (TaskCommand)createAdminCmd(command, parameters, session);
			CommandStep step = cmd.getCommandStep(cmdStep);
			// Sets stepParameters as named parameters of the step, unlike the overloads that fill
			// the step's name/value rows.
			setParametersForCmd(step, stepParameters);
	        return invokeAdminCmd(cmd);
    	} catch (ConfigException ce) {
			// Rethrown unchanged so an existing ConfigException is not wrapped a second time.
			FFDCFilter.processException(ce, WBIAdminCmdUtil.class.getName(), "101", WBIAdminCmdUtil.class);
			throw ce;
	    } catch (Exception e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "104", WBIAdminCmdUtil.class);
			throw new ConfigException(e);
    	}
    }
    
    public static Object invokeTaskCmd(String command, Map parameters, String cmdStep, Map stepParameters, ObjectName targetObj, Session session) throws ConfigException {

    	try {
    		if (cmdStep == null) {
    			return invokeAdminCmd(command, parameters, targetObj, session);
    		}

    		TaskCommand cmd = (TaskCommand)createAdminCmd(command, parameters, session);
            if (null != targetObj)
                cmd.setTargetObject(targetObj);
			CommandStep step = cmd.getCommandStep(cmdStep);
			setParametersForCmdStep(step, stepParameters);
			return invokeAdminCmd(cmd);
    	} catch (ConfigException ce) {
			FFDCFilter.processException(ce, WBIAdminCmdUtil.class.getName(), "140", WBIAdminCmdUtil.class);
			throw ce;
	    } catch (Exception e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "143", WBIAdminCmdUtil.class);
			throw new ConfigException(e);
    	}
    }

    
    public static Object invokeTaskCmd(TaskCommand cmd, String cmdStep, Map stepParameters) throws ConfigException {

    	try {
    		// With no step name, the command runs with whatever step settings it already has.
    		if (cmdStep != null) {
    			CommandStep step = cmd.getCommandStep(cmdStep);
    			setParametersForCmdStep(step, stepParameters);
    		}
			return invokeAdminCmd(cmd);
    	} catch (ConfigException ce) {
			FFDCFilter.processException(ce, WBIAdminCmdUtil.class.getName(), "157", WBIAdminCmdUtil.class);
			throw ce;
	    } catch (Exception e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "160", WBIAdminCmdUtil.class);
			throw new ConfigException(e);
    	}
    }

    /**
     * 
     * Invoke the given tasksteps of the task with the given parameters using the provided
     * config session
     * 
     * @param command
     * @param parameters
     * @param stepAndParameters - <'Command Step', {'parameter', 'value' pairs}> for the command
     * @param session config session
     * @return the command result
     * @throws ConfigException
     */
    public static Object invokeTaskCmd(String command, Map parameters, Map stepAndParameters, Session session) throws ConfigException {
    	
    	try {
   			if (stepAndParameters == null) {
   				return invokeAdminCmd(command, parameters, session);
   			}
   			
	    	TaskCommand cmd = (TaskCommand)createAdminCmd(command, parameters, session);
            // Every listed step is configured on the one command, which then executes once. Each
            // value must be a Map of parameter names to values.
            for (Iterator i = stepAndParameters.entrySet().iterator(); i.hasNext();) {
				Map.Entry step = (Map.Entry) i.next();
    			CommandStep cmdStep = cmd.getCommandStep((String)step.getKey());
    			setParametersForCmd(cmdStep, (Map)step.getValue());
            }
			return invokeAdminCmd(cmd);
    	} catch (ConfigException ce) {
			FFDCFilter.processException(ce, WBIAdminCmdUtil.class.getName(), "191", WBIAdminCmdUtil.class);
			throw ce;
	    } catch (Exception e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "194", WBIAdminCmdUtil.class);
			throw new ConfigException(e);
    	}
    }

    /**
	 * Invoke the given AdminCommand
	 * 
	 * @param cmd
	 * @return the command result
	 * @throws ConfigException
	 */
	public static Object invokeAdminCmd(AdminCommand cmd) throws ConfigException {
		
		cmd.execute();
			
		CommandResult result = cmd.getCommandResult();
		// A missing result and an unsuccessful one both become ConfigException; a successful
		// command may still yield null from getResult.
		if(result == null){
			ConfigException e = new ConfigException("No result available for command");
			throw e;
		}
		if(!result.isSuccessful()){
            ConfigException e = new ConfigException(result.getException());
			throw e;
		}
		Object obj = result.getResult();
	
		return obj;
	}
    
    /**
	 * Create the AdminCommand and set the parameters
	 * 
	 * @param command
	 * @param parameters
	 * @param session config session, can be null
	 * @return the created command
	 * @throws ConfigException
	 */
	public static AdminCommand createAdminCmd(String command, Map parameters, Session session) throws ConfigException {
		
		AdminCommand cmd = null;
		try {
	
	        // Create the command instance
	        cmd = commandMgr.createCommand(command);
			
			// A null session leaves the command without a config session.
			if ( session != null ) {
				cmd.setConfigSession(session);
			}
	
	        // Set the command parameters
	        setParametersForCmd(cmd, parameters);

	        return cmd;
		}
		catch (Exception e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "240", WBIAdminCmdUtil.class);
			throw new ConfigException (e);
		}
	}
    
    public static TaskCommand createTaskCmd(String command, Map parameters, ObjectName targetObj, Session session) throws ConfigException {
		
		AdminCommand cmd = null;
		try {
	
	        // Create the command instance
	        cmd = commandMgr.createCommand(command);
			
			if ( session != null ) {
				cmd.setConfigSession(session);
			}
	
	        // Set the command parameters
	        setParametersForCmd(cmd, parameters);
	        if (null != targetObj)
                cmd.setTargetObject(targetObj);
		}
		catch (Exception e) {
			FFDCFilter.processException(e, WBIAdminCmdUtil.class.getName(), "259", WBIAdminCmdUtil.class);
			throw new ConfigException (e);
		}
		// This cast is outside the try, so a command that is not a task surfaces as
		// ClassCastException rather than ConfigException.
		return (TaskCommand)cmd;
	}
	/**
	 * Set the parameters for the admin command from the map of Name-Value pairs
	 * 
	 * @param cmd AdminCommand
	 * @param parameters Name-Value pairs
	 * @throws InvalidParameterValueException
	 * @throws InvalidParameterNameException
	 */
	private static void setParametersForCmd(AdminCommand cmd, Map parameters) throws InvalidParameterValueException, InvalidParameterNameException {
		
		if (parameters == null) {
			return;
		}

		// Keys must be Strings. Entries are set in map iteration order, and a rejected name or
		// value propagates to the caller as declared.
		for (Iterator i = parameters.entrySet().iterator(); i.hasNext();) {
			Map.Entry parameter = (Map.Entry) i.next();
			cmd.setParameter((String) parameter.getKey(), parameter.getValue());
		}

	}

	/**
	 * For each row of the command step, set its 'value' to the entry of the
	 * Name-Value map matching the row's 'name', if there is one
	 * 
	 * @param cmd CommandStep
	 * @param parameters Name-Value pairs
	 * @throws InvalidParameterValueException
	 * @throws InvalidParameterNameException
	 */
	private static void setParametersForCmdStep(CommandStep cmd, Map parameters) throws InvalidParameterValueException, InvalidParameterNameException {
		
		if (parameters == null) {
			return;
		}

		// Walks the step's rows from 0 until getParameter throws IndexOutOfBoundsException past
		// the last row. Only rows whose name is in the map change, and those values must be
		// Strings. E.g. rows "a","b" with {b="1"} set row 1's value to "1" and leave row 0 as it
		// was.
		int i = 0;
		try {
			while (true) {
				String name = (String) cmd.getParameter("name", i);
				String prop = (String)parameters.get(name);
				if (prop != null) {
					cmd.setParameter("value", prop, i);
				}
				i++;
			}
		}
		catch (IndexOutOfBoundsException e) {
			// Done.
			return;
		}
	}
    /**
     * Will return a copy of parameters that does not contain any parameters specified in cmd
     * @param cmd
     * @param parameters
     * @return the remaining parameters, or null if parameters is null
     */
    public static Map getOptionalParametersForCmdStep(CommandStep cmd, Map parameters) throws ConfigException {
        
        if (parameters == null) {
            return null;
        }
        // Works on a copy, so the caller's map is unchanged. E.g. parameters {a, x} with rows
        // named a and b return {x}.
        Map optionalParms = new HashMap(parameters);
        int i = 0;
        try {
            // Ends only through the IndexOutOfBoundsException thrown after the last row.
            while (true) {
                String name = (String) cmd.getParameter("name", i);
                optionalParms.remove(name);
                i++;
            }
        }
        catch (IndexOutOfBoundsException e) {
            return optionalParms;
        }
		catch (InvalidParameterNameException pe) {
			FFDCFilter.processException(pe, WBIAdminCmdUtil.class.getName(), "318", WBIAdminCmdUtil.class);
			throw new ConfigException(pe);
		}
    }
	
}
