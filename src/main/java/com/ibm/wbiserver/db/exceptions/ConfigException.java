package com.ibm.wbiserver.db.exceptions;

import com.ibm.wbi.utils.configservice.WBIConfigException;

/**
 * Failure of a read or change of the configuration by the wbiserver helpers.
 */
public class ConfigException extends WBIConfigException {

	/**
	 * Fixed serialization version; change it only when the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}

	public ConfigException(Throwable cause) {
		super(cause);
	}
}
