package com.ibm.wbiserver.db.exceptions;

/**
 * A form could not be written to the configuration; may carry the message key and
 * parameters (of BpmDbPIIMessages) of its message.
 */
public class FormConfigException extends FormException {

	private static final long serialVersionUID = 1L;

	private final String messageId;
	private final Object[] params;

	public FormConfigException(String message, Throwable cause) {
		this(message, cause, null, null);
	}

	public FormConfigException(String message, Throwable cause, String messageId, Object[] params) {
		super(message, cause);
		this.messageId = messageId;
		this.params = params;
	}

	public String getMessageId() {
		return messageId;
	}

	public Object[] getParameters() {
		return params;
	}
}
