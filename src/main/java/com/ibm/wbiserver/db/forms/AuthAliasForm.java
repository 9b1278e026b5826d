package com.ibm.wbiserver.db.forms;

import java.util.List;

import javax.management.ObjectName;

/**
 * Define the interface of an AuthAliasForm that represents a WBServer authentication alias
 * (JAAS auth data) and enables a user to manipulate it.
 */
public interface AuthAliasForm {

	public abstract Field getComponent();

	public abstract String getComponentDisplayId();

	/** The alias name field. */
	public abstract Field getName();

	public abstract Field getDescription();

	public abstract Field getUsername();

	public abstract Field getPassword();

	/** The JAAS auth data of the alias, or null when it is not in the configuration. */
	public abstract ObjectName getResource();

	/** The data sources and connection factories that use the alias. */
	public abstract List getReferringResources();
}
