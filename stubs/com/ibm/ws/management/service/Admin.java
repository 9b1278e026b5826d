/*
 * Stand-in for the application server's Admin service: keeps the configuration change
 * listeners and hands them the events of the stand-in ConfigService's saves.
 */
package com.ibm.ws.management.service;

import com.ibm.websphere.management.repository.ConfigRepositoryEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Admin {

	private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<ConfigChangeListener>();

	public void addConfigChangeListener(ConfigChangeListener listener) {
		listeners.add(listener);
	}

	public void fireConfigChanged(ConfigRepositoryEvent event) {
		for (ConfigChangeListener listener : listeners) {
			listener.configChanged(event);
		}
	}
}
