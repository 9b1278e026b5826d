/*
 * Presents one JDBC provider's configuration as a form of Field values read through a management
 * Session. Most getters fetch their value from the configuration helpers on the first call and
 * cache it in a FieldImpl field, so later calls return the same object. When a ConfigException
 * occurs, the field stays null, the error is logged at FINE and passed to FFDCFilter, and the next
 * call tries again. getDriverPathVariables builds on getClasspath and getNativepath, and update
 * writes back through FactoryHelper using the cached classpath field.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIDBParseUtil;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

public class WBIDbProviderFormImpl implements DbProviderForm
{
    public static final String COPYRIGHT =
                    "\n\nLicensed Materials - Property of IBM\n"+
                    "5724-L01, 5655-N53\n"+
                    "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n"+
                    "US Government Users Restricted Rights - Use, duplication, or disclosure\n"+
                    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final String SOURCE_CLASS = WBIDbProviderFormImpl.class.getName();
	/**
	 * Shared by every instance; each getter that logs sets it to its own name before the lookup,
	 * so the log record carries a method name.
	 */
	private static String SOURCE_METHOD = null;

	/**
	 * Create a logger to log all events, errors etc.
	 */
	private static final Logger LOGGER   = Logger.getLogger(SOURCE_CLASS);
	
	/**
	 * Context supplied by the five-argument constructor; session and provider are the inputs for
	 * every configuration lookup below.
	 */
	String   component;
	String   scope;
	ObjectName    provider;
	Session  session;
	DbComponent dbcomp;
	ObjectName ds;
	
	/**
	 * Lazily built caches, null until their getter first succeeds; once set they are never rebuilt
	 * or cleared.
	 */
	FieldImpl implType;
	FieldImpl classpath;
	FieldImpl nativepath;
	FieldImpl dbtype;
	FieldImpl providerName;
	FieldImpl driverPathVariables;
	
	/**
	 * Leaves every field null, so lookups made before the fields are assigned get null session and
	 * provider arguments.
	 */
	WBIDbProviderFormImpl() {
	}
	
	WBIDbProviderFormImpl(DbComponent comp, String _component, String _scope, ObjectName _provider, Session _session) {
		this.component = _component;
		this.scope = _scope;
		this.provider = _provider;
		this.dbcomp = comp;
		this.session = _session;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getClasspath()
	 */
	public Field getClasspath() {
        SOURCE_METHOD = "getClasspath";
        
		if (classpath == null) {
			try {
				// The first path entry becomes the single value and the whole list becomes the
				// values, e.g. [a.jar, b.jar] gives value a.jar.
				List vals = WBIConfigServiceHelper.getDriverPath(session, provider, "classpath");
				classpath = new FieldImpl("Classpath", null, (String)vals.get(0), vals);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				com.ibm.ws.ffdc.FFDCFilter.processException(e, getClass().getName(), "82", this);
			}
		}
		
		return classpath;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getComponent()
	 */
	public Field getComponent() {
		// Built anew on each call rather than cached, unlike the configuration-backed fields.
		return new FieldImpl("component", null, this.component, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getDatabaseType()
	 */
	public Field getDatabaseType() {
        SOURCE_METHOD = "getDatabaseType";
        
		if (dbtype == null) {
			// No ConfigException is caught here, and the ds field is passed along as it stands.
			String val = FactoryHelper.getDatabaseType(session, provider, ds);
			dbtype = new FieldImpl("dbType", null, val, null);
		}
		return dbtype;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getImplementationType()
	 */
	public Field getImplementationType() {
        SOURCE_METHOD = "getImplementationType";
        
		if (implType == null) {
			try {
				// The providerType attribute is read as a template name and turned into an
				// implementation type by WBIDBParseUtil.getImplType; that one result is both the
				// value and the only entry in the values list.
				String templateName = WBIConfigServiceHelper.getAttribute(
						session, provider,
                        "providerType");
				String str = WBIDBParseUtil.getImplType(templateName);
				
				List list = new ArrayList();
				list.add(str);
				
				implType = new FieldImpl("implementationType", null,
						str, list);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				com.ibm.ws.ffdc.FFDCFilter.processException(e, getClass().getName(), "114", this);
			}
		}
		
		return implType;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getProviderName()
	 */
	public Field getProviderName() {
		if (providerName == null) {
			try {
				// Reads the provider's name attribute; unlike the other lookups, this getter does
				// not set SOURCE_METHOD before logging.
				String val = WBIConfigServiceHelper.getAttribute(session, provider, "name");
				providerName = new FieldImpl("providerName", null, val, null);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				com.ibm.ws.ffdc.FFDCFilter.processException(e, getClass().getName(), "127", this);
			}
		}
		return providerName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getNativepath()
	 */
	public Field getNativepath() {
        SOURCE_METHOD = "getNativepath";
        
		if (nativepath == null) {
			try {
				List vals = WBIConfigServiceHelper.getDriverPath(session, provider, "nativepath");
	            // Only the list is kept; the native path has no single value.
	            nativepath = new FieldImpl("Nativepath", null, null, vals);
			} catch (ConfigException e) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
				com.ibm.ws.ffdc.FFDCFilter.processException(e, getClass().getName(), "142", this);
			}
		}
		
		return nativepath;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getScope()
	 */
	public Field getScope() {
        return new FieldImpl("scope", null, this.scope, null);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getDriverPathVariables()
	 */
	public Field getDriverPathVariables() {
		// Class path entries come first, then native path entries, and duplicates are kept. For
		// example, classpath [${P}/a.jar] and nativepath [${P}] give [P, P].
		if (driverPathVariables == null) {
			List vars = new ArrayList();

			addVariables(getClasspath().getValues(), vars);
			addVariables(getNativepath().getValues(), vars);
			
			driverPathVariables = new FieldImpl("DriverPathVariables", null, null, vars);
		}
		
		return driverPathVariables;
	}
	
	public Field getDriverPathValue(String variable) {
		return getDriverPathValue(variable, this.scope);
	}
	
	/**
	 * Looks the variable up under the given scope; the one-argument overload passes this form's
	 * scope. Returns null when FactoryHelper finds no entry.
	 */
	public Field getDriverPathValue(String variable, String _scope) {
		DriverPathVariable driverPath = FactoryHelper.getDriverPathValue(session, _scope, variable);
		if (driverPath != null) {
			return driverPath.getPathVariable();
		}
		
		return null;
	}

	/**
	 * Entries that contain no ${ yield null from getVariable and are left out of the target list.
	 */
	private void addVariables(List srcList, List tgtList) {
		for (Iterator iter = srcList.iterator(); iter.hasNext();) {
			String var = getVariable((String)iter.next());
			
			if (var != null) {
				tgtList.add(var);
			}
		}
	}
	
	/**
	 * Returns the name between the first ${ and the next }, so ${P}/lib/a.jar gives P; only the
	 * first variable in an entry is taken.
	 */
	private String getVariable(String var) {
		int start = var.indexOf("${");
		
		if (start != -1) {
			int end = var.indexOf("}", start);
			
			return var.substring(start + 2, end);
		} else {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#getResource()
	 */
	public ObjectName getResource() {
		return this.provider;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wbiserver.db.forms.DbProviderForm#update(com.ibm.websphere.management.Session)
	 */
	public void update(Session session) throws ConfigException {
		// The driver path field is updated before the class path. The classpath argument is the
		// field cached by getClasspath, so it is null unless getClasspath was called on this
		// instance first.
		FactoryHelper.updateDriverPathField(session);
		FactoryHelper.updateClasspath(session, provider, classpath);
	}
}
