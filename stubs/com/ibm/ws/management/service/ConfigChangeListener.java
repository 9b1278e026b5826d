/*
 * Stand-in for the application server's ConfigChangeListener interface.
 */
package com.ibm.ws.management.service;

import com.ibm.websphere.management.repository.ConfigRepositoryEvent;

public interface ConfigChangeListener {

	void configChanged(ConfigRepositoryEvent event);
}
