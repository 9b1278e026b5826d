/*
 * Writes database provider forms into the server configuration through static methods that share
 * only the class logger. update pushes a form's pending changes through its own implementation.
 * create builds a JDBC provider from the form's scope and its derived database, provider and
 * implementation types, then writes each driver path variable with the setVariable admin command.
 * DataSourceHelper.create calls create first and passes the returned provider to datasource
 * creation. Both methods log configuration failures at FINE, record an FFDC entry and rethrow them
 * as FormConfigException.
 */
package com.ibm.wbiserver.db.forms.helper;

import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormConfigException;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.impl.DbProviderFormImpl;
import com.ibm.wbiserver.db.forms.impl.DriverPathVariable;
import com.ibm.wbiserver.db.forms.impl.FieldImpl;
import com.ibm.wbiserver.db.forms.impl.WBIDbProviderFormImpl;
import com.ibm.wbiserver.db.resources.JdbcProviderHelper;
import com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This class provides several convenience methods for creating and handling forms.
 */
public class DatabaseProviderHelper {

	public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Software\n5724-L01, 5655-N53\n"
        + "Copyright Acme Software 2004, 2006.  All rights reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
	
	private static final String       SOURCE_CLASS = DatabaseProviderHelper.class.getName();
	private static final Logger       LOGGER       = Logger.getLogger(SOURCE_CLASS);
	
	/**
	 * The form must be a WBIDbProviderFormImpl; any other implementation fails the cast with
	 * ClassCastException rather than FormConfigException.
	 */
	public static void update(Session session, DbProviderForm form) throws FormConfigException {
		final String SOURCE_METHOD = "update";
		
		try {
			// Update the database provider form
		    ((WBIDbProviderFormImpl)form).update(session);
		    return;
		} catch (ConfigException ce) {
	        // The message names the provider by its database type field, so getDatabaseType() must
	        // not return null here.
	        String msg = "Failed to update database provider " + form.getDatabaseType().getValue() + ". Reason " + ce.getMessage(); 
	        LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, AuthAliasHelper.class.getName(), "57", AuthAliasHelper.class);
	       	throw new FormConfigException(msg, ce);
		}
	}

	
	public static ObjectName create(Session session, DbProviderForm form) throws FormConfigException {
		final String SOURCE_METHOD = "create";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);

        // JDBC provider creation parameter map
        Map jdbcParameters = new HashMap();
        
        // derive the database and provider types from the form
        JdbcProviderHelper dbhelper = new JdbcProviderHelper(form);
        // The same scope value goes into the parameter map and is also passed separately to
        // createWBIJDBCProvider.
        String scope = form.getScope().getValue();
        jdbcParameters.put("scope", scope);
        // Database and provider types come from JdbcProviderHelper's reading of the form, while
        // the implementation type is copied straight from the form's field.
        jdbcParameters.put("databaseType",     dbhelper.getDBType());
        jdbcParameters.put("providerType",     dbhelper.getProviderType());
        jdbcParameters.put("implementationType",   form.getImplementationType().getValue()); 
        
        if (LOGGER.isLoggable(Level.FINE)) {
             LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "jdbcParameters=" + jdbcParameters);
        }
        
        try {
            // create the JDBC provider and set the driver path variables
            ObjectName jdbcProvider = WBIResourceHelper.createWBIJDBCProvider(session, scope, jdbcParameters);
            // The form must also be a DbProviderFormImpl for this cast; each variable carries its
            // own scope, which may differ from the provider scope.
            List vars = ((DbProviderFormImpl)form).getDriverPathValues();
            Iterator iter = vars.iterator();
            while (iter.hasNext()) {
            	DriverPathVariable var = (DriverPathVariable)iter.next();
            	
                Map cmdParameters = new HashMap();
                cmdParameters.put("scope",               var.getScope());
                cmdParameters.put("variableName",        var.getVariableName());
                cmdParameters.put("variableValue", 	     var.getVariableValue());
                cmdParameters.put("variableDescription", var.getDescription());
        		
        		// One admin command runs per variable; if a later one fails, the provider and the
        		// variables already set are not undone here.
        		WBIAdminCmdUtil.invokeAdminCmd("setVariable", cmdParameters, session);
        		((FieldImpl) var.getPathVariable()).resetUpdated(); // written: FactoryHelper.updateDriverPathField must not write it again
			
	            if (LOGGER.isLoggable(Level.FINE)) {
	                LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, "setVariable=" + cmdParameters);
	            }
            }
            
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
            // Callers use this ObjectName as the parent when creating a datasource.
            return jdbcProvider;
        } catch (WBIConfigException ce) {
        	
            // This catch handles only WBIConfigException, so it covers provider creation; other
            // exception types pass through unwrapped.
            String msg = "Failed to create database provider " + form.getDatabaseType().getValue() + ". Reason " + ce.getMessage(); 
            LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, AuthAliasHelper.class.getName(), "115", AuthAliasHelper.class);
	       	throw new FormConfigException(msg, ce);
        } 
		
	}
}
