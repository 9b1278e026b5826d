/*
 * Deprecated command-line front end for DDLGenerator. main picks a mode from the first argument
 * (interactive, batch, validation or help) and runs the matching flow. All output goes to the
 * static outStream shared by every method. Interactive and batch runs may first launch
 * CmdLineDbMetadataGenerator to produce a metadata file and then generate and validate scripts
 * from it. Usage errors print the message followed by the help text; other errors print only the
 * message.
 */
package com.ibm.bpm.db.config.ddl.generators.tools;

import com.ibm.bpm.db.config.ddl.generators.DDLGenerator;
import com.ibm.bpm.db.config.exceptions.DBddlException;
import com.ibm.bpm.db.config.exceptions.DBddlUsageException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.generators.MetadataFileGenerator;
import com.ibm.bpm.db.config.metadata.generators.tools.CmdLineDbMetadataGenerator;
import com.ibm.bpm.db.config.utilities.CmdLineUtils;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.List;

/**
 * Tool for generating DDL based on the input metadata file
 */
@Deprecated
public class CmdLineDDLGenerator {
	
	// run modes
	public static final int interactive = 0;
	/**
	 * Mode codes returned by getMode and switched on in main; notSupported falls to the default
	 * case.
	 */
	public static final int batch = 1;
	public static final int validation = 2;
	public static final int help = 9;
	public static final int notSupported = -1;
	
	// streams
	private static PrintStream outStream = System.out;
	private static InputStream inStream = System.in;

	/**
	 * Also passed to CmdLineUtils.readInput as the help text for the interactive prompts.
	 */
	public static final String helpStr = 
	    "\nusage: DbDdlGenerator [option] [file]\n\n" +
	    "   Generate ddl scripts for a given component based on its metadata inputs." +
	    " Without option, the command will be running interactively." +
	    " With umbrella option, it can generate the db config section of metadata file" +
	    " and ddl scripts all together.\n\n" +
	    "-? , -help\n" +
	    "   display help info.\n\n" +
	    "-v output_directory\n" +
	    "   validate if the generated scripts in the output_directory are correct." +
	    " E.g. the template ddl generator will check if all variables are replaced properly" +
	    " in the generated scripts.\n\n" +
	    "metadata_file|properties_file [-d output_directory] [metadata_file2|properties_file2] [-d output_directory2] ... [metadata_fileN|properties_fileN] [-d output_directoryN]\n" +
	    "   run in batch mode to generate the ddl scripts from the databaseObject section" +
	    " of input file. The generated" +
	    " ddl scripts will be put in the corresponding output_directory" +
	    " or the default location if output_directory is not specified.\n" +
	    "   ";

	public static void main(String[] args) {
		try {
			int mode = getMode(args);
			switch (mode) {
			case interactive:
				runInteractiveMode(null);
				break;
			case batch:
				runBatchMode(args);
				break;
			case validation:
				runValidationMode(args);
				break;
			case help:
				printHelp();
				break;
			default:
				// Every usage error in this class carries the code 111.
				throw new DBddlUsageException("Usage error! argument not supported.", 111);
			}
		} catch (DBddlUsageException ue) {
			outStream.println("[ERROR] " + ue.getMessage());
			outStream.println("[info] exiting now due to the error.");
			printHelp();
		}  catch (Exception e) {
			outStream.println("[ERROR] " + e.getMessage());
			outStream.println("[info] exiting now due to the error.");
		}
	}

	
	/**
	 * Only args[0] is inspected. Examples: no args or a blank first arg gives interactive; "-HELP"
	 * gives help (but "?" must match exactly); "-f" or "a.xml" gives batch; "-x" gives
	 * notSupported.
	 */
	private static int getMode(String[] args) {
		int mode = interactive;
		if (args.length == 0 || args[0] == null || args[0].trim().length() == 0) {
			mode = interactive;
		} else if (args[0].equals("?") 
			       || args[0].equalsIgnoreCase("-?")
			       || args[0].equalsIgnoreCase("help")
			       || args[0].equalsIgnoreCase("-help")) {
			mode = help;
		} else if (args[0].equalsIgnoreCase("-f")) {
			mode = batch;
		} else if (args[0].equalsIgnoreCase("-v")) {
			mode = validation;
		} else {
			if (args[0].startsWith("-")) {
				mode = notSupported;
			} else {
				mode = batch;
			}
		}
		return mode;
	}

	public static void runBatchMode(String[] args) throws Exception {
		if (args.length == 0) {
			// main never reaches this branch, because empty args select interactive mode; direct
			// callers get the metadata generator followed by an interactive run on the file it
			// wrote.
			MetadataFileGenerator mgen = CmdLineDbMetadataGenerator.
					                     runInteractiveMode();
			String outputFile = mgen.getOutputFileDir() + File.separator
			                    + mgen.getOutputFileName();
			runInteractiveMode(outputFile);
		} else {
			outStream.println("\n[info] running DbDdlGenerator in batch mode ...");
			// skip the -f option: the files follow it
			for (int i = args[0].equalsIgnoreCase("-f") ? 1 : 0; i < args.length; i++) {
				String inputFile = args[i];
				String outputDir = null;
				if (args.length > i+1 
					&& args[i+1] != null 
					&& args[i+1].trim().length() != 0
					&& args[i+1].equalsIgnoreCase("-d")) {
					if (args.length > i+2 
						&& args[i+2] != null 
						&& args[i+2].trim().length() != 0) {
						outputDir = args[i+2];
						i = i + 2;
					} else {
						// Files handled earlier in the loop have already been generated by the
						// time this is thrown.
						throw new DBddlUsageException("Usage error: Expect user specified output directory.", 111);
					}
				} 
				// Each file gets its own generator; an exception stops the remaining files.
				DDLGenerator ddlgen = new DDLGenerator(inputFile, outputDir);
				generate(ddlgen);
			}
		}
	}

	public static void runInteractiveMode(String iFile) throws Exception {
		outStream.println("\n[info] running DbDdlGenerator in interactive mode ...");
		String prompt;
		outStream.println("\n[info] Enter 'q' to quit, or '?' for help at any time.");
		outStream.println("[info] To accept the given default values, simply press Enter key.");
		// the same reader as the metadata generator that may run from here
		BufferedReader br = CmdLineDbMetadataGenerator.getReader();
		String input;
		String inputFile = iFile;
		if (inputFile == null) {
			while (true) {
				prompt = "\nPlease enter the db metadata / properties file, or just press Enter to start from scratch : ";
				outStream.print(prompt);
				inputFile = CmdLineUtils.readInput(br, true, outStream, helpStr);
				// An empty answer starts the metadata generator, and the path of the file it wrote
				// is then checked like a typed one.
				if (inputFile.length() == 0) {
					// start to generate the metadata file
					MetadataFileGenerator mgen = CmdLineDbMetadataGenerator.
							runInteractiveMode();
					inputFile = mgen.getOutputFileDir() + File.separator
							+ mgen.getOutputFileName();
				}
				File f = new File(inputFile);
				if (f.exists()) {
					break;
				} else {
					outStream.println("[error] The specified file " + inputFile +
							" is NOT found. Please try again.");
				}
			}
		}
		// The generator is built before the prompt so that the default shown is the provider's
		// default output directory.
		DDLGenerator ddlgen = new DDLGenerator(inputFile);
		outStream.print("\nPlease enter the output directory for the db scripts [default="
				         + ddlgen.getOutputDir() + "] :");
		input = CmdLineUtils.readInput(br, true, outStream, helpStr);
		if (input != null && input.length() != 0) {
			// The one-argument setOutputDir creates the directory if it is missing.
			ddlgen.setOutputDir(input);
		}
		generate(ddlgen);
	}

	public static void runValidationMode(String[] args) throws DBddlException {
		outStream.println("\n[info] running DbDdlGenerator in validation mode ...");
		// args[1] is the directory to check; any further arguments are ignored.
		if (args.length < 2) {
			throw new DBddlUsageException("Required argument is not specified. Check usage help.", 111);
		} else {
			validateDDL(args[1]);
		}
	}

	public static void validateDDL(String dir) throws DBddlUsageException, DBddlException {
		File f = new File(dir);
		if (!f.exists() || !f.isDirectory()) {
			throw new DBddlUsageException("The specified output_directory "
			               + dir + " is NOT found or is NOT a directory.", 111);
		}
		// Unlike generate, this path uses no metadata or provider; it checks the directory through
		// DbGeneratorUtils.
		List<String> results = DbGeneratorUtils.validateDDL(f.getAbsolutePath(), "@", Constants.COMMENT_INDICATORS);
		if (results.size() > 0) {
			outStream.println("\n[WARNING] " + results.size() +
					 " potential problems are found in the scripts. They are ");
			printAll(results);
		} else {
			outStream.println("[info] congratulations. The scritps look good.");
		}
	}

	private static void generate(DDLGenerator ddlgen) throws DBddlException {
		ddlgen.generateDDL();
		outStream.println("\n[info] The script(s) have been generated in " 
				          + ddlgen.getOutputDir());
		// Validates the directory just written; a null result is treated the same as no problems.
		List<String> results = ddlgen.validateDDL(ddlgen.getOutputDir());
		if (results != null && results.size() > 0) {
			outStream.println("\n[WARNING] " + results.size() +
					 " potential problems are found in the scripts. They are ");
			printAll(results);
		}
	}

	public static PrintStream getOutStream() {
		return outStream;
	}


	public static void setOutStream(PrintStream outStream) {
		CmdLineDDLGenerator.outStream = outStream;
	}


	public static InputStream getInStream() {
		return inStream;
	}

	/**
	 * @param inStream the inStream to set
	 */
	public static void setInStream(InputStream inStream) {
		CmdLineDDLGenerator.inStream = inStream;
		// Forwarding keeps both command-line tools reading from the same input.
		CmdLineDbMetadataGenerator.setInStream(inStream);
	}


	public static void printHelp() {
		outStream.println(helpStr); 
	}
	
	public static void printAll(Collection<String> strings) {
		for (String str : strings) {
			outStream.println(str);
		}
	}
	
}
