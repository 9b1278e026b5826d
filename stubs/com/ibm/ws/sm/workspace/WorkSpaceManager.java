/*
 * Stand-in for the application server's WorkSpaceManager: gives the workspace of a user or session id.
 */
package com.ibm.ws.sm.workspace;

public class WorkSpaceManager {

	public WorkSpace getWorkSpace(String id) throws WorkSpaceException {
		if (id == null) {
			throw new WorkSpaceException("no workspace id");
		}
		return new WorkSpace();
	}
}
