/*
 * Stand-in for the application server's configuration session
 * (com.ibm.websphere.management.Session): a user's workspace of unsaved changes.
 */
package com.ibm.websphere.management;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public class Session implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final AtomicLong COUNTER = new AtomicLong(System.currentTimeMillis());

	private final String userName;
	private final String sessionId;
	private final boolean shareWorkspace;

	public Session() {
		this(System.getProperty("user.name"), false);
	}

	public Session(String userName, boolean shareWorkspace) {
		this.userName = userName;
		this.shareWorkspace = shareWorkspace;
		this.sessionId = Long.toString(COUNTER.incrementAndGet());
	}

	public String getUserName() {
		return userName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public boolean isShareWorkspace() {
		return shareWorkspace;
	}

	public String toString() {
		return "Session:" + userName + ":" + sessionId;
	}
}
