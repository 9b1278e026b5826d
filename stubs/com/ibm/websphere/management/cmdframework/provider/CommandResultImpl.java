/*
 * Stand-in for the application server's admin command framework: a command's result, successful unless it holds an exception.
 */
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.CommandResult;

public class CommandResultImpl implements CommandResult {

	private Object result;
	private Throwable exception;

	public void reset() {
		result = null;
		exception = null;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public Throwable getException() {
		return exception;
	}

	public Object getResult() {
		return result;
	}
}
