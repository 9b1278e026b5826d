/*
 * Presents one authentication alias configuration object as a form whose fields are read lazily
 * through the admin Session and then cached. The description, name, password and username getters
 * each build their FieldImpl on first use, and the caller edits the value on that field. update
 * then collects only the fields that were built and flagged as updated, writes them back in one
 * call, and clears their flags. getReferringResources hands the current alias name and the
 * DbComponent patterns to WBIAuthAliasResources. The static SOURCE_METHOD is set by most methods
 * before they log.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * @see com.ibm.wbiserver.db.forms.AuthAliasForm
 */
public class WBIAuthAliasFormImpl implements AuthAliasForm {

	public static final String COPYRIGHT = "\n\n"
			+ "Licensed Materials - Property of IBM\n"
			+ "5724-L01, 5655-N53\n"
			+ "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	/**
	 * Trace logger for this class
	 */
	private static final String SOURCE_CLASS = WBIAuthAliasFormImpl.class
			.getName();

	/**
	 * Static, so every instance shares the one value. getName, getPassword, getUsername,
	 * getReferringResources and update overwrite it on entry, and the log records use it as the
	 * method name.
	 */
	private static String SOURCE_METHOD = null;

	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	String compName;

	/**
	 * Target of every config read and of update; when null, the getters build fields with null
	 * values instead of reading the configuration.
	 */
	ObjectName alias;
	
	Session session;
	
	/**
	 * The constructor does not set this, yet getComponentDisplayId and getReferringResources
	 * dereference it, so it must be assigned before either is called.
	 */
	DbComponent dbcomp;
	
	/**
	 * Component/Feature name which uses this auth alias
	 */
	Field component;
	
	/**
	 * Alias Description field
	 */
	FieldImpl description;
	
	/**
	 * Auth Alias Name
	 */
	FieldImpl name;
	
	/**
	 * Auth alias username
	 */
	FieldImpl username;
	
	/**
	 * Auth alias password
	 */
	FieldImpl password;
	
	/**
	 * List of datasource/jmsfatories which share this auth alias.
	 * Typically this field will only be populated on demand.
	 */
	List refResources;
	

	/**
	 * Constructor
	 */
	public WBIAuthAliasFormImpl(Session session, String compName, ObjectName alias) {
		// Only stores references; nothing is read from the configuration until a getter runs.
		this.session = session;
		this.alias = alias;
		this.compName = compName;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getComponent()
	 * @see com.ibm.wbiserver.db.forms.Form#getComponent()
	 */
	public Field getComponent() {
		// Built once from compName and then reused, so later callers see any edits made to the
		// returned Field.
		if (component == null) {
			component = new FieldImpl("Component", null, compName, null);
		}
		return component;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getComponentDisplayId()
	 * @see com.ibm.wbiserver.db.forms.Form#getComponentDisplayId()
	 */
	public String getComponentDisplayId() {
		// Reads the "compDisplayId" entry of the component's resource naming map; yields null if
		// the entry is absent.
		return (String) dbcomp.getResourceNaming().get("compDisplayId");
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getDescription()
	 */
	public Field getDescription() {
		// Lazy read of the "description" attribute. On ConfigException the field stays null, this
		// call returns null, and the next call tries the read again.
		if (description == null) {
			try {
				String strname = null;
				if (alias != null)
					strname =  WBIConfigServiceHelper.getAttribute(session, alias, "description");
				// The field name matches the attribute key that update writes back, so an edit
				// here round-trips to "description".
				description = new FieldImpl("description", null, strname, null);
			} catch (ConfigException e) {
				FFDCFilter.processException(e, this.getClass().getName(), "81", this);
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
			}
		}
		return description;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getName()
	 */
	public Field getName() {
		SOURCE_METHOD = "getName";
		// Same lazy pattern as getDescription, reading the "alias" attribute;
		// getReferringResources and update's trace also call this.
		if (name == null) {
			try {
				String strname = null;
				if (alias != null)
					strname =  WBIConfigServiceHelper.getAttribute(session, alias, "alias");
				name = new FieldImpl("alias", null, strname, null);
			} catch (ConfigException e) {
				FFDCFilter.processException(e, this.getClass().getName(), "98", this);
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
			}
		}
		return name;
	}
	
	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getPassword()
	 */
	public Field getPassword() {
		SOURCE_METHOD = "getPassword";
		// Reads the "password" attribute once and caches it; a failed read leaves null and is
		// retried on the next call.
		if (password == null) {
			try {
				String strname = null;
				if (alias != null)
					strname = WBIConfigServiceHelper.getAttribute(session, alias, "password");
				password = new FieldImpl("password", null, strname, null);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "116", this);
			}
		}
		return password;
	}
	

	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getUsername()
	 */
	public Field getUsername() {
		SOURCE_METHOD = "getUsername";
		// Reads the config attribute "userId", which is also the key update writes when this field
		// is edited.
		if (username == null) {
			try {
				String strname = null;
				if (alias != null)
					strname = WBIConfigServiceHelper.getAttribute(session, alias, "userId");
				username = new FieldImpl("userId", null, strname, null);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "133", this);
			}
		}
		return username;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getResource()
	 */
	public ObjectName getResource() {
		return alias;
	}

	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getReferringResources()
	 */
	public List getReferringResources() {
		SOURCE_METHOD = "getReferringResources";
		// Computed once; if the lookup throws ConfigException the list stays null, null is
		// returned, and the next call retries.
		if (refResources == null) {
			try {
				// Uses the current value of the name field, which may be an unsaved edit rather
				// than the stored alias name.
				String alias = getName().getValue();
				//get the list of datasources/queueconnectionfactories that is associated with this Auth Alias
				//either as datasource Auth Alias or queueconnectionfactory Auth Alias
				refResources = WBIAuthAliasResources.getReferringResources(session, alias, dbcomp);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				FFDCFilter.processException(e, this.getClass().getName(), "120", this);
			}
		}
		return refResources;
	}
	
	
	/**
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#update(com.ibm.websphere.management.Session)
	 */
	public void update(Session session) throws ConfigException {

		SOURCE_METHOD = "update";

		// Only fields that a getter has built and that are flagged updated get in; unbuilt fields
		// are null and untouched. Example: getName() set to "X" with nothing else edited gives one
		// Attribute, alias=X.
		AttributeList attrList = new AttributeList();

		if ((name != null) && (name.isUpdated()))
			attrList.add(new Attribute("alias", name.getValue()));

		if ((username != null) && (username.isUpdated()))
			attrList.add(new Attribute("userId", username.getValue()));

		if ((password != null) && (password.isUpdated()))
			attrList.add(new Attribute("password", password.getValue()));

		if ((description != null) && (description.isUpdated()))
			attrList.add(new Attribute("description", description.getValue()));

		// Building the name list only at FINEST avoids the extra work otherwise; getName here may
		// itself trigger a config read.
		if (LOGGER.isLoggable(Level.FINEST)) {
			// log only the attribute names so that the password value is not traced
			List attrNames = new ArrayList();
			for (Object attr : attrList)
				attrNames.add(((Attribute) attr).getName());
			LOGGER.logp(Level.FINEST, SOURCE_CLASS, SOURCE_METHOD,
					"attributes to be updated in auth alias " + getName().getValue() + " are " + attrNames);
		}

		// With nothing changed, no write is made and no flag is touched.
		if (!attrList.isEmpty()) {
			// Flags are reset only after this returns; if it throws, the fields stay flagged, so a
			// repeated update resends the same values.
			WBIResourceHelper.updateAuthAlias(session, alias, attrList);
			//Mark the fields as not-dirty
			if ((name != null) && (name.isUpdated()))
				name.resetUpdated();
			
			if ((username != null) && (username.isUpdated()))
				username.resetUpdated();
			
			if ((password != null) && (password.isUpdated()))
				password.resetUpdated();
			
			if ((description != null) && (description.isUpdated()))
				description.resetUpdated();
		}
	}

}
