/*
 * Stand-in for the application server's ConfigServiceFactory: hands out the stand-in
 * configuration service of this process.
 */
package com.ibm.websphere.management.configservice;

public class ConfigServiceFactory {

	public static ConfigService getConfigService() {
		return new ConfigService();
	}
}
