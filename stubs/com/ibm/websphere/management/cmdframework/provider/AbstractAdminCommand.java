/*
 * Stand-in for the application server's admin command framework: a provider's command; its parameters and
 * target are checked against its metadata.
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractAdminCommand implements AdminCommand {

	private final CommandMetadata metadata;
	private final Map<String, Object> parameters = new HashMap<String, Object>();
	private Session session;
	private Object target;
	private CommandResult result;

	public AbstractAdminCommand(CommandMetadata metadata) throws CommandNotFoundException {
		this.metadata = metadata;
	}

	public AbstractAdminCommand(CommandData data) throws CommandNotFoundException, CommandLoadException {
		this(CommandMgr.getCommandMgr().getCommandMetadata(data.getName()));
	}

	public abstract void execute();

	public String getName() {
		return metadata.getName();
	}

	public CommandMetadata getCommandMetadata() {
		return metadata;
	}

	public void setConfigSession(Session session) {
		this.session = session;
	}

	public Session getConfigSession() {
		return session;
	}

	public void setParameter(String name, Object value) throws InvalidParameterNameException {
		checkName(name);
		parameters.put(name, value);
	}

	public Object getParameter(String name) throws InvalidParameterNameException {
		checkName(name);
		return parameters.get(name);
	}

	void checkName(String name) throws InvalidParameterNameException {
		if (!metadata.getParameters().containsKey(name)) {
			throw new InvalidParameterNameException(getName() + " has no parameter " + name);
		}
	}

	public void setTargetObject(Object target) throws InvalidParameterValueException {
		try {
			if (metadata.getTargetType() == null || !Class.forName(metadata.getTargetType()).isInstance(target)) {
				throw new InvalidParameterValueException(getName(), "target", target);
			}
		} catch (ClassNotFoundException e) {
			throw new InvalidParameterValueException(getName(), "target", target);
		}
		this.target = target;
	}

	public Object getTargetObject() {
		return target;
	}

	/** Checks that the required parameters and target are given. */
	public void validate() throws RequiredParameterNotFoundException {
		for (Map.Entry<String, Boolean> p : metadata.getParameters().entrySet()) {
			if (p.getValue() && parameters.get(p.getKey()) == null) {
				throw new RequiredParameterNotFoundException(getName(), p.getKey());
			}
		}
		if (metadata.isTargetRequired() && target == null) {
			throw new RequiredParameterNotFoundException(getName(), "target");
		}
	}

	public void setCommandResult(CommandResult result) {
		this.result = result;
	}

	public CommandResult getCommandResult() {
		return result;
	}
}
