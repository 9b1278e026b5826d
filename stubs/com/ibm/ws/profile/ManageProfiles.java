/*
 * Stand-in for the server's profile-creation tool (manageprofiles). It takes
 * "-argument value" pairs (a flag without a value, such as -create, is
 * "true"), reads the template's registration of which plug-in serves which
 * argument (/profileTemplate/plugins.txt on the class path), runs the
 * registered defaulters for the arguments not given, then the validators,
 * and prints the resulting arguments and each validation error. Then, as the
 * template's database check, it validates the connection to each database of
 * the profile with the validator class named after the database type
 * (Validate + dbType, for Oracle + dbDriverType), falling back to
 * ValidateGeneralDBImpl, and prints the result. The real tool then creates
 * the profile; this stand-in stops there.
 */
package com.ibm.ws.profile;

import com.ibm.bpm.db.validation.ValidateDB;
import com.ibm.bpm.db.validation.ValidateGeneralDBImpl;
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
			Logger.getLogger("").setLevel(Level.OFF); // the plug-ins' trace goes to a log only when configured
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
					GenericDefaulter defaulter = (GenericDefaulter) (p.length > 3
							? Class.forName(p[2]).getConstructor(String.class, String.class).newInstance(p[3], p[0])
							: newPlugin(p[2]));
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
		return errors + validateDatabases(out);
	}

	/** Validates the connection to each database of the profile; returns the number of failures. */
	private static int validateDatabases(PrintStream out) {
		String dbType = String.valueOf(arguments.get("dbType")).toUpperCase();
		String name = dbType.startsWith("ORACLE") ? arguments.get("dbDriverType") : dbType;
		int failures = 0;
		for (String[] kind : new String[][] { { "dbCommon", "dbName" }, { "dbProcSvr", "procSvrDbName" }, { "dbPerf", "perfDWDbName" } }) {
			if (kind[0].equals("dbCommon") || arguments.containsKey(kind[1])) {
				ValidateDB validator;
				try {
					validator = (ValidateDB) newPlugin("com.ibm.bpm.db.validation.Validate" + name);
				} catch (Exception | LinkageError e) {
					validator = new ValidateGeneralDBImpl();
				}
				Map<String, String> params = new LinkedHashMap<String, String>(arguments);
				params.put("dbKind", kind[0]);
				validator.setParams(params);
				Map<?, ?> result;
				try {
					result = validator.validate();
				} catch (LinkageError e) { // e.g. a driver's native library is missing
					out.println("Database validation (" + kind[0] + ", " + validator.getClass().getSimpleName() + ") failed: " + e);
					failures++;
					continue;
				}
				out.println("Database validation (" + kind[0] + ", " + validator.getClass().getSimpleName() + "): ErrorCode="
						+ result.get("ErrorCode") + ", dbName=" + result.get("dbName") + ", dbUserId=" + result.get("dbUserId")
						+ (result.get("ExceptionMessage") == null ? "" : ", ExceptionMessage=" + result.get("ExceptionMessage")));
				failures += Integer.valueOf(0).equals(result.get("ErrorCode")) ? 0 : 1;
			}
		}
		return failures;
	}

	private static Object newPlugin(String className) throws Exception {
		return Class.forName(className).getDeclaredConstructor().newInstance();
	}

	/** Lines of "argument defaulter|validator class [component]"; # starts a comment. */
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
