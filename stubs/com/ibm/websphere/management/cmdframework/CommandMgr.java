/*
 * Stand-in for the application server's admin command framework: creates the commands it knows by name, the
 * server's own commands of ServerCommand and those of the command metadata files META-INF/admin-commands.xml on
 * the class path, which it hands to the CommandProvider that the metadata names.
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.CommandProvider;
import com.ibm.websphere.management.cmdframework.provider.CommandProviderHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CommandMgr {

	private static final CommandMgr LOCAL = new CommandMgr();

	private final CommandProviderHelper helper = new CommandProviderHelper();
	private Map<String, CommandMetadata> metadata;
	private final Map<String, CommandProvider> providers = new HashMap<String, CommandProvider>();

	public static CommandMgr getCommandMgr() {
		return LOCAL;
	}

	/** There is no remote server here: a client's commands run on the local configuration. */
	public static CommandMgr getClientCommandMgr(AdminClient adminClient) {
		return LOCAL;
	}

	public CommandProviderHelper getCommandProviderHelper() {
		return helper;
	}

	public AdminCommand createCommand(String name) throws CommandNotFoundException {
		if (ServerCommand.NAMES.contains(name)) {
			return new ServerCommand(name);
		}
		CommandMetadata md = getCommandMetadata(name);
		return getCommandProvider(md).createCommand(md);
	}

	public synchronized CommandMetadata getCommandMetadata(String name) throws CommandNotFoundException {
		if (metadata == null) {
			metadata = new LinkedHashMap<String, CommandMetadata>();
			try {
				Enumeration<URL> files = CommandMgr.class.getClassLoader().getResources("META-INF/admin-commands.xml");
				while (files.hasMoreElements()) {
					Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.parse(files.nextElement().toString()).getDocumentElement();
					String provider = root.getAttribute("provider");
					for (Element c : children(root, null)) {
						CommandMetadata md = "taskCommand".equals(c.getTagName())
								? new TaskCommandMetadata(c.getAttribute("name"), provider)
								: new CommandMetadata(c.getAttribute("name"), provider);
						read(c, md);
						for (Element step : children(c, "step")) {
							CommandStepMetadata smd = new CommandStepMetadata(step.getAttribute("name"), provider);
							read(step, smd);
							((TaskCommandMetadata) md).getSteps().add(smd);
						}
						metadata.put(md.getName(), md);
					}
				}
			} catch (Exception e) {
				throw new IllegalStateException("cannot read the command metadata", e);
			}
		}
		CommandMetadata md = metadata.get(name);
		if (md == null) {
			throw new CommandNotFoundException(name, (String) null);
		}
		return md;
	}

	/** A command's parameters (name, required) and target (type, required). */
	private static void read(Element command, CommandMetadata md) {
		for (Element p : children(command, "parameter")) {
			md.getParameters().put(p.getAttribute("name"), Boolean.valueOf(p.getAttribute("required")));
		}
		for (Element t : children(command, "target")) {
			md.setTarget(t.getAttribute("type"), Boolean.parseBoolean(t.getAttribute("required")));
		}
	}

	private static List<Element> children(Element parent, String tag) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element && (tag == null || tag.equals(((Element) nodes.item(i)).getTagName()))) {
				list.add((Element) nodes.item(i));
			}
		}
		return list;
	}

	/** The provider that the command's metadata names, one instance for each class. */
	public synchronized CommandProvider getCommandProvider(CommandMetadata md) throws CommandNotFoundException {
		CommandProvider provider = providers.get(md.getProviderClassName());
		if (provider == null) {
			try {
				provider = (CommandProvider) Class.forName(md.getProviderClassName()).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new CommandNotFoundException(md.getName() + ": no command provider " + md.getProviderClassName());
			}
			providers.put(md.getProviderClassName(), provider);
		}
		return provider;
	}
}
