/*
 * Sets up the WebSphere admin service handles once, when the class loads, and then hands them out
 * through static getters. If the test-mode system property is set, the first static block reads
 * nd.properties from the user's home directory and copies the repository, install, cell and node
 * settings into system properties. In "client" mode it also reads the deployment manager host and
 * SOAP port. The second static block runs after the first and uses those two values to choose
 * between a remote SOAP connection and the in-process command manager.
 */
package com.ibm.wbiserver.db.utilities;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Helper class to get access to services such as ConfigService, AdminService, etc
 * 
 */
public class ServiceProviderHelper {
 
	/**
	 * A null value means normal in-server use, and the value "client" means remote test use.
	 */
	private static String testMode = System.getProperty("com.ibm.wbiserver.nd.testmode");
	private static Properties props = new Properties();
	static {
		// In test mode, set up the various properties from nd.properties
		if (testMode != null) {
			loadProperties();
			System.setProperty("was.repository.root", props.getProperty("was.repository.root"));
			System.setProperty("was.install.root", props.getProperty("was.install.root"));
			System.setProperty("user.install.root", props.getProperty("user.install.root"));
			System.setProperty("local.cell", props.getProperty("local.cell"));
			System.setProperty("local.node", props.getProperty("local.node"));
			if ("client".equals(testMode)) {
				dmgrHost = props.getProperty("dmgr.host");
				dmgrPort = props.getProperty("dmgr.soap.port");
			}
		}
	}
	
	private static String dmgrHost;
	private static String dmgrPort;

	private static CommandMgr commandMgr;
	private static AdminClient adminClient;
	private static AdminService adminService;
	private static ConfigService configService;

	//===================================== 
	//  STATICS
	//===================================== 
    
	static {
		// Host and port can only be non-null in client test mode, because the earlier static block
		// is the only place that assigns them.
		if (dmgrHost != null && dmgrPort != null) {
			Properties props = new Properties();
			props.setProperty("type", "SOAP");
			props.setProperty("host", dmgrHost);
			props.setProperty("port", dmgrPort);

			try {
				adminClient = AdminClientFactory.createAdminClient(props);
				commandMgr = CommandMgr.getClientCommandMgr(adminClient);
				adminService = commandMgr.getCommandProviderHelper().getAdminService();
				configService = new ConfigServiceProxy(adminClient);
			}
			catch (Exception e) {
				// The exception is logged to FFDC and then rethrown unchecked; thrown from a
				// static initializer, it surfaces as ExceptionInInitializerError and the class
				// cannot be used.
				FFDCFilter.processException(e, ServiceProviderHelper.class.getName(), "85", ServiceProviderHelper.class);
				throw new RuntimeException(e);
			}
		}
		else {
			// In-process path: the admin client, admin service and config service all come from
			// the local command manager's provider helper.
			commandMgr = CommandMgr.getCommandMgr();
			adminClient = commandMgr.getCommandProviderHelper().getAdminClient();
			adminService = commandMgr.getCommandProviderHelper().getAdminService();
			configService = commandMgr.getCommandProviderHelper().getConfigService();
		}
    }

	/**
	 * The file is read from the user's home directory; an IOException is swallowed and leaves
	 * props without those entries.
	 */
	public static void loadProperties() {
		String filename = null;
		try {
			filename = System.getProperty("user.home") + System.getProperty("file.separator") + "nd.properties";
			FileInputStream fis = new FileInputStream(filename);
			props.load(fis);
		}
		catch (IOException e) {
			//allow null value
		}
	}
	
	/**
	 * getConfigService obtained during initialization
	 */
	public static ConfigService getConfigService()
	{
		return configService;
	}
    
	/**
	 * getAdminService from CommandProviderHelper
	 */
	public static AdminService getAdminService()
	{
		return adminService;
	}

    /**
	 * getAdminClient from CommandProviderHelper
	 */
	public static AdminClient getAdminClient()
	{
		return adminClient;
	}

	/**
	 * getAppManagement from CommandProviderHelper
	 */
	public static AppManagement getAppManagement()
	{
		// Unlike the other handles, this one is not cached; it is fetched from the command manager
		// on each call.
		return commandMgr.getCommandProviderHelper().getAppManagement();
	}

	public static CommandMgr getCommandMgr()
	{
		return commandMgr;
	}
}
