/*
 * Stand-in for the application server's ConfigServiceProxy (the configuration service
 * reached through an AdminClient). There is no remote server here: it works on the
 * stand-in's local configuration.
 */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.AdminClient;

public class ConfigServiceProxy extends ConfigService {

	public ConfigServiceProxy(AdminClient adminClient) {
	}
}
