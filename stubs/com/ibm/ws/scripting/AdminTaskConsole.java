/*
 * Stand-in for the application server's scripting console (wsadmin's AdminTask), the host's part only: on the
 * stand-in configuration with a cell, a node and a server (local.cell, local.node, local.server; cell1, node1,
 * server1 when not set), it runs one admin command of the command framework and saves the session.
 *
 *   AdminTaskConsole command [targetConfigPath] [-parameter value]... [-stepName col1,col2,...]...
 *
 * A target is given by its configuration path (e.g. Node=node1:Server=server1:JDBCProvider=name); each
 * -stepName argument is one row of the task command's step, its columns in the order of the step's metadata.
 * It prints the command's result and the configuration objects the command created.
 */
package com.ibm.ws.scripting;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.AdminException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

public class AdminTaskConsole {

	private static final String ID = "_Websphere_Config_Data_Id";

	public static void main(String[] args) throws Exception {
		if (args.length == 0) {
			System.err.println("usage: AdminTaskConsole command [targetConfigPath] [-parameter value]... [-stepName col1,col2,...]...");
			System.exit(2);
		}
		String cell = System.getProperty("local.cell", "cell1"), node = System.getProperty("local.node", "node1");
		String server = System.getProperty("local.server", "server1");
		System.setProperty("local.cell", cell);
		System.setProperty("local.node", node);
		CommandMgr mgr = CommandMgr.getCommandMgr();
		ConfigService cs = mgr.getCommandProviderHelper().getConfigService();
		Session session = new Session();
		if (cs.resolve(session, "Cell=" + cell + ":Node=" + node + ":Server=" + server).length == 0) {
			ObjectName[] cells = cs.resolve(session, "Cell=" + cell);
			ObjectName c = cells.length > 0 ? cells[0] : cs.createConfigData(session, null, "cells", "Cell", attrs("name", cell));
			ObjectName[] nodes = cs.resolve(session, "Cell=" + cell + ":Node=" + node);
			ObjectName n = nodes.length > 0 ? nodes[0] : cs.createConfigData(session, c, "nodes", "Node", attrs("name", node));
			cs.createConfigData(session, n, "servers", "Server", attrs("name", server));
			cs.save(session, true);
		}
		List<String> before = new ArrayList<String>();
		for (ObjectName o : all(cs, session)) before.add(o.getKeyProperty(ID));
		try {
			AdminCommand cmd = mgr.createCommand(args[0]);
			cmd.setConfigSession(session);
			int i = 1;
			if (args.length > 1 && !args[1].startsWith("-")) {
				ObjectName[] target = cs.resolve(session, args[1]);
				if (target.length == 0) throw new IllegalArgumentException("target not found: " + args[1]);
				cmd.setTargetObject(target[0]);
				i = 2;
			}
			for (; i < args.length; i += 2) {
				String name = args[i].substring(1);
				if (i + 1 == args.length) throw new IllegalArgumentException("no value for " + args[i]);
				CommandStepMetadata step = step(cmd, name);
				if (step == null) {
					cmd.setParameter(name, args[i + 1]);
					continue;
				}
				AbstractCommandStep s = (AbstractCommandStep) ((TaskCommand) cmd).getCommandStep(name);
				List<String> columns = new ArrayList<String>(step.getParameters().keySet());
				// Each step row comes as one comma-separated argument, its values taken in the
				// order of the step's metadata. wsadmin instead takes step rows in brackets with
				// the values separated by spaces.
				String[] values = args[i + 1].split(",", columns.size());
				int row = s.getNumberOfRows();
				for (int col = 0; col < values.length; col++) {
					s.setParameter(columns.get(col), values[col], row);
				}
			}
			if (cmd instanceof AbstractAdminCommand) {
				((AbstractAdminCommand) cmd).validate();
			}
			cmd.execute();
			CommandResult result = cmd.getCommandResult();
			if (!result.isSuccessful()) {
				System.out.println("Failed: " + result.getException());
				System.exit(1);
			}
			Object value = result.getResult();
			System.out.println("Result: " + (value instanceof Map ? new TreeMap<Object, Object>((Map<?, ?>) value) : value));
		} catch (AdminException e) {
			System.out.println(e.getClass().getName() + ": " + e.getMessage());
			System.exit(1);
		}
		for (ObjectName o : all(cs, session)) {
			if (!before.contains(o.getKeyProperty(ID))) {
				System.out.println("Created: " + o.getKeyProperty("_Websphere_Config_Data_Type") + " " + o.getKeyProperty(ID));
				for (Object a : cs.getAttributes(session, o, null, true)) {
					System.out.println("    " + ((Attribute) a).getName() + " = " + ((Attribute) a).getValue());
				}
			}
		}
		cs.save(session, true);
	}

	/** The step of that name of a task command; null when it has none. */
	private static CommandStepMetadata step(AdminCommand cmd, String name) {
		if (cmd instanceof AbstractTaskCommand) {
			for (Object step : ((TaskCommandMetadata) ((AbstractTaskCommand) cmd).getCommandMetadata()).getSteps()) {
				if (((CommandStepMetadata) step).getName().equals(name)) return (CommandStepMetadata) step;
			}
		}
		return null;
	}

	private static List<ObjectName> all(ConfigService cs, Session session) throws Exception {
		return new ArrayList<ObjectName>(Arrays.asList(cs.queryConfigObjects(session, null, new ObjectName("Websphere:*"), null)));
	}

	private static AttributeList attrs(String name, Object value) {
		AttributeList list = new AttributeList();
		list.add(new Attribute(name, value));
		return list;
	}
}
