/*
 * Stand-in for the application server's admin command framework: creates the commands it knows by name (here the
 * server's own commands of ServerCommand).
 */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.cmdframework.provider.CommandProviderHelper;

public class CommandMgr {

	private static final CommandMgr LOCAL = new CommandMgr();

	private final CommandProviderHelper helper = new CommandProviderHelper();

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
		throw new CommandNotFoundException(name, (String) null);
	}
}
