/*
 * Stand-in for the server's profile-creation tool (manageprofiles). It takes
 * "-argument value" pairs (a flag without a value, such as -create, is
 * "true"), reads the template's registration of which plug-in serves which
 * argument (/profileTemplate/plugins.txt on the class path), runs the
 * registered defaulters for the arguments not given, then the validators,
 * and prints the resulting arguments and each validation error. The real
 * tool then creates the profile; this stand-in stops there.
 */
package com.ibm.ws.profile;

import com.ibm.wsspi.profile.WSProfileTemplate;
import com.ibm.wsspi.profile.defaulters.GenericDefaulter;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ManageProfiles {

	public static final String REGISTRATION = "/profileTemplate/plugins.txt";

	private static final Map<String, String> arguments = new LinkedHashMap<String, String>();
	private static WSProfileTemplate template = new WSProfileTemplate(null, true);

	public static String getArgument(String key) {
		return arguments.get(key);
	}

	public static WSProfileTemplate getTemplate() {
		return template;
	}

	public static void main(String[] args) throws Exception {
		if (System.getProperty("java.util.logging.config.file") == null) {
			Logger.getLogger("").setLevel(Level.WARNING); // the plug-ins' trace stays quiet
		}
		System.exit(run(args, System.out) == 0 ? 0 : 1);
	}

	/** Runs the plug-ins on the arguments and returns the number of validation errors. */
	public static int run(String[] args, PrintStream out) throws Exception {
		arguments.clear();
		for (int i = 0; i < args.length; i++) {
			if (!args[i].startsWith("-")) {
				throw new IllegalArgumentException("Expected -argument, found " + args[i]);
			}
			boolean hasValue = i + 1 < args.length && !args[i + 1].startsWith("-");
			arguments.put(args[i].substring(1), hasValue ? args[++i] : "true");
		}
		template = new WSProfileTemplate(arguments.get("templatePath"), true);

		List<String[]> plugins = readRegistration();
		Set<String> masked = new LinkedHashSet<String>();
		Set<String> given = new LinkedHashSet<String>(arguments.keySet());
		for (String[] p : plugins) {
			given.add(p[0]);
		}
		for (String key : given) {
			if (key.toLowerCase().endsWith("password")) {
				masked.add(key);
			}
		}
		GenericValidator.setMaskableArgs(masked.toArray(new String[0]));

		for (String[] p : plugins) {
			if ("defaulter".equals(p[1]) && !arguments.containsKey(p[0])) {
				try {
					GenericDefaulter defaulter = (GenericDefaulter) newPlugin(p[2]);
					String output = defaulter.run();
					if (output != null && output.startsWith("defaultValue=")) {
						arguments.put(p[0], output.substring("defaultValue=".length()));
					}
				} catch (Exception e) {
					out.println("Defaulter " + p[2] + " for " + p[0] + " failed: " + e);
				}
			}
		}

		int errors = 0;
		for (String[] p : plugins) {
			if ("validator".equals(p[1])) {
				String message = null;
				try {
					GenericValidator validator = (GenericValidator) newPlugin(p[2]);
					validator.setValidatorArgKey(p[0]);
					if (!validator.doIRun()) {
						continue;
					}
					if ("".equals(arguments.get(p[0])) && !validator.allowEmptyString()) {
						message = "The argument " + p[0] + " must not be empty.";
					} else if (!validator.runValidator()) {
						message = validator.getErrorMessage();
					}
				} catch (Exception e) {
					message = "Validator " + p[2] + " failed: " + e;
				}
				if (message != null) {
					out.println("Validation error: " + p[0] + ": " + message);
					errors++;
				}
			}
		}

		out.println("Arguments:");
		for (Map.Entry<String, String> e : arguments.entrySet()) {
			out.println("  " + e.getKey() + "=" + (masked.contains(e.getKey()) ? "********" : e.getValue()));
		}
		out.println(errors == 0 ? "Validation passed." : errors + " validation error(s).");
		return errors;
	}

	private static Object newPlugin(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	/** Lines of "argument defaulter|validator class"; # starts a comment. */
	private static List<String[]> readRegistration() throws Exception {
		List<String[]> plugins = new ArrayList<String[]>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				ManageProfiles.class.getResourceAsStream(REGISTRATION), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					plugins.add(line.split("\\s+"));
				}
			}
		}
		return plugins;
	}
}
