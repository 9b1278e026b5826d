/*
 * Stand-in for the application server's node metadata accessor: a node's metadata
 * property (e.g. com.ibm.websphere.bpcProductVersion) is read from the saved Node
 * configuration object's attribute of that name.
 */
package com.ibm.websphere.management.metadata;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;

import javax.management.ObjectName;

public class ManagedObjectMetadataAccessor {

	public String getMetadataProperty(String nodeName, String key) {
		ConfigService configService = new ConfigService();
		Session session = new Session();
		ObjectName[] nodes = configService.resolve(session, "Node=" + nodeName);
		if (nodes.length == 0) {
			return null;
		}
		Object value = configService.getAttribute(session, nodes[0], key);
		return value == null ? null : value.toString();
	}
}
