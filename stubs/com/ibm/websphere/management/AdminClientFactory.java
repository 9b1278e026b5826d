/*
 * Stand-in for the application server's AdminClientFactory: the client it makes keeps its
 * connection properties and works on the local stand-in configuration.
 */
package com.ibm.websphere.management;

import java.util.Properties;

public class AdminClientFactory {

	public static AdminClient createAdminClient(final Properties props) {
		return new AdminClient() {
			@Override
			public String toString() {
				return "AdminClient" + props;
			}
		};
	}
}
