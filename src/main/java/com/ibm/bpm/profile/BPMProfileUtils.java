package com.ibm.bpm.profile;

import com.ibm.ws.profile.ManageProfiles;
import com.ibm.wsspi.profile.WSProfileTemplate;

import java.io.File;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Access for the BPM profile plug-ins to the profile being created: its arguments and template,
 * as held by the profile tool that runs the plug-ins, and the validators' messages.
 */
public class BPMProfileUtils {

	private static final String MESSAGES = "com.ibm.bpm.profile.BPMProfileMessages";

	/**
	 * @param key the argument name
	 * @param isPath true if the value is a file path, which is then returned in normalized form
	 * @return the value of the argument, or null if it is neither given nor defaulted
	 */
	public static String getProperty(String key, boolean isPath) {
		String value = ManageProfiles.getArgument(key);
		if (isPath && value != null && value.length() > 0) {
			value = new File(value).getPath();
		}
		return value;
	}

	/** The value of the argument that a validator serves; see {@link #getPropertyKey(String, String)}. */
	public static String getProperty(String sValidatorArgKey, String validatorArgKey, boolean isPath) {
		return getProperty(getPropertyKey(sValidatorArgKey, validatorArgKey), isPath);
	}

	/** The argument name that a validator serves: the key it was registered for, else its own key. */
	public static String getPropertyKey(String sValidatorArgKey, String validatorArgKey) {
		return sValidatorArgKey != null ? sValidatorArgKey : validatorArgKey;
	}

	public static String getErrorMessage(String key, String... args) {
		return MessageFormat.format(ResourceBundle.getBundle(MESSAGES).getString(key), (Object[]) args);
	}

	/** True if the profile is created as the target of a migration (argument isMigrationTarget). */
	public static boolean isMigrationTargetProfile() {
		return "true".equalsIgnoreCase(getProperty("isMigrationTarget", false));
	}

	/** True if the template that runs the plug-ins is one the top-level template builds on. */
	public static boolean currentTemplateIsNotTopLevel() {
		return !getProfileTemplate().isTopLevel();
	}

	public static WSProfileTemplate getProfileTemplate() {
		return ManageProfiles.getTemplate();
	}
}
