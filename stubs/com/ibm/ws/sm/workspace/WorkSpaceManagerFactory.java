/*
 * Stand-in for the application server's WorkSpaceManagerFactory.
 */
package com.ibm.ws.sm.workspace;

public class WorkSpaceManagerFactory {

	public static WorkSpaceManager getManager() {
		return new WorkSpaceManager();
	}
}
