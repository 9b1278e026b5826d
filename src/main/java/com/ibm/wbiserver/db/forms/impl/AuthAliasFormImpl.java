/*
 * Holds the form data for one authentication alias of a database component. Its public fields are
 * filled by the factory: the component, the variables, the alias pattern and the master alias
 * ObjectNames. Name, user id, password and description are computed on first request and cached in
 * FieldImpl fields. User id and password come from the common DB alias only when useCommonDbAlias
 * is true, otherwise from the SCA alias. With neither alias they are empty strings when isEditable
 * is true, and null otherwise. reset clears the cached name, user and password, stores a new
 * DBTYPE, recomputes the name and makes the alias editable for any type other than Derby embedded.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIDBParseUtil;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class AuthAliasFormImpl implements AuthAliasForm {
	private static final String SOURCE_CLASS = DataSourceFormImpl.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	public ObjectName commondb_authalias;
	/**
	 * commondb_authalias is consulted for user and password only while this flag is true.
	 */
	public boolean useCommonDbAlias = false;
	public ObjectName sca_authalias;
		
	public Map variables;
	public DbComponent dbcomp;
	public String alias;
	public String compName;
	public Session session;

	public FieldImpl name;
	public FieldImpl user;
	public FieldImpl passwd;
	public FieldImpl desc;
	/**
	 * When true and no master alias applies, user id and password become empty strings instead of
	 * null.
	 */
	public boolean isEditable = false;

	public AuthAliasFormImpl() {
	}
	
	/**
	 * Package-private constructor used by the factory, which sets the remaining fields directly
	 * afterwards.
	 */
	AuthAliasFormImpl(String _compName, String _alias, Session _session) {
		alias = _alias;
		compName = _compName;
		session = _session;
	}

	public AuthAliasFormImpl(String _alias, Session _session) {
		alias = _alias;
		session = _session;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getDescription()
	 */
	public Field getDescription() {
		if (desc==null) {
			String value = null;
			String key = null;
			// JMS wins if an SCA alias is set or authTarget is JMS, and DB_XAR comes next.
			// Anything else, including no variables, falls back to dsAuthAliasDesc. The result is
			// cached, and reset does not clear it.
			if (sca_authalias!=null || (variables != null && "JMS".equals(variables.get("authTarget")))) {
				key = "jmsAuthAliasDesc";				
			} else {
				if (variables != null && "DB_XAR".equals(variables.get("authTarget"))) {
					key = "dsAuthAliasXARDesc";
				} else {
					key = "dsAuthAliasDesc";
				}				
			}			
			value = (String)dbcomp.getResourceNaming().get(key);
			desc = new FieldImpl("description", null, value, null);
		}
		return desc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getComponent()
	 */
	public Field getComponent() {
		return new FieldImpl("component", null, compName, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getComponentDisplayId()
	 */
	public String getComponentDisplayId() {
		return (String)dbcomp.getResourceNaming().get("compDisplayId");
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getName()
	 */
	public Field getName() {
		if (name==null) {
			try {
				// "00" is the sequence number used when there is no component to number against.
				String nn = "00";
				if (dbcomp!=null) {
					nn = SequenceGenerator.generateDsAuthAliasNumber(dbcomp, session);
				}
				// Working on a copy keeps nn out of the shared variables map, so that map holds
				// only the factory's entries plus any DBTYPE from reset.
				Map tempVariables = new HashMap(variables);
				tempVariables.put("nn", nn);
				String val = WBIDBParseUtil.substitueVariables(alias, tempVariables);			
				name = new FieldImpl("alias", null, val, null);				
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, "getName", e.getMessage(), e);
				FFDCFilter.processException(e, getClass().getName(), "113", this);			
			}
		}
		return name;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getPassword()
	 */
	public Field getPassword() {
		String SOURCE_METHOD = "getUsername()";
		if (passwd==null) {
			String password = null;
			try {
				if (useCommonDbAlias && (commondb_authalias!=null)) {
					password = WBIConfigServiceHelper.getAttribute(session, commondb_authalias, "password");
				} else {
					if (sca_authalias!=null) {
						password = WBIConfigServiceHelper.getAttribute(session, sca_authalias, "password");
					} else {
						if (isEditable) {
							LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "isEditable="+isEditable);
							password ="";
						}
					}
				}
				// A field is cached even when the password is null, so no further lookup happens
				// until reset clears it.
				passwd = new FieldImpl("password", null, password, null);				
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				FFDCFilter.processException(e, getClass().getName(), "137", this);			
			}
			if (LOGGER.isLoggable(Level.FINER)) {
				// Only whether a password exists is traced; its value is masked.
				String passwdstr = password == null ? null : "***";
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "password="+passwdstr);
			}
		}
		return passwd;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getUsername()
	 */
	public Field getUsername() {
		///////////////////////////////////////////////////////
		//Populate form data
		///////////////////////////////////////////////////////
		String SOURCE_METHOD = "getUsername()";
		if (user==null) {
			String userId = null;
			try {
				if (useCommonDbAlias && (commondb_authalias!=null)) {
					userId = WBIConfigServiceHelper.getAttribute(session, commondb_authalias, "userId");
				} else {
					if (sca_authalias!=null) {
						userId = WBIConfigServiceHelper.getAttribute(session, sca_authalias, "userId");
					} else {
						if (isEditable) {
							LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "isEditable="+isEditable);
							userId ="";
						}
					}
				}
				// A null user id is still cached in a field, so the alias is not queried again
				// until reset.
				user = new FieldImpl("userId", null, userId, null);				
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				FFDCFilter.processException(e, getClass().getName(), "166", this);			
			}
			if (LOGGER.isLoggable(Level.FINER)) {
				LOGGER.logp(Level.FINER, SOURCE_CLASS, SOURCE_METHOD, "userId="+userId);
			}
		}
		return user;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#printAlias()
	 */
	public String printAlias() {
		// Calls the lazy getters, so printing may trigger and cache the lookups; the password
		// appears as *** or null.
		String passwdstr = (getPassword().getValue() == null) ? null : "***";
		return getName().getValue()+"={"+getUsername().getValue()+","+passwdstr+"}";					
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getResource()
	 */
	public ObjectName getResource() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#getReferringResources()
	 */
	public List getReferringResources() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.AuthAliasForm#reset(java.lang.String)
	 */
	public void reset(String newDbtype) {
		String SOURCE_METHOD = "reset";
		LOGGER.entering(SOURCE_CLASS, "reset", newDbtype);
				
		//Reset the variables
		name = null;
		user = null;
		passwd = null;
		String dbtypeVar = WBIDBParseUtil.getDbTypeName(newDbtype);
		variables.put("DBTYPE", dbtypeVar);			
		// The name is rebuilt right away; user and password are rebuilt lazily, so they see the
		// isEditable value set below.
		getName();

		//Any database type other than derby embedded should be editable.
		if (!WBIDBKeysHelper.isDerbyEmbedded(newDbtype)) {
			// The flag is only ever raised here, so switching back to Derby embedded leaves it
			// true.
			isEditable = true;
		}
		
		LOGGER.exiting(SOURCE_CLASS, "reset");
	}

}
