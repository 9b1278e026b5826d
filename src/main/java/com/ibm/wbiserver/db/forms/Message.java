package com.ibm.wbiserver.db.forms;

import java.util.Locale;

/**
 * Define the interface of a message to the user: a key of the message bundle and its parameters.
 */
public interface Message {

	public abstract String getMessage();

	public abstract String getMessage(Locale locale);

	public abstract String getMessageKey();

	/**
	 * Values filled into the bundle text of the message key.
	 */
	public abstract String[] getParameters();
}
