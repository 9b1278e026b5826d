/*
 * Stand-in for the application server's ConfigRepositoryEvent: the documents changed by a save.
 */
package com.ibm.websphere.management.repository;

public class ConfigRepositoryEvent {

	private final ConfigChangeNotifier[] changes;

	public ConfigRepositoryEvent(ConfigChangeNotifier[] changes) {
		this.changes = changes;
	}

	public ConfigChangeNotifier[] getChanges() {
		return changes;
	}
}
