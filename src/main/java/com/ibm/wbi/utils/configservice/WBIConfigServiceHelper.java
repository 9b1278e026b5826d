package com.ibm.wbi.utils.configservice;

import com.ibm.wbiserver.db.utilities.ServiceProviderHelper;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;

import javax.management.ObjectName;

/**
 * Helper for the application server's configuration: the install root.
 */
public class WBIConfigServiceHelper {

	/**
	 * The was install root: the WAS_HOME system property (which the generators set),
	 * else the WAS_HOME environment variable, else was.install.root.
	 */
	public static String getWasHome() {
		String wasHome = System.getProperty("WAS_HOME");
		if (wasHome == null || wasHome.trim().length() == 0)
			wasHome = System.getenv("WAS_HOME");
		if (wasHome == null || wasHome.trim().length() == 0)
			wasHome = System.getProperty("was.install.root");
		return wasHome;
	}

	// ---- the server's configuration (issue 6); the others join their twins in wbiserver/db/utilities

	/** The name of the cell of this server process. */
	public static String getCellName(Session session) throws WBIConfigException {
		AdminService adminService = ServiceProviderHelper.getAdminService();
		return adminService == null ? System.getProperty("local.cell") : adminService.getCellName();
	}

	/** The cell of this server process. */
	public static ObjectName getCell(Session session) throws WBIConfigException {
		return resolveFirst(session, "Cell=" + getCellName(session));
	}

	/** The node of this server process. */
	public static ObjectName getNode(Session session) throws WBIConfigException {
		return resolveFirst(session, "Cell=" + getCellName(session) + ":Node="
				+ com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getNodeName(session));
	}

	private static ObjectName resolveFirst(Session session, String path) throws WBIConfigException {
		ObjectName[] found;
		try {
			found = ServiceProviderHelper.getConfigService().resolve(session, path);
		} catch (Exception e) {
			throw new WBIConfigException(e);
		}
		if (found == null || found.length == 0) {
			throw new WBIConfigException("No configuration object " + path);
		}
		return found[0];
	}

	public static ObjectName getScopeObject(Session session, String cellName, String scope) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getScopeObject(session, cellName, scope);
	}

	public static String getAttribute(Session session, ObjectName obj, String attr) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getAttribute(session, obj, attr);
	}

	public static Object getAttributeObj(Session session, ObjectName obj, String attr) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getAttributeObj(session, obj, attr);
	}

	public static String getWasVariableAbsoluteValue(Session session, ObjectName scope, String wasVar) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getWasVariableAbsoluteValue(session, scope, wasVar);
	}
}
