/*
 * Stand-in for the application server's ConfigDataId: the id of a configuration object,
 * "<context uri>|<document>#<object id>".
 */
package com.ibm.websphere.management.configservice;

public class ConfigDataId {

	private final String id;

	public ConfigDataId(String id) {
		this.id = id;
	}

	/** The context (e.g. cells/c/nodes/n/servers/s) of the object's document. */
	public String getContextUri() {
		int bar = id.indexOf('|');
		return bar == -1 ? id : id.substring(0, bar);
	}

	@Override
	public String toString() {
		return id;
	}
}
