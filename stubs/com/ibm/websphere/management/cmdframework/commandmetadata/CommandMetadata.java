/*
 * Stand-in for the application server's admin command framework: the metadata of a command, read by CommandMgr
 * from the META-INF/admin-commands.xml files on the class path (name, provider class, parameters with their
 * required flags, target object).
 */
package com.ibm.websphere.management.cmdframework.commandmetadata;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandMetadata {

	private final String name;
	private final String providerClassName;
	private final Map<String, Boolean> parameters = new LinkedHashMap<String, Boolean>();
	private String targetType;
	private boolean targetRequired;

	public CommandMetadata(String name, String providerClassName) {
		this.name = name;
		this.providerClassName = providerClassName;
	}

	public String getName() {
		return name;
	}

	public String getProviderClassName() {
		return providerClassName;
	}

	/** Parameter name to its required flag, in the order of the metadata. */
	public Map<String, Boolean> getParameters() {
		return parameters;
	}

	/** The class of the target object; null for a command that takes none. */
	public String getTargetType() {
		return targetType;
	}

	public boolean isTargetRequired() {
		return targetRequired;
	}

	public void setTarget(String type, boolean required) {
		this.targetType = type;
		this.targetRequired = required;
	}

	public String toString() {
		return getClass().getSimpleName() + "[name=" + name + ", provider=" + providerClassName + ", parameters="
				+ parameters + ", target=" + targetType + (targetRequired ? " (required)" : "") + "]";
	}
}
