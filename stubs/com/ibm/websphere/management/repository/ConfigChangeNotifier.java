/*
 * Stand-in for the application server's ConfigChangeNotifier: one changed document
 * (e.g. cells/c/nodes/n/servers/s/resources.xml) of a saved configuration change.
 */
package com.ibm.websphere.management.repository;

public class ConfigChangeNotifier {

	private final String uri;

	public ConfigChangeNotifier(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}
}
