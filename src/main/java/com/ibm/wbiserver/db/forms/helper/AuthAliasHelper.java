package com.ibm.wbiserver.db.forms.helper;

import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.exceptions.FormConfigException;
import com.ibm.wbiserver.db.forms.AuthAliasForm;
import com.ibm.wbiserver.db.forms.impl.WBIAuthAliasFormImpl;
import com.ibm.wbiserver.db.utilities.LogUtil;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This class provides convenience methods for writing authentication alias forms to the configuration.
 */
public class AuthAliasHelper {

	private static final String       SOURCE_CLASS = AuthAliasHelper.class.getName();
	private static final Logger       LOGGER       = Logger.getLogger(SOURCE_CLASS);

	/**
	 * Create the authentication alias of the form (or reset an existing one of its name to the form's values).
	 * A form without a user (the XA recovery alias of a data source whose managed alias is only named) leaves
	 * an existing alias as it is, and creates none: the data source's creation copies the managed alias.
	 *
	 * @return ObjectName          the JAAS auth data of the alias.
	 *
	 * @throws FormConfigException when the method fails to create the alias.
	 */
	public static ObjectName create(Session session, AuthAliasForm form) throws FormConfigException {
		final String SOURCE_METHOD = "create";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);
		String alias = form.getName().getValue();
		try {
			String user = form.getUsername().getValue();
			if (user == null || user.length() == 0) {
				return WBIResourceHelper.getAuthAlias(session, alias);
			}
			ObjectName authAlias = WBIResourceHelper.createAuthAlias(session, alias, user,
					form.getPassword().getValue(), form.getDescription().getValue(), true);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
			return authAlias;
		} catch (ConfigException ce) {
			String msgId = "CREATEAUTHALIAS_FAILED";
			Object[] params = new Object[] {alias, ce.getMessage()};
			String msg = LogUtil.getFormattedMessage(msgId, params);
			LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, AuthAliasHelper.class.getName(), "52", AuthAliasHelper.class);
			throw new FormConfigException(msg, ce, msgId, params);
		}
	}

	/**
	 * Write the changed fields of the form of an existing authentication alias.
	 *
	 * @throws FormConfigException when the method fails to update the alias.
	 */
	public static void update(Session session, AuthAliasForm form) throws FormConfigException {
		final String SOURCE_METHOD = "update";
		try {
			((WBIAuthAliasFormImpl) form).update(session);
		} catch (ConfigException ce) {
			String msgId = "UPDATEAUTHALIAS_FAILED";
			Object[] params = new Object[] {form.getName().getValue(), ce.getMessage()};
			String msg = LogUtil.getFormattedMessage(msgId, params);
			LOGGER.logp(Level.SEVERE, SOURCE_CLASS, SOURCE_METHOD, msg, ce.getMessage());
			FFDCFilter.processException(ce, AuthAliasHelper.class.getName(), "72", AuthAliasHelper.class);
			throw new FormConfigException(msg, ce, msgId, params);
		}
	}
}
