/*
 * Stand-in for the application server's JDBCConfigHelper. The stand-in's JDBC provider
 * templates hold no deprecated providers, so there is nothing to include.
 */
package com.ibm.ws.rsadapter.jdbcproviderutils.confighelper;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;

public class JDBCConfigHelper {

	public static void setIncludeDeprecated(ConfigService configService, Session session, String scope,
			boolean include, String filter) {
	}
}
