/*
 * Creates an authentication alias for a component, or finds an existing one, using settings taken
 * from a parameter map. The constructor copies five string entries. createWBIAuthAlias builds an
 * alias form through the factory, can override its credentials, and passes the form to
 * AuthAliasHelper.create. getWBIAuthAlias first finds the component's naming entry for a DB or JMS
 * alias and puts the deployment target into it. It then turns that entry into patterns and returns
 * the first listed alias whose "alias" attribute matches, or null if none does.
 */
package com.ibm.wbiserver.db.admintasks.helper;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.AuthAliasFormFactory;
import com.ibm.wbiserver.db.forms.helper.AuthAliasHelper;
import com.ibm.wbiserver.db.forms.impl.PatternHelper;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;
import com.ibm.wbiserver.db.resources.DbResourcesParser;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class WBIConfigAuthAliasHelper {
	
	private static final String SOURCE_CLASS = WBIConfigAuthAliasHelper.class
	.getName();

	private static String SOURCE_METHOD = null;

	private static final Logger logger = Logger.getLogger(SOURCE_CLASS);

	private String componentName;
	private String userName;
	private String password;
	private String authTarget; // 'DB' or 'JMS'
	private String deploymentTarget;

	/**
	 * Reads the keys "componentName", "username", "password", "authTarget" and "deploymentTarget".
	 * A missing key leaves its field null, and a value that is not a String throws
	 * ClassCastException here.
	 */
	public WBIConfigAuthAliasHelper(Map parameters) {
		this.componentName = (String) parameters.get("componentName");
		this.userName = (String) parameters.get("username");
		this.password = (String) parameters.get("password");
		this.authTarget = (String) parameters.get("authTarget");
		this.deploymentTarget = (String) parameters.get("deploymentTarget");
	}

	public ObjectName createWBIAuthAlias(Session session) throws FormException {

		AuthAliasFormFactory authFactory = AuthAliasFormFactory.INSTANCE;
		AuthAliasForm authForm = authFactory.create(this.componentName,
					this.authTarget, this.deploymentTarget, session);

		// if given, set user name and password
		if (this.userName != null && this.password != null) {
			// Credentials are applied only when both are non-null; if just one is given, the form
			// keeps whatever values the factory put in both fields.
			authForm.getUsername().setValue(this.userName);
			authForm.getPassword().setValue(this.password);
		}
		
		return AuthAliasHelper.create(session, authForm);
	}

	/**
	 * Returns null when no existing alias matches, and throws InvalidParameterValueException when
	 * the component has no naming entry to search with.
	 */
	public ObjectName getWBIAuthAlias(Session session)
		throws FormException, ConfigException, InvalidParameterValueException {

		ObjectName retValue = null;
		
		String authKey = getAuthAliasVariable();
		// Null here means the component is not among the loaded resources, or its resource naming
		// yields nothing for the chosen key.
		if (authKey == null) {
			throw new InvalidParameterValueException("getWBIAuthAlias", "componentName", this.componentName);
		}
		
		// The placeholder is replaced before the patterns are generated, so the patterns can match
		// concrete alias names.
		authKey = replaceDeployTarget(authKey);

		List patterns = DbResourcesParser.generatePatterns(authKey);
		List list = WBIResourceHelper.listAuthAliases(session);
		Iterator iter = list.iterator();

		// The first match in the order returned by listAuthAliases wins, and the loop stops there.
		while (iter.hasNext()) {
			ObjectName authAlias = (ObjectName) iter.next();

			String aliasName = WBIConfigServiceHelper.getAttribute(session,
					authAlias, "alias");

			boolean matches = PatternHelper.matchPatterns(aliasName, patterns);

			if (matches) {
				retValue = authAlias;
				break;
			}
		}

		return retValue;
	}


	/*
	 * Replaces the deploy target variable in the pattern.
	 */
	private String replaceDeployTarget(String original) {
		// Only the first occurrence is replaced; for example "${_DeploymentTarget_}_Auth" with
		// target "nodeA" gives "nodeA_Auth", and a null target is appended as the text "null".
		String placeholder = "${_DeploymentTarget_}";

		int index = original.indexOf(placeholder);
		if (index != -1) {
			StringBuffer result = new StringBuffer();
			result.append(original.substring(0, index));
			result.append(this.deploymentTarget);

			int endIdx = index + placeholder.length();
			// When the placeholder ends the string, endIdx equals the length and there is no tail
			// to copy.
			if (endIdx < original.length()) {
				result.append(original.substring(endIdx));
			}

			return result.toString();
		}

		return original;
	}

	private String getAuthAliasVariable() {
		// The component resources are loaded again on every lookup.
		Map components = DbResourcesFactory.load();
		DbComponent comp = (DbComponent) components.get(this.componentName);
		if (comp == null) {
			return null;
		}

		String authKey = null;
		// Any authTarget other than "DB" or "JMS" leaves authKey null for the naming lookup.
		if ("DB".equals(this.authTarget)) {
			authKey = "dsAuthAlias";
		} else if ("JMS".equals(this.authTarget)) {
			authKey = "jmsAuthAlias";
		}

		String authAliasVar = (String) comp.getResourceNaming().get(authKey);

		return authAliasVar;

	}
}
