package com.ibm.wbi.utils.configservice;

import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;

import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

/**
 * Helper for the JDBC providers and data sources of the server's configuration; joined to
 * the wbiserver/db utilities that do the work.
 */
public class WBIConfigDatasourceHelper {

	/**
	 * Creates the data source under the given JDBC provider from the command and step parameters;
	 * WBIResourceHelper does the work.
	 */
	public static ObjectName createDataSource(Session session, String scope, Map cmdParameters,
			Map cmdStepParameters, ObjectName jdbcProvider) throws WBIConfigException {
		return WBIResourceHelper.createWBIDataSource(session, scope, cmdParameters, cmdStepParameters, jdbcProvider);
	}

	/** The JDBC provider in the scope with the given name. */
	public static ObjectName getJDBCProvider(Session session, String scope, String providerName) throws WBIConfigException {
		return WBIResourceHelper.getWBIJDBCProvider(session, scope, providerName);
	}

	/**
	 * The JDBC provider in the scope of the provider type; when matchName is set, the one named
	 * after the provider type (a provider named otherwise, e.g. CEI's, is found without).
	 */
	public static ObjectName getJDBCProvider(Session session, String scope, String providerType, boolean matchName)
			throws WBIConfigException {
		// With matchName the lookup is by name, so providerType must also be the provider's name.
		if (matchName) {
			return getJDBCProvider(session, scope, providerType);
		}
		// Without a name match, every provider of the scope is listed and the first whose
		// providerType attribute equals the type wins, so the list order decides between several.
		Map params = new java.util.HashMap();
		params.put("scope", scope);
		List providers = (List) com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil.invokeAdminCmd("listJDBCProviders", params, session);
		for (Object provider : providers) {
			// A null providerType throws NullPointerException here; a provider with no
			// providerType attribute just does not match.
			if (providerType.equals(com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getAttribute(session,
					(ObjectName) provider, "providerType"))) {
				return (ObjectName) provider;
			}
		}
		// Null when no provider of the scope has the type.
		return null;
	}

	/** The JDBC provider of the parameters (databaseType, providerType, implementationType, ...) in the scope: the existing one, else a new one. */
	public static ObjectName createJDBCProvider(Session session, String scope, Map cmdParameters) throws WBIConfigException {
		// The scope is written into the caller's map, so the map must be mutable and is changed by
		// the call.
		cmdParameters.put("scope", scope);
		return WBIResourceHelper.createWBIJDBCProvider(session, scope, cmdParameters);
	}

	/** The data source in the scope with the JNDI name, or null. */
	public static ObjectName getDataSourcebyJndiName(Session session, String scope, String jndiName) throws WBIConfigException {
		return WBIResourceHelper.getWBIDataSourcebyJndiName(session, scope, jndiName);
	}

	/** The data store helper class name of the data source. */
	public static String getHelperClassForDS(Session session, ObjectName ds) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getAttribute(session, ds, "dataStoreHelperClassName");
	}

	public static String getProviderName(String providerType, String implType) {
		return WBIResourceHelper.getProviderName(providerType, implType);
	}

	public static ObjectName getJDBCProviderTemplate(Session session, String templateName) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getJDBCProviderTemplate(session, templateName);
	}

	public static List getPathFromTemplate(Session session, ObjectName template, String search) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getPathFromTemplate(session, template, search);
	}

	public static String getDatasourceJndiName(Session session, ObjectName ds) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getDatasourceJndiName(session, ds);
	}

	public static String getDatasourceProperty(Session session, ObjectName ds, String propName) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getDatasourceProperty(session, ds, propName);
	}

	public static String getProviderTypeForDS(Session session, ObjectName ds) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getProviderTypeForDS(session, ds);
	}

	public static String getAuthAliasForDS(Session session, ObjectName ds) throws WBIConfigException {
		return com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getAuthAliasForDS(session, ds);
	}

	/** A reference (ObjectName) attribute of the data source, e.g. its provider. */
	public static ObjectName getDatasourceAttrObject(Session session, ObjectName ds, String attr) throws WBIConfigException {
		// Throws ClassCastException if the attribute holds something other than an ObjectName.
		return (ObjectName) com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper.getAttributeObj(session, ds, attr);
	}

	/** The JDBC provider of the data source. */
	public static ObjectName getProviderForDS(Session session, ObjectName ds) throws WBIConfigException {
		return getDatasourceAttrObject(session, ds, "provider");
	}
}
