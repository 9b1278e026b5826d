/*
 * Stand-in for the profile tool's base class of defaulters. A defaulter
 * computes the value of an argument the user did not give; the tool asks
 * doIRun() first and reads the value from getOutput() ("defaultValue=...").
 */
package com.ibm.wsspi.profile.defaulters;

public abstract class GenericDefaulter {

	protected String sDefaultedValue;
	protected boolean bDoIRun;

	public boolean doIRun() {
		return true;
	}

	public abstract boolean runDefaulter() throws Exception;

	protected boolean runDefaulterDisconnected() throws Exception {
		return runDefaulter();
	}

	public String getOutput() {
		return bDoIRun && sDefaultedValue != null ? "defaultValue=" + sDefaultedValue : null;
	}

	/** Called by the tool: runs the defaulter if it applies, returns its output or null. */
	public String run() throws Exception {
		bDoIRun = doIRun();
		if (bDoIRun && !runDefaulter()) {
			return null;
		}
		return getOutput();
	}
}
