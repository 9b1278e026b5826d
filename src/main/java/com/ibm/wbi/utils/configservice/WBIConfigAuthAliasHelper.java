package com.ibm.wbi.utils.configservice;

import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;

import javax.management.ObjectName;

/**
 * Helper for the authentication aliases (JAAS auth data) of the server's configuration.
 */
public class WBIConfigAuthAliasHelper {

	/** The JAAS auth data of the alias, or null. */
	public static ObjectName getAuthAlias(Session session, String aliasName) throws WBIConfigException {
		return WBIResourceHelper.getAuthAlias(session, aliasName);
	}

	/** Creates the auth alias; an existing one is reset to the values when override is set, else left as it is. */
	public static ObjectName createAuthAlias(Session session, String alias, String userId, String password,
			String description, boolean override) throws WBIConfigException {
		return WBIResourceHelper.createAuthAlias(session, alias, userId, password, description, override);
	}
}
