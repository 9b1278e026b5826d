/*
 * Runs a command-line tool that creates, edits and validates database design and metadata files
 * and generates DDL scripts from them. main picks a mode from the first argument and dispatches to
 * batch generation (-g), edit (-e), validation (-v), help, or an interactive menu, then prints the
 * warnings and errors collected during the run. Input files are routed by type: design files go to
 * DbDesignGeneratorImpl, and properties or xml files go to MetadataGeneratorImpl. generateDDL then
 * walks either one MetadataSpecs or every component of a DbDesignSpecs, and DDLGenerator writes
 * and checks the scripts. All methods share the static outStream, the reader from getReader and
 * the cached wasHome, which is also published as the WAS_HOME system property.
 */
package com.ibm.bpm.db.config.metadata.generators.tools;

import com.ibm.bpm.db.config.ddl.generators.DDLGenerator;
import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.EmptyMetadataException;
import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.exceptions.MetadataUsageException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecsFactory;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbSpecs;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.metadata.generators.MetadataFileGenerator;
import com.ibm.bpm.db.config.metadata.generators.MetadataGenerator;
import com.ibm.bpm.db.config.metadata.generators.impl.DbDesignGeneratorImpl;
import com.ibm.bpm.db.config.metadata.generators.impl.MetadataGeneratorImpl;
import com.ibm.bpm.db.config.metadata.generators.tools.helpers.DbComponentSorter;
import com.ibm.bpm.db.config.metadata.helpers.Logger;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;
import com.ibm.bpm.db.config.utilities.CmdLineUtils;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Command line tool to create, edit and validate database design files and to generate DDL scripts
 *
 */
public class CmdLineDbDesignGenerator extends CmdLineDbMetadataGenerator {

	/**
	 * Error and exception texts come from msgTranslator; prompts, menus and informational lines
	 * come from nonMsgTranslator.
	 */
	private static NLSHelper msgTranslator = NLSHelper.BPM_DB_MSG;
	private static NLSHelper nonMsgTranslator = NLSHelper.BPM_DB_NONMSG;

	/**
	 * Stays null until getWasHome or createGenerator sets it. After that the WAS home is reused
	 * and the user is not asked again.
	 */
	private static String wasHome = null;

	public static Logger logger;
	/**
	 * help string
	 */
	public final static String helpStr;

	static {
		logger = null;

		// If the Logger cannot be built, the failure goes through printError and class loading
		// continues with logger left null, so outStream is not taken from it.
		try {
			logger = new Logger();
			outStream = logger.getOutStream();
		} catch (Exception e) {
			printError("Cannot set logger properly due to " +
					e.getLocalizedMessage());
		}

		// Built once at class load. It is printed by printHelp and also handed to
		// CmdLineUtils.readInput as the help text for yes/no prompts.
		helpStr = new StringBuilder()
		.append("\n")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR1"))
		.append("\n\n   ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR2"))
		.append("\n\n")

		.append("-? , -help")
		.append("\n   ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR4"))
		.append("\n\n")

		.append("-e ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR5"))
		.append("\n   ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR6"))
		.append("\n\n")

		.append("-v ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR7"))
		.append("\n   ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR8"))
		.append("\n\n")

		.append("-g ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR9"))
		.append("\n   ")
		.append(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.HELPSTR10"))
		.append("\n ")

		.toString();

	}

	/**
	 * Asks for the WAS home through CmdLineUtils only on the first call. It also sets the WAS_HOME
	 * system property so later lookups elsewhere see the same value. Later calls return the cache
	 * without touching br.
	 */
	private static String getWasHome(BufferedReader br) {
		if (wasHome == null) {
			wasHome = CmdLineUtils.getWasHome(br, outStream);
			System.setProperty("WAS_HOME", wasHome);
		}
		return wasHome;
	}
	
	public static void main(String[] args) {
		try {
			// An unrecognised first argument maps to notSupported, which the default branch below
			// turns into a usage error.
			int mode = getMode(args);

			switch (mode) {
			case interactive:
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR1"));
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR2"));
				printInfo2(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR3"));

				runInteractiveMode();
				break;

			case batch:
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR4"));

				// Batch mode needs at least one input file after the -g flag. Fewer arguments
				// raise usage code 111, which the catch below answers by printing help.
				if (args.length < 2) {
					throw new MetadataUsageException(
							msgTranslator
							.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR1"),
							111);
				}
				runGenMode(args);
				break;

			case edit:
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR5"));
				// Edit mode accepts exactly one file path after -e.
				if (args.length != 2) {
					throw new MetadataUsageException(
							msgTranslator
							.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR1"),
							111);
				}

				runEditMode(args[1]);
				break;

			case validation:
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR6"));
				// Validation mode accepts exactly one path after -v, which may be a file or a
				// directory of scripts.
				if (args.length != 2) {
					throw new MetadataUsageException(
							msgTranslator
							.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR1"),
							111);
				}
				runValidationMode(args);
				break;

			case help:
				printHelp();
				break;
			default:
				throw new MetadataUsageException(
						msgTranslator
						.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR2"),
						111);
			}

			// print warnings
			if (warnings.size() != 0) {
				// These lists are printed only when the chosen mode returns normally. An exception
				// skips straight to the catch blocks.
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR7"));
				printAll(warnings);
			}
			// print errors
			if (errors.size() != 0) {
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR8"));
				printAll(errors);
			}

		} catch (MetadataUsageException ue) {
			// Usage errors print the message and the help text. Any other exception prints only
			// its message and the generic failure line. Both paths still reach the closing message
			// and the flush.
			outStream.println("[ERROR] " + ue.getMessage());
			printInfo(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR3"));
			printHelp();
		} catch (Exception e) {
			outStream.println("[ERROR] " + e.getMessage());
			printInfo(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR3"));
		}

		outStream.println(
				NLSHelper.BPM_DB_NONMSG
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR17"));
		CmdLineUtils.flush(outStream);
	}

	/**
	 * A missing, null or blank first argument starts interactive mode. "?" must match exactly,
	 * while -?, help and -help ignore case. The -g test is a case-sensitive prefix, so "-gen" also
	 * selects batch but "-G" does not. -e and -v are whole-word, case-insensitive matches.
	 */
	private static int getMode(String[] args) {
		if (args.length == 0 || null == args[0]
				|| args[0].trim().length() == 0) {
			return interactive;
		} else if (args[0].equals("?")
				|| args[0].equalsIgnoreCase("-?")
				|| args[0].equalsIgnoreCase("help")
				|| args[0].equalsIgnoreCase("-help")) {
			return help;
		} else if (args[0].startsWith("-g")) {
			return batch;
		} else if (args[0].equalsIgnoreCase("-e")) {
			return edit;
		} else if (args[0].equalsIgnoreCase("-v")) {
			return validation;
		} else {
			return notSupported;
		}
	}

	/**
	 * generate database artifacts from user specified database design plan
	 * the command line format is 
	 * 
	 *  -g [path_to_dbdesign_xml] [-d path_to_output_directory] 
	 * where -d is optional.
	 * @param args command line arguments
	 * @return the generator of the last processed input file
	 */
	public static MetadataGenerator runGenMode(String[] args) {
		// Each argument from index 1 on is an input file. A following "-d dir" applies only to
		// that file and is consumed with i+=2. For example,
		// {"-g","a.xml","-d","out","b.properties"} writes a.xml's scripts to out and
		// b.properties's to its own configured directory. The method returns the last generator
		// that was constructed, even if its DDL step failed, or null if none was built.
		MetadataFileGenerator generator=null;

		for (int i =1; i < args.length; ++i) {
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR10") + " " + args[i]);

			String inputFile = args[i];
			// possible value of outputDir can be null or path to user specified output directory
			String outputDir = null;
			try {

				// check whether user has specified output directory, 
				if (args.length > i+1 && args[i+1]!= null 
						&& args[i+1].trim().length() != 0) {
					// A trailing "-d" with no directory throws before i is advanced. On the next
					// pass "-d" itself is tried as an input file and is reported as missing.
					if (args[i+1].equalsIgnoreCase("-d")) {
						if (args.length > i+2 && args[i+2]!= null 
								&& args[i+2].trim().length() != 0) {
							outputDir = args[i+2];
							i+=2;
						}
						else {
							throw new MetadataUsageException("Usage error: Expect user specified output directory.", 111);
						}
					}
				}
				File file = new File(inputFile);
				// Paths that do not exist or name a directory are rejected per file. The catch
				// below reports them, and the loop moves on to the next argument.
				if (!file.exists() || file.isDirectory()) {
					throw new MetadataUsageException(
							msgTranslator
							.getLocalizedString(
									new Object[]{inputFile},
									"BPMDB.DBDESIGN.EXCEPTIONSTR4"),
									111);
				}

				// The design-file check runs first, so a design file is never treated as plain
				// metadata. Building it needs the WAS home, which can prompt on the console even
				// in batch mode.
				if (MetadataUtils.isDbDesignFile(inputFile)) {
					BufferedReader br = getReader();
					generator = new DbDesignGeneratorImpl(inputFile, getWasHome(br));
				}
				else if (MetadataUtils.isPropertiesFile(inputFile) || inputFile.endsWith(".xml")) { // xml or properties format
					generator  = new MetadataGeneratorImpl(inputFile);
				}
				else {// file format not supported
					throw new MetadataUsageException("Usage error: the input file '"+inputFile+"' is not a database design file.", 111);
				}
				// Passing a null reader skips the "generate scripts?" confirmation. A null
				// outputDir leaves each spec's own DDL directory in force.
				generateDDL(generator, null, outputDir);
			} catch (Exception e) {

				// Each file's failure is caught here, so one bad input does not stop the remaining
				// files from being processed.
				printError(msgTranslator
						.getLocalizedString(
								new Object[]{inputFile},
								"BPMDB.DBDESIGN.EXCEPTIONSTR5") + " Error: " + e);
			}

		}
		return generator;
	}

	public static MetadataFileGenerator runInteractiveMode()
			throws Exception {
		MetadataFileGenerator dbGen = null; 
		// first get input stream
		BufferedReader br = getReader();
		
		// The five menu entries are localized strings, and the user's choice is matched back
		// against these same strings.
		Collection<String> editModes = new LinkedList<String>();
		String option1 = nonMsgTranslator
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR11");

		String option2 = nonMsgTranslator
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR12");
		String option6 = nonMsgTranslator
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR13");
		String option7 = nonMsgTranslator
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR14");
		String option8 = nonMsgTranslator
				.getLocalizedString("BPMDB.DBDESIGN.INFOSTR15");

		editModes.add(option1);
		editModes.add(option2);
		editModes.add(option6);
		editModes.add(option7);
		editModes.add(option8);

		boolean generateScripts = true;

		String option;
		// The menu repeats until some branch leaves a non-null generator. A null selection or a
		// backed-out edit simply shows the menu again.
		while (true) {
			option = (String) CmdLineUtils.enterSelectionFor("design option", null,
					editModes, null, br, outStream);
			generateScripts = true;

			if (option == null) {
				continue;
			}

			// Picks a design pattern or design file, lets the user edit it and writes it out.
			// generate returns null when the user backs out, which keeps the loop going.
			if (option.equals(option1)) {
				dbGen = createGenerator(br);

				dbGen = generate(dbGen, br);
			}

			else if (option.equals(option2)) {
				// Hands control to the single-component interactive flow in
				// CmdLineDbMetadataGenerator.
				dbGen = CmdLineDbMetadataGenerator.runInteractiveMode();
			} 

			else if (option.equals(option6)) {
				String input = prompt(br, false,
						nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR16")); // BPMDB.DBDESIGN.INFOSTR16 UserInputFilePath  
				// runEditMode returns null when the user types "-" at its path prompt or backs out
				// of choosing a save location.
				dbGen = runEditMode(input);
			}

			else if (option.equals(option7)) {
				// Loads an existing file without editing it, using the same type routing as
				// runGenMode. An unsupported type throws out of this method to main's catch.
				String input = prompt(br, false,
						nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR16")); // BPMDB.DBDESIGN.INFOSTR16 UserInputFilePath  
				if (MetadataUtils.isDbDesignFile(input)) {
					dbGen = new DbDesignGeneratorImpl(input, getWasHome(br));
				}
				else if (MetadataUtils.isPropertiesFile(input) || input.endsWith(".xml")) { // xml or properties format
					dbGen  = new MetadataGeneratorImpl(input);
				}
				else {// file format not supported
					throw new MetadataUsageException("Usage error: the input file '"+input+"' is not a database design file.", 111);
				}

			} else if (option.equals(option8)) {
				// The exit option ends the session through CmdLineUtils.exit.
				CmdLineUtils.exit(outStream);
			}
			if (dbGen != null) {
				break;
			}
		}

		if (generateScripts) { // generate DDL scripts for current configuration file
			// The reader is passed along, so the user is asked before any scripts are written.
			generateDDL(dbGen, br, null);
		}
		return dbGen;
	}
	
	/**
	 * When br is non-null the user is asked first. Only the localized "no" answer skips
	 * generation; any other reply proceeds. An explicit outputDir overrides every component's own
	 * directory. For a design, a DBddlException on one component becomes a warning and the
	 * remaining components still run. A MetadataException stops the loop.
	 */
	public static void generateDDL(MetadataGenerator dbGen, BufferedReader br, String outputDir) throws DBddlException, MetadataException {
		String input = null;
		
		// only for edit mode or interactive mode, run with -g option directly generate ddl scripts
		// -g option can specify user specified output dir, if user has specifide output dir, the input will always be y
		if (br != null) {
			input = prompt(br, true, 
					nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18"));	
		}

		if (input != null && input.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO"))) {
			return;
		}
		
		DbSpecs specs = dbGen.getSpecs();
		String ddlOutputDir = null;
		if (specs instanceof MetadataSpecs) { // for single component
			ddlOutputDir = outputDir != null ? outputDir : ((MetadataSpecs)specs).getDDLOutputDir();
			// A single component gets no name subdirectory, so addSuffix is false here.
			generateDDL(br, (MetadataSpecs)specs, ((MetadataSpecs)specs).getComponentName(), ddlOutputDir, false);
		}

		else if (specs instanceof DbDesignSpecs) { // for db design plan pattern
			Collection<DbCompMetadataSpecs> compSpecses = ((DbDesignSpecs) specs).getComponentSpecs().values();
			for(DbCompMetadataSpecs compSpecs : compSpecses) {
				final MetadataSpecs metaSpecs = compSpecs.getMetadataSpecs();
				final String compName = compSpecs.getDbInstanceName();
				ddlOutputDir = outputDir != null ? outputDir : metaSpecs.getDDLOutputDir();
				try {
					generateDDL(br, metaSpecs, compName, ddlOutputDir, true);
				}catch (DBddlException e) {
					printWarning(nonMsgTranslator.getLocalizedString(new Object[]{compName}, "BPMDB.DBDESIGN.INFOSTR19")+ " " + e.getLocalizedMessage());
				}
			}
		}
	}

	/**
	 * Resolves the output directory in this order: the outputDir argument, then the spec's own DDL
	 * directory, then a console prompt, then defaultDir. defaultDir appends the component name
	 * only for design components whose name contains "_ME". For example, addSuffix with compName
	 * "X_ME" and generator directory "/out" gives "/out/X_ME".
	 */
	private static void generateDDL(BufferedReader br, MetadataSpecs specs, String compName, String outputDir,  boolean addSuffix) throws DBddlException, MetadataException {
		DDLGenerator ddlGen = new DDLGenerator(specs);
		ddlGen.setDbCompName(compName);
		
		// default value if DDL script output path is not specified
		String defaultDir = compName== null ? ddlGen.getOutputDir() :
			addSuffix && compName.contains("_ME") ? ddlGen.getOutputDir()+File.separator+compName : ddlGen.getOutputDir();
		
		// fall back to the output directory of the specs if none was passed in
		if (outputDir == null || outputDir.isEmpty()) {
			outputDir = specs.getDDLOutputDir();
		}
		
		String input = null;
		// if an output directory is known, use it, otherwise prompt for it
		if (outputDir != null && !outputDir.isEmpty()) {
			input = outputDir;
		}
		else {
			// promote for DDL script output directory
			input = MetadataUtils.promoteInputDdlOutDir(br, compName, defaultDir, nonMsgTranslator, outStream );
		}
		
		//if it's all empty then use the default value
		if (input == null || input.isEmpty()) {
			input = defaultDir;
		}

		// The chosen directory is written into both the specs and the generator, so they agree
		// with where the scripts were actually placed.
		specs.setDDLOutputDir(input);
		ddlGen.setOutputDir(input);
		ddlGen.generateDDL();
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR22") + " "+ ddlGen.getOutputDir() + " " + "for "+ compName); // located in
		// validate DDL scripts location
		List<String> results = ddlGen.validateDDL(ddlGen.getOutputDir());
		if(results != null && results.size()> 0){
			printWarning(results.size() + " " + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR23"));
			for(final String str: results){
				outStream.println(str);
			}
		}
		
		// the platform of the db type the scripts were generated for (an xml metadata file sets no key in the specs)
		if("zOS".equalsIgnoreCase(ddlGen.getDDLMetadata().getDbPlatform())) {
			copyDb2zOSCommonFiles(getWasHome(br),ddlGen.getOutputDir());
		}
		
	}
	
	/**
	 * Copies every file from the zOS common-files folder under the WAS home into the script
	 * directory. Files ending in .sql are copied with ISO-8859-1 encoding, and all others go
	 * through copyFileForZOS. A missing folder raises DBddlException, which a design loop
	 * downgrades to a warning for that component.
	 */
	private static void copyDb2zOSCommonFiles(String wasHome, String outDir) throws DBddlException, MetadataException {
		String comDir = wasHome + File.separator + Constants.DB2ZOS_COMM_FILE_LOCATION;
		if(! (new File(comDir)).exists()) {
			throw new DBddlException("Error: DB2 zOS common files direcotry '"+comDir +"' does not exist.");
		}
		List<File> comFiles = MetadataUtils.getFilesInFolder(comDir);
		for(File file : comFiles) {
			if(file.getName().endsWith(".sql")) {
				DbGeneratorUtils.copyFile(file, outDir, file.getName(), "ISO-8859-1");
			}
			else {
				DbGeneratorUtils.copyFileForZOS(file, outDir, file.getName());
			}		
		}
	}


	/**
	 * Runs edit, then choose output location, then write. Returns null if designGen is null or the
	 * user backs out at either step. The cast assumes the generator holds a DbDesignSpecs, as
	 * those built by createGenerator do.
	 */
	public static MetadataFileGenerator generate(
			MetadataFileGenerator designGen, BufferedReader br)
					throws MetadataException, MetaDataKeyException {

		if (designGen == null) {
			return null;
		}

		DbDesignSpecs designSpecs = (DbDesignSpecs)designGen.getSpecs();

		// edit the db design plan
		boolean back = editDbDesign(br, designSpecs);
		if (back) {
			return null;
		}

		back = setOutput(br, designGen);

		if (back) {
			return null;
		}

		designGen.generate();

		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR24") + " "+
				designGen.getOutputFileDir()
				+ File.separator + designGen.getOutputFileName());

		return designGen;
	}

	/**
	 * Lets the user edit the components of a database design.
	 * @return true if the user went back without saving
	 */
	private static boolean editDbDesign(
			BufferedReader br, DbDesignSpecs designSpecs) throws MetadataException, MetaDataKeyException {
		Map<String, DbCompMetadataSpecs> dbComps = designSpecs.getComponentSpecs();

		while (true) {
			Map<String, String> displayMap = new HashMap<String, String>();

			// The TreeSet orders the menu labels and drops exact duplicates. displayMap turns a
			// chosen label back into the instance name used as the key in dbComps.
			Set<String> displays = new TreeSet<String>();
			for (DbCompMetadataSpecs compSpecs : dbComps.values()) {
				String compName = compSpecs.getDbInstanceName();

				String masterComp = designSpecs.getMasterDbComponent();

				String masterOrParent = "";
				// The master comparison ignores case. Components that are neither master nor have
				// a parent get an empty tag.
				if (compName.equalsIgnoreCase(masterComp)) {
					masterOrParent = "[master]";
				} else {
					if (compSpecs.getParent() != null) {
						masterOrParent = "[parent = " + 
								compSpecs.getParent().getDbInstanceName() + "]";
					}
				}

				String status = "[status = not complete]";
				if (compSpecs.validate().size() == 0) {
					status = "[status = complete]";
				}

				// A label looks like "[type]\tname : [master] [status = complete]". A component
				// counts as complete only when its validate call returns no errors.
				String displayName = "[" + compSpecs.getDbComponentType() + "]"
						+ "\t" 
						+ compName + " : " + masterOrParent
						+ " " + status;

				displays.add(displayName);

				displayMap.put(displayName, compName);
			}

			displays.add("[save and exit]");

			CmdLineUtils.sectionSeparator(outStream);
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR78"));
			printInfo2(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR80"));
			printInfo2(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR81"));

			DbComponentSorter compare = new DbComponentSorter();

			String option = (String) CmdLineUtils.enterSelectionFor("database component", null,
					displays, null, br, outStream, compare);

			if (option == null) {
				return true;
			}

			if (option.equals("[save and exit]")) {
				checkPrintStatus(designSpecs, designSpecs.getDbDesignName() );
				return false;
			}

			// The instance name stored in displayMap is used as the key for dbComps, so the
			// component map must be keyed by instance name.
			final String selectedComp = displayMap.get(option);
			DbCompMetadataSpecs compSpecs = dbComps.get(selectedComp);
			CmdLineUtils.sectionSeparator(outStream);
			checkPrintStatus(compSpecs, compSpecs.getDbInstanceName() );

			// Answering the localized "no" or "-" returns to the menu without editing the
			// component.
			String input = prompt(br, true, nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR31")); // edit y/n/- ?

			if (input.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO")) ||
					input.equalsIgnoreCase("-")) {
				continue;
			} 

			MetadataSpecs specs;
			try {
				// If the component's metadata cannot be loaded, the error is shown, the user
				// acknowledges it, and the menu returns.
				specs = compSpecs.getMetadataSpecs();
			} catch (MetadataException e) {
				printStatus(nonMsgTranslator.getLocalizedString(new Object[]{selectedComp}, "BPMDB.DBDESIGN.INFOSTR32")+ " " + e.getLocalizedMessage());
				prompt(br, true, nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR33")); // continue ?
				continue;
			} 
			MetadataFileGenerator metaGen = new MetadataGeneratorImpl(specs);
			// A child component cannot be configured until its own database type is known. Here
			// that type is null, so the user is sent back to complete the parent first.
			if (compSpecs.getParent() != null &&
					specs.getDbTypeKey() == null) {
				printStatus(nonMsgTranslator.getLocalizedString(new Object[]{selectedComp}, "BPMDB.DBDESIGN.INFOSTR32")+ " " +
						"its parent database type has not been set yet. Please complete its parent " +
						compSpecs.getParent().getDbInstanceName() + " first.");
				prompt(br, true, nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR33")); // continue ?
				continue;
			}
			
			// promote for DDL script output directory
			final String compName = compSpecs.getDbInstanceName();
			String defaultDdlDir = specs.getDDLOutputDir();
			// An empty answer keeps the current DDL directory. Any other answer is applied through
			// setDDLOutDirbyInput.
			input = MetadataUtils.promoteInputDdlOutDir(br, compName, defaultDdlDir, nonMsgTranslator, outStream);
			if(input.length() != 0 ) {
				MetadataUtils.setDDLOutDirbyInput(input,specs);
			}

			//
			// validating variables
			//
			Map<String, String> variables = compSpecs.getVariables();
			// Components with variables get only a variable editor, not the full configuration
			// flow. updateVariables2Specs runs before the prompts, and any errors it returns are
			// printed.
			if (variables.size() != 0) {

				List<DbError> errs = compSpecs.updateVariables2Specs();
				if (errs.size() > 0) {
					printAll(errs);
				}

				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR34"));
				for (Map.Entry<String, String> entry : variables.entrySet()) {

					List<Property> props = specs.getDatabaseSpecs();
					String propName = entry.getKey();
					// Looks up the spec property with the same name as the variable, so its
					// display name can be shown in the prompt.
					Property prop = MetadataUtils.getProp(props, propName);
					//add display name for prop
					input = prompt2(br, true, prop.getDisplayName() + nonMsgTranslator.getLocalizedString(new Object[] { entry.getValue()}, "BPMDB.DBDESIGN.INFOSTR21")); // "var="
					// "-" stops prompting for the remaining variables and an empty answer keeps
					// the shown value. Any other text replaces the value stored in the variables
					// map entry.
					if (input.equalsIgnoreCase("-")) {
						break;
					} else if (input.length() == 0) {
						continue;
					} else {
						entry.setValue(input);
					}
				}
			}
			// else, go to general configurations and validate
			else {
				// With no variables, the full type, config and runtime flow runs. The output
				// directory is not asked again because it was just prompted above. Backing out
				// returns to the menu without printing status.
				boolean back = initFromInputs(metaGen, br, 
						compSpecs, false);

				if (back) {
					continue;
				}
			}

			checkPrintStatus(compSpecs, compSpecs.getDbInstanceName() );
		}

	}

	/**
	 * Validates the given specs and prints the name, a localized complete or incomplete label and
	 * the error count, then lists each error if there are any.
	 */
	private static void checkPrintStatus(DbSpecs specs, String name) {

		List<DbError> errs = specs.validate();			

		String status = nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR35");
		if (errs.size() == 0) {
			status = nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR36");
		}

		printStatus(nonMsgTranslator.getLocalizedString(new Object[] { name, status, errs.size() }, "BPMDB.DBDESIGN.INFOSTR37") );

		if (errs.size() > 0) {
			CmdLineUtils.printAll(errs, outStream);
		}
	}

	/**
	 * Re-prompts until the path names an existing regular file; "-" returns null. Design files go
	 * to the component editor, properties or specs files to initFromInputs, and anything else to
	 * editDbXml. The results of editDbDesign and initFromInputs are not used here, so the save
	 * prompt follows in every case. Returns null when saving is abandoned.
	 */
	public static MetadataFileGenerator runEditMode(String fileName)
			throws MetadataException, MetaDataKeyException {
		MetadataFileGenerator metaGen = null;

		File file = new File(fileName);
		while (!file.exists() || file.isDirectory()) {
			printInfo(msgTranslator
					.getLocalizedString(new Object[] { fileName },
							"BPMDB.DBDESIGN.EXCEPTIONSTR4") );
			BufferedReader br = getReader();
			String input = prompt(br, false,
					nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR75")); // "please input a valid database definition file path or enter - to exit:"
			if (input.equalsIgnoreCase("-")) {
				return null;
			}


			file = new File(input);
		}

		String dbfile = file.getAbsolutePath();

		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR38"));

		BufferedReader br = getReader();

		if (MetadataUtils.isDbDesignFile(dbfile)) {
			metaGen = new DbDesignGeneratorImpl(dbfile, getWasHome(br));
			final DbDesignSpecs dbSpecs = (DbDesignSpecs)metaGen.getSpecs();
			checkPrintStatus(dbSpecs, dbSpecs.getDbDesignName());
			editDbDesign(br, dbSpecs);
		}
		else if (MetadataUtils.isPropertiesFile(dbfile) || MetadataUtils.isSpecsFile(dbfile)) {
			metaGen  = new MetadataGeneratorImpl(dbfile);
			final MetadataSpecs dbSpecs = (MetadataSpecs)metaGen.getSpecs();
			checkPrintStatus(dbSpecs, dbSpecs.getComponentName()); 
			// A null component means initFromInputs takes the name from the spec. Passing true
			// makes it prompt for the DDL output directory.
			initFromInputs(metaGen, br, null, true);
		}
		else {
			metaGen = editDbXml(dbfile);
			if (metaGen == null) {
				return null;
			}
		}

		if (saveEditedDesign(metaGen, file, br)) {
			return null;
		}
		return metaGen;
	}

	/**
	 * Repeats the question until the answer equals the localized "yes" or "no". "yes" overwrites
	 * the opened file in its own directory and picks the formatter from its name. "no" asks for a
	 * new location through setOutput. Backing out there returns the value of back without writing
	 * anything; otherwise the file is written and next is returned.
	 */
	private static boolean saveEditedDesign(MetadataFileGenerator metaGen,
			File file, BufferedReader br) throws MetadataException {
		// save it
		outStream.print(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR39") + " '" +
				file.getAbsolutePath() + "'? (y/n) :");

		String save = null;
		while (true) {
			save = CmdLineUtils.readInput(br, false, outStream, helpStr);
			if (save.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO")) ||
					save.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES")) ) {
				break;
			}

			outStream.print(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR40"));
		}

		if (save.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO"))) {
			if (setOutput(br, metaGen)) {
				return back;
			}
		}
		else {
			if (metaGen instanceof MetadataGeneratorImpl) {
				((MetadataGeneratorImpl)metaGen).setFormatter(file.getName());
			}
			metaGen.setOutputFileDir(file.getParent(), true);
			metaGen.setOutputFileName(file.getName());
		}
		metaGen.generate();

		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR24") + metaGen.getOutputFileDir() + File.separator +
				metaGen.getOutputFileName());
		return next;
	}

	/**
	 * Validates both sections first and prints their error counts. An EmptyMetadataException from
	 * the runtime section sets isDbRuntimeEmpty instead of failing. The user then chooses which
	 * section or sections to edit; a null choice returns null.
	 */
	public static MetadataFileGenerator editDbXml(String fileName)
			throws MetadataException {

		File file = new File(fileName);
		if (!file.exists() 
				|| file.isDirectory()) {
			throw new MetadataUsageException(
					msgTranslator
					.getLocalizedString(
							new Object[]{fileName},
							"BPMDB.DBDESIGN.EXCEPTIONSTR6"),
							111);
		}

		String metafile = file.getAbsolutePath();

		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR38"));

		List<DbError> errs = MetadataUtils.validateDbConfig(metafile);

		printInfo("" + errs.size() + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR42"));
		printAll(errs);

		boolean isDbRuntimeEmpty = false;
		try {
			errs = MetadataUtils.validateDbRuntime(metafile);
			printInfo("" + errs.size() + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR43"));
			printAll(errs);
		}
		catch (EmptyMetadataException e) {
			isDbRuntimeEmpty = true;
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR44"));
		}

		// edit error sections
		outStream.println();
		BufferedReader br = getReader();

		Collection<String> editModes = new LinkedList<String>();
		editModes.add("db config (databaseObjects) section only");
		editModes.add("db runtime (appServerResources) section only");
		editModes.add("both sections");
		String mode = (String) CmdLineUtils.enterSelectionFor("edit option", null, 
				editModes, "both section", br, outStream);
		if (mode == null) {
			return null;
		}

		MetadataSpecs specsFromMeta = MetadataSpecsFactory.INSTANCE.create(metafile);

		// set DbTypeKey to memory database config
		Set<DbTypeKey> dbTypeKeys = specsFromMeta.getSupportedDbTypes();
		// Editing needs exactly one supported database type. For example, a file declaring two
		// types is rejected with a message carrying the count 2.
		if(dbTypeKeys.size() != 1){
			throw new MetadataException(nonMsgTranslator.getLocalizedString(new Object[]{dbTypeKeys.size()}, "BPMDB.DBDESIGN.INFOSTR48"));
		}

		DbTypeKey key = dbTypeKeys.iterator().next();
		specsFromMeta.setDbTypeKey(key);
		
		final String compName = specsFromMeta.getComponentName();
		// promote for DDL script output directory
		String defaultDdlDir = specsFromMeta.getDDLOutputDir();
		// As elsewhere, an empty answer leaves the DDL directory unchanged.
		String input = MetadataUtils.promoteInputDdlOutDir(br, compName, defaultDdlDir, nonMsgTranslator, outStream);
		if(input.length() != 0 ) {
			MetadataUtils.setDDLOutDirbyInput(input, specsFromMeta);
		}

		MetadataFileGenerator metaGen;
		// The mode is matched by the prefixes of the three fixed menu strings. Anything that is
		// neither "db config" nor "db runtime" falls through to editing both sections.
		if (mode.startsWith("db config")) {
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR49"));
			metaGen = new MetadataGeneratorImpl(specsFromMeta);
			inputDbConfigSection(br, metaGen);

		}
		else if (mode.startsWith("db runtime")) {
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR50"));

			// For runtime edits the generator comes from createMetaGenFrom, which also receives
			// whether the runtime section was empty.
			metaGen = createMetaGenFrom(isDbRuntimeEmpty, br, 	specsFromMeta, key);
			inputDbRuntimeSection(br, metaGen);
		}
		else {
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR51"));

			metaGen = createMetaGenFrom(isDbRuntimeEmpty, br, 	specsFromMeta, key);
			inputDbConfigSection(br, metaGen);
			inputDbRuntimeSection(br, metaGen);
		}


		checkPrintStatus(metaGen.getSpecs(), specsFromMeta.getComponentName() ); 

		return metaGen;

	}

	/**
	 * A directory is treated as a folder of generated scripts and checked with the default
	 * delimiter and comment markers. A DBddlException from that check is wrapped in a
	 * MetadataException. A missing path raises a usage error. A design file is loaded and its
	 * status printed. Any other file is checked as metadata, config section first and then
	 * runtime.
	 */
	public static void runValidationMode(String[] args) throws MetadataException {
		if (args.length < 2) {
			throw new MetadataUsageException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR7"),
					111);
		}

		File file = new File(args[1]);
		if (file.isDirectory()) { // db scripts output directory, as the help says
			try {
				List<String> results = DbGeneratorUtils.validateDDL(file.getAbsolutePath(), Constants.DELIMITER_DEFAULT, Constants.COMMENT_INDICATORS);
				printWarning(results.size() + " " + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR23"));
				for (String str : results) {
					outStream.println(str);
				}
			} catch (DBddlException e) {
				throw new MetadataException(e);
			}
			return;
		}
		if (!file.exists()) {
			throw new MetadataUsageException(msgTranslator
					.getLocalizedString(
							new Object[]{args[1]},
							"BPMDB.DBDESIGN.EXCEPTIONSTR6"),
							111);
		}
		if (MetadataUtils.isDbDesignFile(args[1])) { // db design file, as the help says
			DbDesignSpecs designSpecs = DbDesignSpecsFactory.INSTANCE.create(args[1],
					getWasHome(getReader()));
			checkPrintStatus(designSpecs, designSpecs.getDbDesignName());
			return;
		}

		List<DbError> errs = MetadataUtils.validateDbConfig(args[1]);
		printInfo(nonMsgTranslator.getLocalizedString(new Object[]{errs.size()}, "BPMDB.DBDESIGN.INFOSTR52") );
		printAll(errs);

		try {
			errs = MetadataUtils.validateDbRuntime(args[1]);
			printInfo(nonMsgTranslator.getLocalizedString(new Object[]{errs.size()}, "BPMDB.DBDESIGN.INFOSTR53") );
			printAll(errs);
		}
		catch (EmptyMetadataException e) {
			// errs still holds the config-section list here, because the runtime assignment was
			// never reached. The number shown is therefore the config error count.
			printInfo(nonMsgTranslator.getLocalizedString(new Object[]{errs.size()}, "BPMDB.DBDESIGN.INFOSTR54") );
		}
	}
	

	/**
	 * Repeats until it returns. An input that is not a regular file is taken as the WAS home: it
	 * is cached, published as WAS_HOME, and the user picks one of its design patterns. A regular
	 * file is opened directly as a design. Any exception, including finding no patterns, prints
	 * the generic message and asks again. A null pattern choice returns null.
	 */
	private static MetadataFileGenerator createGenerator(
			BufferedReader br) {

		while (true) {

			String input = CmdLineUtils.getWasHomeOrSpecsFile(br, outStream);

			try {
				MetadataFileGenerator generator; 

				if (!(new File(input).isFile())) { // not a file: the input is the WAS home, choose a database pattern
					wasHome = input;
					System.setProperty("WAS_HOME", wasHome);
					Set<String> designs = DbDesignSpecsFactory
							.INSTANCE
							.getAllDesigns(wasHome);
					if (designs == null ||
							designs.size() == 0) {
						throw new MetadataException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR8") + " " + 
								Constants.BPM_DB_DESIGN_LOCATION);
					}

					String option = (String) CmdLineUtils.enterSelectionFor("database pattern", null,
							designs, null, br, outStream);

					if (option == null) {
						return null;
					}

					generator = new DbDesignGeneratorImpl(option, wasHome);
				}
				else {
				    // design file
					generator = new DbDesignGeneratorImpl(input, getWasHome(br));
				}

				return generator;
			}
			catch (Exception e) {
				outStream.println(msgTranslator
						.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR3"));

			}
		}
	}

	/**
	 * Steps through an optional DDL-directory prompt, the database type, the config section, then
	 * the provider and runtime section, which "s" lets the user skip. The current type or provider
	 * is offered as the default only if it is in the supported set. Returns true as soon as any
	 * step is backed out, or false when finished. The generator must hold a MetadataSpecs.
	 */
	protected static boolean initFromInputs(MetadataFileGenerator generator, 
			BufferedReader br, DbCompMetadataSpecs compSpecs,
			boolean isPromotOutDir) throws MetaDataKeyException, MetadataException {
		String input = null;
        // editMode for MetadataSpecs mode
		MetadataSpecs specs = (MetadataSpecs)generator.getSpecs();
		if (isPromotOutDir) {
			// promote for DDL script output directory
			final String compName = compSpecs != null ? compSpecs.getDbInstanceName() : specs.getComponentName();
			String defaultDdlDir = specs.getDDLOutputDir();
			input = MetadataUtils.promoteInputDdlOutDir(br, compName, defaultDdlDir, nonMsgTranslator, outStream);
			if(input.length() != 0 ) {
				MetadataUtils.setDDLOutDirbyInput(input,specs);
			}
		}

		//
		// configuring database type
		//
		DbTypeKey defaultKey = specs.getDbTypeKey();
		Set<DbTypeKey> supportedKeys = specs.getSupportedDbTypes();
		if (!supportedKeys.contains(defaultKey)) {
			defaultKey = null;
		}

		DbTypeKey key = (DbTypeKey) CmdLineUtils.enterSelectionFor("database type", null,
				supportedKeys, defaultKey, br, outStream);
		if (key == null) {
			return true;
		}
		specs.setDbTypeKey(key);
		// For design components, the component's defaults are pushed into the config section as
		// soon as the type is chosen and before it is edited. The runtime defaults follow the same
		// pattern after the provider is chosen.
		if (compSpecs != null) {
			compSpecs.updateDefaults2DbConfig();
		}
		//
		// configuration db configs
		//
		boolean goBack = inputDbConfigSection(br, generator);
		if (goBack) {
			return true;
		}

		//
		// config database provider or server or dataSource
		//
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR55"));
		outStream.print("\n"+ nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR56")); // skip or not. Input s to skip, other keys for no.
		input = CmdLineUtils.readInput(br, true, outStream, helpStr);
		// Only "s", in either case, skips the provider and runtime setup. Any other answer goes on
		// to it.
		if (input.equalsIgnoreCase("s")) { // skip "datasource" configuration, stop editing db now
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR57"));
		} 
		else {
			// let's deal with database resource section
			DbProviderKey defaultProviderKey = specs.getDbProviderKey();
			Set<DbProviderKey> supportedProviderKeys = specs.getSupportedDbProviders();
			if (!supportedProviderKeys.contains(defaultProviderKey)) {
				defaultProviderKey = null;
			}
			DbProviderKey providerKey = (DbProviderKey) CmdLineUtils.enterSelectionFor("database provider", null, 
					supportedProviderKeys, defaultProviderKey, br, outStream);
			if (providerKey == null) {
				return true;
			}

			specs.setDbProviderKey(providerKey);
			if (compSpecs != null) {
				compSpecs.updateDefaults2DbRuntime();
			}

			goBack = inputDbRuntimeSection(br, generator);
			if (goBack) {
				return true;
			}
		}
		return false;
	}

	public static PrintStream getOutStream() {
		return outStream;
	}

	public static void setOutStream(PrintStream outStream) {
		CmdLineDbDesignGenerator.outStream = outStream;
	}

	public static InputStream getInStream() {
		return inStream;
	}

	public static void setInStream(InputStream inStream) {
		CmdLineDbMetadataGenerator.setInStream(inStream);
	}	

	private static void printHelp() {
		outStream.println(helpStr);
	}

	/**
	 * Returns the same list that main prints, not a copy, so callers see later additions and can
	 * change what is printed.
	 */
	public static List<DbError> getWarnings() {
		return warnings;
	}	


}
