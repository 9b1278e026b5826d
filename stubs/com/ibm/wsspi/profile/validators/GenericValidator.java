/*
 * Stand-in for the profile tool's base class of validators. The tool sets
 * the argument key, asks doIRun(), then runValidator(); on false the
 * validator has set sErrorMessage.
 */
package com.ibm.wsspi.profile.validators;

public abstract class GenericValidator {

	private static String[] maskableArgs = new String[0];

	protected String sValidatorArgKey;
	protected String sErrorMessage;

	public void setValidatorArgKey(String key) {
		sValidatorArgKey = key;
	}

	public String getValidatorArgKey() {
		return sValidatorArgKey;
	}

	public String getErrorMessage() {
		return sErrorMessage;
	}

	public boolean doIRun() {
		return true;
	}

	public boolean allowEmptyString() {
		return false;
	}

	public abstract boolean runValidator() throws Exception;

	public boolean runValidatorDisconnected() throws Exception {
		return runValidator();
	}

	/** The arguments whose values are not to be shown (passwords). */
	public static String[] getMaskableArgs() {
		return maskableArgs;
	}

	public static void setMaskableArgs(String[] args) {
		maskableArgs = args;
	}
}
