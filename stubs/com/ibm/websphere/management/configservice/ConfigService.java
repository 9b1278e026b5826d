/*
 * Stand-in for the application server's configuration service: an in-memory configuration
 * repository (cells, nodes, servers, clusters and the objects under them: JDBC providers,
 * data sources, auth data, variables, messaging-engine and BPC data stores, ...) that it
 * really reads and changes. Each session works on its own copies of the objects it changes;
 * save() puts them into the repository and tells the Admin service's listeners which
 * documents changed, discard() drops them. JDBC provider templates are read from
 * ${was.install.root}/templates/system/jdbc-resource-provider-templates.xml. When was.repository.root
 * is set, the saved configuration is kept in its file config.ser from one run to the next.
 */
package com.ibm.websphere.management.configservice;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.ws.management.service.Admin;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

public class ConfigService {

	/** Document of the objects of a type; the others are kept in their parent's document. */
	private static final Map<String, String> DOCS = new HashMap<String, String>();
	/** Path segment of the scope types in a context URI. */
	private static final Map<String, String> SCOPES = new HashMap<String, String>();
	/** Type of the elements that addElement creates in a list attribute. */
	private static final Map<String, String> ELEMENTS = new HashMap<String, String>();
	/** Attributes that hold one child object instead of a list of them. */
	private static final Set<String> SINGLE = new LinkedHashSet<String>(
			Arrays.asList("propertySet", "connectionPool", "dataStore", "variableMap", "security"));

	static {
		DOCS.put("Cell", "cell.xml");
		DOCS.put("Node", "node.xml");
		DOCS.put("Server", "server.xml");
		DOCS.put("ServerCluster", "cluster.xml");
		DOCS.put("VariableMap", "variables.xml");
		DOCS.put("Security", "security.xml");
		DOCS.put("JDBCProvider", "resources.xml");
		DOCS.put("J2CResourceAdapter", "resources.xml");
		DOCS.put("SIBMessagingEngine", "sib-engines.xml");
		DOCS.put("BPCContainer", "config-bpc.xml");
		DOCS.put("ApplicationDeployment", "deployment.xml");
		SCOPES.put("Cell", "cells/");
		SCOPES.put("Node", "/nodes/");
		SCOPES.put("Server", "/servers/");
		SCOPES.put("ServerCluster", "/clusters/");
		ELEMENTS.put("resourceProperties", "J2EEResourceProperty");
		ELEMENTS.put("authDataEntries", "JAASAuthData");
		ELEMENTS.put("entries", "VariableSubstitutionEntry");
	}

	static final String DOMAIN = "Websphere";
	static final String ID = "_Websphere_Config_Data_Id";
	static final String NAME = "_Websphere_Config_Data_Display_Name";
	static final String TYPE = "_Websphere_Config_Data_Type";

	/** A configuration object: its type, id, parent and attributes. */
	private static final class Obj implements Serializable {
		private static final long serialVersionUID = 1L;
		String type, id, parent, context, doc;
		Map<String, Object> attrs = new LinkedHashMap<String, Object>();

		Obj copy() {
			Obj o = new Obj();
			o.type = type;
			o.id = id;
			o.parent = parent;
			o.context = context;
			o.doc = doc;
			for (Map.Entry<String, Object> e : attrs.entrySet()) {
				Object v = e.getValue();
				o.attrs.put(e.getKey(), v instanceof List ? new ArrayList<Object>((List<?>) v) : v);
			}
			return o;
		}

		String displayName() {
			Object name = attrs.get("name");
			if (name == null) name = attrs.get("alias");
			if (name == null) name = attrs.get("symbolicName");
			return name == null ? null : name.toString();
		}

		ObjectName objectName() {
			String name = displayName();
			StringBuilder sb = new StringBuilder(DOMAIN + ":" + ID + "=" + quote(id));
			if (name != null) sb.append("," + NAME + "=" + quote(name));
			sb.append("," + TYPE + "=" + type);
			try {
				return new ObjectName(sb.toString());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The unsaved changes of a session. */
	private static final class Workspace {
		final Map<String, Obj> changed = new LinkedHashMap<String, Obj>();
		final Set<String> docs = new LinkedHashSet<String>();
	}

	private static final Map<String, Obj> SAVED = new LinkedHashMap<String, Obj>();
	private static final Map<String, Workspace> WORKSPACES = new HashMap<String, Workspace>();
	private static Map<String, Obj> templates;
	private static int counter;

	static {
		File file = repository();
		if (file != null && file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				counter = in.readInt();
				@SuppressWarnings("unchecked")
				Map<String, Obj> saved = (Map<String, Obj>) in.readObject();
				SAVED.putAll(saved);
			} catch (Exception e) {
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
	}

	/** The file of the saved configuration; null when was.repository.root is not set. */
	private static File repository() {
		String root = System.getProperty("was.repository.root");
		return root == null ? null : new File(root, "config.ser");
	}

	static String quote(String value) {
		return value.matches(".*[,=:\"*?\\n].*") ? ObjectName.quote(value) : value;
	}

	static String unquote(String value) {
		return value != null && value.startsWith("\"") ? ObjectName.unquote(value) : value;
	}

	// ------------------------------------------------------------ reading

	private static synchronized Workspace workspace(Session session) {
		String key = String.valueOf(session);
		Workspace ws = WORKSPACES.get(key);
		if (ws == null) {
			ws = new Workspace();
			WORKSPACES.put(key, ws);
		}
		return ws;
	}

	/** The session's changes, for reading (a session that changed nothing gets no workspace). */
	private static synchronized Workspace changes(Session session) {
		Workspace ws = WORKSPACES.get(String.valueOf(session));
		return ws == null ? new Workspace() : ws;
	}

	/** The session's view: the saved objects overlaid with its own changes. */
	private static Map<String, Obj> view(Session session) {
		Map<String, Obj> all = new LinkedHashMap<String, Obj>(SAVED);
		all.putAll(changes(session).changed);
		return all;
	}

	private static Obj find(Session session, ObjectName name) {
		if (name == null) {
			throw new IllegalArgumentException("config object name is null");
		}
		String id = unquote(name.getKeyProperty(ID));
		Obj o = changes(session).changed.get(id);
		if (o == null) o = SAVED.get(id);
		if (o == null) o = templates().get(id);
		if (o == null) {
			throw new IllegalArgumentException("config object not found: " + name);
		}
		return o;
	}

	private static boolean within(Map<String, Obj> all, Obj o, String scopeId) {
		for (String p = o.parent; p != null; p = all.get(p) == null ? null : all.get(p).parent) {
			if (p.equals(scopeId)) return true;
		}
		return false;
	}

	private static Object external(Object v) {
		return v instanceof List ? new ArrayList<Object>((List<?>) v) : v;
	}

	public ObjectName[] resolve(Session session, String containmentPath) {
		Map<String, Obj> all = view(session);
		List<Obj> found = null;
		for (String segment : containmentPath.split(":")) {
			if (segment.length() == 0) continue;
			String[] kv = segment.split("=", 2);
			String name = kv.length > 1 ? kv[1] : "";
			List<Obj> next = new ArrayList<Obj>();
			for (Obj o : all.values()) {
				if (!o.type.equals(kv[0])) continue;
				if (name.length() > 0 && !name.equals(o.displayName())) continue;
				if (found == null) {
					next.add(o);
				} else {
					for (Obj f : found) {
						if (within(all, o, f.id)) {
							next.add(o);
							break;
						}
					}
				}
			}
			found = next;
		}
		return names(found == null ? new ArrayList<Obj>() : found);
	}

	private static ObjectName[] names(List<Obj> objs) {
		ObjectName[] result = new ObjectName[objs.size()];
		for (int i = 0; i < result.length; i++) result[i] = objs.get(i).objectName();
		return result;
	}

	public ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query) {
		Map<String, Obj> all = view(session);
		String scopeId = scope == null ? null : find(session, scope).id;
		String type = pattern.getKeyProperty(TYPE);
		List<Obj> found = new ArrayList<Obj>();
		for (Obj o : all.values()) {
			if ((type == null || o.type.equals(type)) && (scopeId == null || within(all, o, scopeId))) {
				found.add(o);
			}
		}
		return names(found);
	}

	public ObjectName[] queryTemplates(Session session, String type) {
		List<Obj> found = new ArrayList<Obj>();
		for (Obj o : templates().values()) {
			if (o.type.equals(type)) found.add(o);
		}
		return names(found);
	}

	public AttributeList getAttributes(Session session, ObjectName name, String[] attrNames, boolean all) {
		Obj o = find(session, name);
		AttributeList list = new AttributeList();
		List<String> wanted = attrNames == null ? new ArrayList<String>(o.attrs.keySet()) : Arrays.asList(attrNames);
		for (String a : wanted) {
			if (o.attrs.containsKey(a)) list.add(new Attribute(a, external(o.attrs.get(a))));
		}
		return list;
	}

	public Object getAttribute(Session session, ObjectName name, String attrName) {
		return external(find(session, name).attrs.get(attrName));
	}

	public String[] getUnsavedChanges(Session session) {
		return changes(session).docs.toArray(new String[0]);
	}

	// ------------------------------------------------------------ changing

	private static Obj writable(Session session, ObjectName name) {
		Obj o = find(session, name);
		if (templates().containsKey(o.id)) {
			throw new IllegalArgumentException("templates can not be changed: " + name);
		}
		Workspace ws = workspace(session);
		if (!ws.changed.containsKey(o.id)) {
			o = o.copy();
			ws.changed.put(o.id, o);
		}
		ws.docs.add(o.context + "/" + o.doc);
		return o;
	}

	public void setAttributes(Session session, ObjectName name, AttributeList attrs) {
		Obj o = writable(session, name);
		for (Object a : attrs) {
			Attribute attr = (Attribute) a;
			o.attrs.put(attr.getName(), external(attr.getValue()));
		}
	}

	public void unsetAttributes(Session session, ObjectName name, String[] attrNames) {
		Obj o = writable(session, name);
		for (String a : attrNames) o.attrs.remove(a);
	}

	@SuppressWarnings("unchecked")
	public void addElement(Session session, ObjectName parent, String attrName, Object value, int index) {
		Object element = value;
		if (value instanceof AttributeList) {
			String type = ELEMENTS.get(attrName);
			if (type == null) {
				throw new IllegalArgumentException("no element type for attribute " + attrName);
			}
			element = createConfigData(session, parent, attrName, type, (AttributeList) value);
			List<Object> list = (List<Object>) writable(session, parent).attrs.get(attrName);
			list.remove(element);
			list.add(index < 0 || index > list.size() ? list.size() : index, element);
			return;
		}
		Obj o = writable(session, parent);
		List<Object> list = (List<Object>) o.attrs.get(attrName);
		if (list == null) o.attrs.put(attrName, list = new ArrayList<Object>());
		list.add(index < 0 || index > list.size() ? list.size() : index, element);
	}

	/**
	 * Creates a configuration object of the type under the parent's attribute. A Cell is
	 * created with no parent; Node and ServerCluster under a Cell, Server under a Node.
	 * Scopes get their VariableMap, a Cell its Security.
	 */
	@SuppressWarnings("unchecked")
	public ObjectName createConfigData(Session session, ObjectName parent, String attrName, String type,
			AttributeList attrs) {
		Obj o = new Obj();
		o.type = type;
		Obj p = parent == null ? null : writable(session, parent);
		if (p == null && !"Cell".equals(type)) {
			throw new IllegalArgumentException("a " + type + " needs a parent");
		}
		for (Object a : attrs) {
			Attribute attr = (Attribute) a;
			o.attrs.put(attr.getName(), external(attr.getValue()));
		}
		if (SCOPES.containsKey(type)) {
			o.context = (p == null ? "" : p.context) + SCOPES.get(type) + o.attrs.get("name");
		} else {
			o.context = p.context;
		}
		o.doc = DOCS.containsKey(type) ? DOCS.get(type) : p.doc;
		synchronized (ConfigService.class) {
			o.id = o.context + "|" + o.doc + "#" + type + "_" + (++counter);
		}
		if (p != null) {
			o.parent = p.id;
			if (SINGLE.contains(attrName)) {
				p.attrs.put(attrName, o.objectName());
			} else {
				List<Object> list = (List<Object>) p.attrs.get(attrName);
				if (list == null) p.attrs.put(attrName, list = new ArrayList<Object>());
				list.add(o.objectName());
			}
		}
		Workspace ws = workspace(session);
		ws.changed.put(o.id, o);
		ws.docs.add(o.context + "/" + o.doc);
		ObjectName name = o.objectName();
		if (SCOPES.containsKey(type)) {
			createConfigData(session, name, "variableMap", "VariableMap", new AttributeList());
		}
		if ("Cell".equals(type)) {
			createConfigData(session, name, "security", "Security", new AttributeList());
		}
		return name;
	}

	public void save(Session session, boolean overwriteOnConflict) {
		Workspace ws;
		synchronized (ConfigService.class) {
			ws = WORKSPACES.remove(String.valueOf(session));
			if (ws == null) return;
			SAVED.putAll(ws.changed);
			File file = repository();
			if (file != null) {
				file.getParentFile().mkdirs();
				try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
					out.writeInt(counter);
					out.writeObject(SAVED);
				} catch (Exception e) {
					throw new IllegalStateException("cannot write " + file, e);
				}
			}
		}
		ConfigChangeNotifier[] changes = new ConfigChangeNotifier[ws.docs.size()];
		Iterator<String> it = ws.docs.iterator();
		for (int i = 0; i < changes.length; i++) changes[i] = new ConfigChangeNotifier(it.next());
		Admin admin = (Admin) WsServiceRegistry.getService(this, Admin.class);
		if (admin != null && changes.length > 0) {
			admin.fireConfigChanged(new ConfigRepositoryEvent(changes));
		}
	}

	public void discard(Session session) {
		synchronized (ConfigService.class) {
			WORKSPACES.remove(String.valueOf(session));
		}
	}

	// ------------------------------------------------------------ templates

	/** Reads the JDBC provider templates of the install root once. */
	private static synchronized Map<String, Obj> templates() {
		if (templates == null) {
			templates = new LinkedHashMap<String, Obj>();
			File file = new File(System.getProperty("was.install.root", "."),
					"templates/system/jdbc-resource-provider-templates.xml");
			if (file.exists()) {
				try {
					NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
							.getDocumentElement().getChildNodes();
					for (int i = 0; i < list.getLength(); i++) {
						if (!(list.item(i) instanceof Element)) continue;
						Element e = (Element) list.item(i);
						Obj o = new Obj();
						o.type = e.getTagName();
						o.context = "templates/system";
						o.doc = file.getName();
						o.id = o.context + "|" + o.doc + "#" + o.type + "_" + (i + 1);
						NamedNodeMap attrs = e.getAttributes();
						for (int j = 0; j < attrs.getLength(); j++) {
							String n = attrs.item(j).getNodeName(), v = attrs.item(j).getNodeValue();
							boolean path = "classpath".equals(n) || "nativepath".equals(n);
							o.attrs.put(n, !path ? v : new ArrayList<Object>(v.isEmpty() ? new ArrayList<Object>() : Arrays.asList(v.split(";"))));
						}
						templates.put(o.id, o);
					}
				} catch (Exception ex) {
					throw new IllegalStateException("cannot read " + file, ex);
				}
			}
		}
		return templates;
	}
}
