/*
 * Stand-in for the application server's own admin commands that the project runs by name
 * (listDatasources, listJDBCProviders, createJDBCProvider, createDatasource with its step
 * configureResourceProperties, setVariable, updateBPCDataStore, listInstalledBPCEventCollectors,
 * showBPCEventCollector, adminservice_queryNames). They work on the stand-in ConfigService in
 * the command's session; runtime MBeans are those of the platform MBean server.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class ServerCommand implements TaskCommand {

	/** Each command's parameters; the required ones end with '!'. */
	private static final Map<String, List<String>> PARAMS = new LinkedHashMap<String, List<String>>();

	static {
		PARAMS.put("listDatasources", Arrays.asList("scope"));
		PARAMS.put("listJDBCProviders", Arrays.asList("scope"));
		PARAMS.put("createJDBCProvider", Arrays.asList("scope!", "databaseType!", "providerType!",
				"implementationType!", "name", "description", "classpath", "nativepath"));
		// Fewer parameters than the real createDatasource: containerManagedPersistence or category
		// fails checkName here, though the server accepts them.
		PARAMS.put("createDatasource", Arrays.asList("name!", "jndiName!", "dataStoreHelperClassName!", "description",
				"componentManagedAuthenticationAlias", "xaRecoveryAuthAlias"));
		PARAMS.put("setVariable", Arrays.asList("scope!", "variableName!", "variableValue", "variableDescription"));
		PARAMS.put("updateBPCDataStore", Arrays.asList("bpcSchemaName!", "clusterName", "nodeName", "serverName"));
		PARAMS.put("listInstalledBPCEventCollectors", new ArrayList<String>());
		PARAMS.put("showBPCEventCollector", Arrays.asList("appName!"));
		PARAMS.put("adminservice_queryNames", Arrays.asList("objname!", "query"));
	}

	static final java.util.Set<String> NAMES = PARAMS.keySet();

	private static final String STEP = "configureResourceProperties";

	private final String name;
	private final Map<String, Object> params = new HashMap<String, Object>();
	private final CommandResultImpl result = new CommandResultImpl();
	private final ConfigService configService = new ConfigService();
	private Session session;
	private Object target;
	private Step step;

	ServerCommand(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setConfigSession(Session session) {
		this.session = session;
	}

	public Session getConfigSession() {
		return session;
	}

	public void setParameter(String param, Object value) throws InvalidParameterNameException {
		params.put(checkName(param), value);
	}

	public Object getParameter(String param) throws InvalidParameterNameException {
		return params.get(checkName(param));
	}

	private String checkName(String param) throws InvalidParameterNameException {
		if (!PARAMS.get(name).contains(param) && !PARAMS.get(name).contains(param + "!")) {
			throw new InvalidParameterNameException("command " + name + " has no parameter " + param);
		}
		return param;
	}

	public void setTargetObject(Object target) throws InvalidParameterValueException {
		if (!"createDatasource".equals(name) || !(target instanceof ObjectName)) {
			throw new InvalidParameterValueException(name, "target", target);
		}
		this.target = target;
	}

	public Object getTargetObject() {
		return target;
	}

	public CommandResult getCommandResult() {
		return result;
	}

	public CommandStep getCommandStep(String stepName) throws CommandNotFoundException {
		if (!"createDatasource".equals(name) || !STEP.equals(stepName)) {
			throw new CommandNotFoundException(name, stepName);
		}
		if (step == null) {
			step = new Step(target == null ? new ArrayList<String>() : templateProperties((ObjectName) target));
		}
		return step;
	}

	public void execute() {
		result.reset();
		try {
			for (String p : PARAMS.get(name)) {
				if (p.endsWith("!") && params.get(p.substring(0, p.length() - 1)) == null) {
					throw new RequiredParameterNotFoundException(name, p.substring(0, p.length() - 1));
				}
			}
			result.setResult(run());
		} catch (Throwable t) {
			result.setException(t);
		}
	}

	private String param(String p) {
		return (String) params.get(p);
	}

	private Object run() throws Exception {
		if ("listDatasources".equals(name)) {
			return list("DataSource", scope(param("scope")));
		} else if ("listJDBCProviders".equals(name)) {
			return list("JDBCProvider", scope(param("scope")));
		} else if ("createJDBCProvider".equals(name)) {
			return createJDBCProvider();
		} else if ("createDatasource".equals(name)) {
			return createDatasource();
		} else if ("setVariable".equals(name)) {
			return setVariable();
		} else if ("updateBPCDataStore".equals(name)) {
			String path = param("clusterName") != null ? "ServerCluster=" + param("clusterName")
					: "Node=" + param("nodeName") + ":Server=" + param("serverName");
			ObjectName[] stores = configService.queryConfigObjects(session, scope(path),
					ConfigServiceHelper.createObjectName(null, "BPCDataStore"), null);
			for (ObjectName store : stores) {
				set(store, "schemaName", param("bpcSchemaName"));
			}
			return stores.length == 0 ? null : stores[0];
		} else if ("listInstalledBPCEventCollectors".equals(name)) {
			List<String> apps = new ArrayList<String>();
			for (ObjectName app : configService.queryConfigObjects(session, null,
					ConfigServiceHelper.createObjectName(null, "ApplicationDeployment"), null)) {
				String appName = ConfigServiceHelper.getDisplayName(app);
				if (appName != null && appName.startsWith("BPCECollector_")) apps.add(appName);
			}
			return apps;
		} else if ("showBPCEventCollector".equals(name)) {
			ObjectName[] apps = configService.resolve(session, "ApplicationDeployment=" + param("appName"));
			if (apps.length == 0) throw new IllegalArgumentException("application not found: " + param("appName"));
			Map<String, Object> props = new LinkedHashMap<String, Object>();
			for (Object a : configService.getAttributes(session, apps[0], null, true)) {
				props.put(((Attribute) a).getName(), ((Attribute) a).getValue());
			}
			return props;
		} else {
			return ManagementFactory.getPlatformMBeanServer().queryNames((ObjectName) params.get("objname"),
					(QueryExp) params.get("query"));
		}
	}

	/** The scope object of "Cell=c", "Node=n:Server=s", "Cluster=c" ...; null for no scope. */
	private ObjectName scope(String scope) {
		if (scope == null) {
			return null;
		}
		String path = scope.replace(',', ':').replaceAll("(^|:)Cluster=", "$1ServerCluster=");
		ObjectName[] found = configService.resolve(session, path);
		if (found.length == 0) {
			throw new IllegalArgumentException("scope not found: " + scope);
		}
		return found[0];
	}

	/** The objects of the type right in the scope (all of them for no scope). */
	private List<ObjectName> list(String type, ObjectName scope) {
		List<ObjectName> list = new ArrayList<ObjectName>();
		String context = scope == null ? null : ConfigServiceHelper.getConfigDataId(scope).getContextUri();
		for (ObjectName o : configService.queryConfigObjects(session, null,
				ConfigServiceHelper.createObjectName(null, type), null)) {
			if (context == null || context.equals(ConfigServiceHelper.getConfigDataId(o).getContextUri())) {
				list.add(o);
			}
		}
		return list;
	}

	private void set(ObjectName o, String attr, Object value) {
		AttributeList list = new AttributeList();
		list.add(new Attribute(attr, value));
		configService.setAttributes(session, o, list);
	}

	private static AttributeList attrs(Object... nameValues) {
		AttributeList list = new AttributeList();
		for (int i = 0; i < nameValues.length; i += 2) {
			if (nameValues[i + 1] != null) list.add(new Attribute((String) nameValues[i], nameValues[i + 1]));
		}
		return list;
	}

	private ObjectName createJDBCProvider() {
		ObjectName scope = scope(param("scope"));
		for (ObjectName template : configService.queryTemplates(session, "JDBCProvider")) {
			AttributeList t = configService.getAttributes(session, template, null, true);
			if (param("databaseType").equals(ConfigServiceHelper.getAttributeValue(t, "databaseType"))
					&& param("providerType").equals(ConfigServiceHelper.getAttributeValue(t, "providerType"))
					&& param("implementationType").equals(ConfigServiceHelper.getAttributeValue(t, "implementationType"))) {
				String providerName = param("name") != null ? param("name") : ConfigServiceHelper.getDisplayName(template);
				Object classpath = params.get("classpath") instanceof String[] ? new ArrayList<String>(Arrays.asList((String[]) params.get("classpath")))
						: param("classpath") != null ? new ArrayList<String>(Arrays.asList(param("classpath").split(";")))
						: ConfigServiceHelper.getAttributeValue(t, "classpath");
				Object nativepath = param("nativepath") != null ? new ArrayList<String>(Arrays.asList(param("nativepath").split(";")))
						: ConfigServiceHelper.getAttributeValue(t, "nativepath");
				return configService.createConfigData(session, scope, "resources", "JDBCProvider", attrs(
						"name", providerName,
						"description", param("description") != null ? param("description") : ConfigServiceHelper.getAttributeValue(t, "description"),
						"providerType", ConfigServiceHelper.getDisplayName(template),
						"implementationClassName", ConfigServiceHelper.getAttributeValue(t, "implementationClassName"),
						"xa", Boolean.valueOf(param("implementationType").startsWith("XA")),
						"classpath", classpath, "nativepath", nativepath));
			}
		}
		throw new IllegalArgumentException("no JDBC provider template for " + params);
	}

	/** The data source properties ("name:type" words) of the template the provider was made from. */
	private List<String> templateProperties(ObjectName provider) {
		Object providerType = configService.getAttribute(session, provider, "providerType");
		for (ObjectName template : configService.queryTemplates(session, "JDBCProvider")) {
			Object props = configService.getAttribute(session, template, "dataSourceProperties");
			if (ConfigServiceHelper.getDisplayName(template).equals(providerType) && props != null) {
				return Arrays.asList(((String) props).trim().split("\\s+"));
			}
		}
		return new ArrayList<String>();
	}

	private ObjectName createDatasource() throws Exception {
		if (target == null) {
			throw new RequiredParameterNotFoundException(name, "target");
		}
		ObjectName provider = (ObjectName) target;
		ObjectName ds = configService.createConfigData(session, provider, "factories", "DataSource", attrs(
				"name", param("name"), "jndiName", param("jndiName"), "description", param("description"),
				"providerType", configService.getAttribute(session, provider, "providerType"),
				"provider", provider, "dataStoreHelperClassName", param("dataStoreHelperClassName"),
				"authDataAlias", param("componentManagedAuthenticationAlias"),
				"xaRecoveryAuthAlias", param("xaRecoveryAuthAlias")));
		ObjectName propertySet = configService.createConfigData(session, ds, "propertySet", "J2EEResourcePropertySet",
				new AttributeList());
		configService.setAttributes(session, propertySet, attrs("resourceProperties", new ArrayList<Object>()));
		getCommandStep(STEP);
		for (Map<String, Object> row : step.rows) {
			if (row.get("value") != null) {
				configService.createConfigData(session, propertySet, "resourceProperties", "J2EEResourceProperty",
						attrs("name", row.get("name"), "type", row.get("type"), "value", row.get("value")));
			}
		}
		configService.createConfigData(session, ds, "connectionPool", "ConnectionPool",
				attrs("connectionTimeout", "180", "maxConnections", "10", "minConnections", "1"));
		return ds;
	}

	@SuppressWarnings("unchecked")
	private ObjectName setVariable() {
		ObjectName map = (ObjectName) configService.getAttribute(session, scope(param("scope")), "variableMap");
		List<ObjectName> entries = (List<ObjectName>) configService.getAttribute(session, map, "entries");
		if (entries != null) {
			for (ObjectName entry : entries) {
				if (param("variableName").equals(configService.getAttribute(session, entry, "symbolicName"))) {
					configService.setAttributes(session, entry,
							attrs("value", param("variableValue"), "description", param("variableDescription")));
					return entry;
				}
			}
		}
		return configService.createConfigData(session, map, "entries", "VariableSubstitutionEntry", attrs(
				"symbolicName", param("variableName"), "value", param("variableValue"),
				"description", param("variableDescription")));
	}

	/** The step configureResourceProperties of createDatasource: rows of name, type and value. */
	private final class Step implements CommandStep {

		final List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();

		Step(List<String> properties) {
			for (String p : properties) {
				String[] nameType = p.split(":", 2);
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				row.put("name", nameType[0]);
				row.put("type", nameType.length > 1 ? nameType[1] : "java.lang.String");
				row.put("value", null);
				rows.add(row);
			}
		}

		public Object getParameter(String param, int row) throws InvalidParameterNameException {
			Map<String, Object> r = rows.get(row);
			if (!r.containsKey(param)) throw new InvalidParameterNameException("step " + STEP + " has no column " + param);
			return r.get(param);
		}

		public void setParameter(String param, Object value, int row) throws InvalidParameterNameException {
			Map<String, Object> r = rows.get(row);
			if (!r.containsKey(param)) throw new InvalidParameterNameException("step " + STEP + " has no column " + param);
			r.put(param, value);
		}

		public String getName() {
			return STEP;
		}

		public void setConfigSession(Session session) {
			ServerCommand.this.session = session;
		}

		public Session getConfigSession() {
			return session;
		}

		public void setParameter(String param, Object value) throws InvalidParameterNameException {
			throw new InvalidParameterNameException("step " + STEP + " takes rows");
		}

		public Object getParameter(String param) throws InvalidParameterNameException {
			throw new InvalidParameterNameException("step " + STEP + " takes rows");
		}

		public void setTargetObject(Object target) throws InvalidParameterValueException {
			throw new InvalidParameterValueException(STEP, "target", target);
		}

		public Object getTargetObject() {
			return null;
		}

		/** The rows are applied when createDatasource runs. */
		public void execute() {
		}

		public CommandResult getCommandResult() {
			return result;
		}
	}
}
