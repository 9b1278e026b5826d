/*
 * Stand-in for the application server's AdminService: names the cell and node of the
 * running process from the local.cell and local.node system properties, as a server sets them.
 */
package com.ibm.websphere.management;

public class AdminService {

	public String getCellName() {
		return System.getProperty("local.cell");
	}

	public String getNodeName() {
		return System.getProperty("local.node");
	}
}
