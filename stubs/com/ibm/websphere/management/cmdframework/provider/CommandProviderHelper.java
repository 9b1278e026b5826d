/*
 * Stand-in for the application server's admin command framework: hands the server's services to commands.
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.configservice.ConfigService;

public class CommandProviderHelper {

	private final AdminService adminService = new AdminService();
	private final ConfigService configService = new ConfigService();

	/** A command running in the server has no AdminClient. */
	public AdminClient getAdminClient() {
		return null;
	}

	public AdminService getAdminService() {
		return adminService;
	}

	public ConfigService getConfigService() {
		return configService;
	}

	/** Applications are not managed by the stand-in. */
	public AppManagement getAppManagement() {
		return null;
	}
}
