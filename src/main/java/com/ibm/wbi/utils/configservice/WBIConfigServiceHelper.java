package com.ibm.wbi.utils.configservice;

import com.ibm.wbiserver.db.utilities.ServiceProviderHelper;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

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

	// the server's configuration; the other members hand on to their twins in wbiserver/db/utilities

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
		ObjectName[] found = com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.resolveConfigObject(session, path);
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

	// ---- deployment targets and variables (DatasourceConfigHelper)

	/** The cell, node, server and cluster (keys) of a scope object. */
	public static Properties getDeploymentTargetProps(ObjectName scope) {
		return ConfigServiceHelper.getObjectLocation(scope);
	}

	/** Whether the scope object is a cluster. */
	public static boolean isClusterObj(ObjectName scope) {
		return "ServerCluster".equals(scope.getKeyProperty("_Websphere_Config_Data_Type"));
	}

	/** The scope string of a scope object, e.g. Node=n:Server=s or Cluster=c. */
	public static String getScopeString(Session session, ObjectName scope) {
		return com.ibm.wbiserver.db.admintasks.AdminTaskUtils.constructScopeToStringObject(session, scope);
	}

	/** The names of the nodes of the cluster's members, each once. */
	public static ArrayList<String> getClusterMemberNodeNames(Session session, String clusterName) throws WBIConfigException {
		ObjectName cluster = com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getClusterScope(session,
				getCellName(session), clusterName);
		if (cluster == null) {
			throw new WBIConfigException("No cluster " + clusterName);
		}
		ArrayList<String> nodeNames = new ArrayList<String>();
		List members = (List) getAttributeObj(session, cluster, "members");
		for (Object member : members == null ? new ArrayList() : members) {
			String nodeName = getAttribute(session, (ObjectName) member, "nodeName");
			if (!nodeNames.contains(nodeName)) {
				nodeNames.add(nodeName);
			}
		}
		return nodeNames;
	}

	/** The node of this cell with the name, or null. */
	public static ObjectName getNodeScope(Session session, String nodeName) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getNodeScope(session, getCellName(session), nodeName);
	}

	/** Sets the variable in the scope object (the server's setVariable command): creates it or changes its value. */
	public static void createWasVariable(Session session, ObjectName scope, String name, String value) throws WBIConfigException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("scope", getScopeString(session, scope));
		params.put("variableName", name);
		params.put("variableValue", value);
		com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil.invokeAdminCmd("setVariable", params, session);
	}

	public static String getWasVariableAbsoluteValue(Session session, ObjectName scope, String wasVar) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getWasVariableAbsoluteValue(session, scope, wasVar);
	}
}
