/*
 * Builds database metadata files from a component's metadata specs through a console dialog or in
 * batch. main picks a mode from the first argument, runs it, then prints any collected warnings
 * and errors. Interactive mode chains createGenerator, initFromInputs, setOutput and generate in
 * that order. Edit mode validates an existing file, re-prompts one or both sections and writes the
 * result. All console traffic goes through the static outStream and one shared BufferedReader over
 * inStream, and every prompt step returns back or next so that callers can stop before anything is
 * written.
 */
package com.ibm.bpm.db.config.metadata.generators.tools;

import com.ibm.bpm.db.config.exceptions.EmptyMetadataException;
import com.ibm.bpm.db.config.exceptions.MetaDataKeyException;
import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.exceptions.MetadataUsageException;
import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.DbProviderKey;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.bpm.db.config.metadata.generators.MetadataFileGenerator;
import com.ibm.bpm.db.config.metadata.generators.impl.MetadataGeneratorImpl;
import com.ibm.bpm.db.config.metadata.helpers.NLSHelper;
import com.ibm.bpm.db.config.metadata.impl.DbType;
import com.ibm.bpm.db.config.utilities.CmdLineUtils;
import com.ibm.bpm.db.config.utilities.MetadataUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Every member is static, so the streams, the shared reader and the warning and error lists form
 * one set per loaded class, shared by all callers.
 */
public class CmdLineDbMetadataGenerator 
{
	/**
	 * msgTranslator resolves the EXCEPTIONSTR keys used for error messages, and nonMsgTranslator
	 * resolves the prompt and INFOSTR texts.
	 */
	private static NLSHelper msgTranslator = NLSHelper.BPM_DB_MSG;
	private static NLSHelper nonMsgTranslator = NLSHelper.BPM_DB_NONMSG;
	/**
	 * Mode codes returned by getMode and switched on in main; notSupported has no case there, so
	 * it reaches the default branch and raises a usage error.
	 */
	public static final int interactive = 0;
	public static final int batch = 1;
	public static final int edit = 2;
	public static final int validation = 3;
	public static final int help = 9;
	public static final int notSupported = -1;



	/**
	 * main prints these lists after a mode ends normally, and only when they are non-empty;
	 * getWarnings hands out the live list, not a copy.
	 */
	protected static List<DbError> warnings = new LinkedList<DbError>();
	protected static List<DbError> errors = new LinkedList<DbError>();
	
	/**
	 * Return values of the prompt steps: true means the user asked to go back, and callers then
	 * return null or stop without generating.
	 */
	public static final boolean back = true;
	public static final boolean next = false;
	/**
	 * Typed at an output prompt, this means go back; inputproperties tests the same literal
	 * itself.
	 */
	public static final String backup = "-";
	
	/**
	 * Both streams can be replaced through the setters so that the dialog can be driven by input
	 * other than the console.
	 */
	protected static PrintStream outStream = System.out;
    protected static InputStream inStream = System.in;

	/**
	 * Printed for help mode and after usage errors, and passed to readInput as the help text for
	 * most prompts.
	 */
	public static final String helpStr = "\nusage: DbMetadataGenerator [option] [file]\n\n" +
		"   Generate db metadata for a given component based on its metadata specs. Without option, the command will be running interactively.\n\n" +
		"-? , -help\n" +
		"   display help info.\n\n" +
		"-e metadata_file|properties_file\n" +
		"   edit the specified metadata or properties file (e.g. Component_metadata.xml).\n\n" +
		"-v metadata_file|properties_file\n" +
		"   validate the specified metadata or properties file (e.g. Component_metadata.xml). A metadata file is valid if all required properties are set. In case of invalid metadata, display the required properties whose values have not yet been set.\n\n" +
		"properties_file [properties_file2] ... [properties_fileN]\n" +
		"   run in batch mode. Load metadata values from the specified properties file(s) and generate metadata accordingly. A sample properties file is provided in <WPS>/dbUtils/samples/DbMetatdataInputSample.properties.\n   ";
	
	/**
	 * main never rethrows: every failure is printed with an [ERROR] prefix, and usage errors also
	 * print the help text.
	 */
	public static void main(String[] args) 
	{
		try
		{
			// For example, no arguments gives interactive, "-v x.xml" gives validation and "-q"
			// gives notSupported.
			int mode = getMode(args);
			
			switch(mode)
			{
				case interactive:
					printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR58"));
					printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR2"));printInfo2(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR3"));
					runInteractiveMode();
					break;
				case batch:
					printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR59"));
					runBatchMode(args);
					break;
				case edit:
					printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR60"));
					runEditMode(args);
					break;
				case validation:
					printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR61"));
					runValidationMode(args);
					break;
				case help:
					printHelp();
					break;
				default:
				{
					throw new MetadataUsageException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR2"), 111);
				}
			}
			
			// These lists are reported only when the mode returns normally; an exception skips
			// both blocks.
			if(warnings.size()!=0)
			{
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR7"));
				printAll(warnings);
			}
	
			if(errors.size()!=0)
			{
				printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR8"));
				printAll(errors);
			}
		}
		catch(MetadataUsageException ue)
		{
			// Usage errors also show the help text, because their cause is a bad command line.
			outStream.println("[ERROR] " + ue.getMessage());
			printInfo(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR3"));
			printHelp();
		}
		catch(Exception e)
		{
			// Any other failure gets only the message and the generic follow-up line, without
			// help.
			outStream.println("[ERROR] " + e.getMessage());
			printInfo(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR3"));
		}
	}
	
	/**
	 * Checks run in order: a missing or blank first argument means interactive; "?" (exact) or
	 * "-?", "help", "-help" (any case) mean help; anything else not starting with "-" means batch;
	 * "-e" and "-v" (any case) mean edit and validation. Because help is tested first, "help"
	 * never runs as a batch file name.
	 */
	private static int getMode(String[] args)
	{
		if(args.length==0||(args[0]==null)||(args[0].trim().length()==0))
			return interactive;
		
		if( (args[0].equals("?"))||(args[0].equalsIgnoreCase("-?"))||(args[0].equalsIgnoreCase("help"))||(args[0].equalsIgnoreCase("-help")) )
			return help;
		else if(!args[0].startsWith("-"))
			return batch;
		else if(args[0].equalsIgnoreCase("-e"))
			return edit;
		else if(args[0].equalsIgnoreCase("-v"))
			return validation;
		else
			return notSupported;
        
	}
	
	/**
	 * This is the api used by the command line
	 * @param args - array of property file names, one per argument
	 * @return the generator of the last file
	 * @throws MetadataException
	 */
	public static MetadataFileGenerator runBatchMode(String[] args) throws MetadataException
	{
		// In batch mode args[0] is already a properties file, since it does not start with "-", so
		// every argument is processed.
		if(args.length < 1)
			throw new MetadataUsageException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR7"), 111);
		
        MetadataFileGenerator generator = null;
        
        // Files are handled in argument order. The first missing file or directory aborts the run,
        // and files before it have already been generated.
        for(int i = 0; i < args.length; i++)
        {
            File file = new File(args[i]);
            
            if(!file.exists() || file.isDirectory())
            {
                throw new MetadataUsageException(msgTranslator.getLocalizedString(new Object[]{args[i]}, "BPMDB.DBDESIGN.EXCEPTIONSTR4"), 111);
            }
            else
            {
        		try
				{
	        		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR62") + args[i]);        			
	        		// A fresh generator per file; for {"a.properties","b.properties"} two files
	        		// are written and the generator for b is returned.
	        		generator =  new MetadataGeneratorImpl(args[i]);
	        		generate(generator);
				}
				catch(MetadataException e)
				{
					// The MetadataException is rethrown as a usage exception, so main also prints
					// the help text.
					throw new MetadataUsageException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR9") + e, 111);
				}
            }
        }       

        //returns the last generator
        return generator;
	}
		
	/**
	 * This is the api used by the command line
	 * @return the generator, or null if the user went back
	 * @throws Exception
	 */
	public static MetadataFileGenerator runInteractiveMode() throws Exception
	{
		// The shared reader is used so that later prompts see input that has not yet been read.
		BufferedReader br = getReader();
		
		MetadataFileGenerator generator = createGenerator(br);
		// createGenerator returns null only when the user backs out of the component choice.
		if(generator == null)
			return null;
			
		return generate(generator, br);
	}

	/**
	 * Runs the two prompt stages in order. If either returns back, null is returned and nothing is
	 * written; generate is reached only after both accept.
	 */
	public static MetadataFileGenerator generate(MetadataFileGenerator generator, BufferedReader br) throws MetaDataKeyException, MetadataException 
	{
		boolean back = initFromInputs(generator, br);
		if(back)
			return null;
		
		back = setOutput(br, generator);
		if(back)
			return null;
		
		generate(generator);
		
		return generator;
	}
	
	/**
	 * This is the api used by the command line
	 * @param args - the second argument is the metadata file name
	 * @throws MetadataException
	 */
	public static void runEditMode(String[] args) throws MetadataException
	{
		// args[0] is "-e", so the file name is the second argument.
		if(args.length < 2)
			throw new MetadataUsageException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR7"), 111);
		
		File file = new File(args[1]);		
		if(!file.exists() || file.isDirectory())
        {
            throw new MetadataUsageException(msgTranslator.getLocalizedString(new Object[]{args[1]}, "BPMDB.DBDESIGN.EXCEPTIONSTR6"), 111);
        }
		
		String metafile = file.getAbsolutePath();
		
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR41"));
		
		// Both sections are validated and reported before editing, so the user sees what is
		// missing.
		List<DbError> errs = MetadataUtils.validateDbConfig(metafile);
		printInfo("" + errs.size() + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR42"));
		printAll(errs);
		
		boolean isDbRuntimeEmpty = false;
		try
		{
			errs = MetadataUtils.validateDbRuntime(metafile);
			printInfo("" + errs.size() + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR43"));
			printAll(errs);				
		}
		catch(EmptyMetadataException e)
		{
			// An empty runtime section is not an error here: the flag later makes
			// createMetaGenFrom load fresh specs for that section.
			isDbRuntimeEmpty = true;
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR44"));
		}
		
		outStream.println();
		
        BufferedReader br = getReader();
        Collection<String> editModes = new LinkedList<String>();
        editModes.add("db config (databaseObjects) section only");
        editModes.add("db runtime (appServerResources) section only");
        editModes.add("both sections");

        // The answer is matched by prefix below, and the last entry is the default.
        String mode = (String)CmdLineUtils.enterSelectionFor("edit option", null, editModes, "both sections", br, outStream);
        
        //initialize the specs from metadata
        MetadataSpecs specsFromMeta = MetadataSpecsFactory.INSTANCE.create(metafile);
        Set<DbTypeKey> dbTypeKeys = specsFromMeta.getSupportedDbTypes();
        // a properties file sets its db type key; a metadata file holds one dbType
        DbTypeKey key = specsFromMeta.getDbTypeKey();
        // With no stored key the specs must offer exactly one database type: two supported types
        // and no key throws with the count 2.
        if(key==null && dbTypeKeys.size()!=1)
        	throw new MetadataException(nonMsgTranslator.getLocalizedString(new Object[]{Integer.valueOf(dbTypeKeys.size())}, "BPMDB.DBDESIGN.INFOSTR48"));
        
        if(key==null)
        	key = dbTypeKeys.iterator().next();
        specsFromMeta.setDbTypeKey(key);
        
        //ask for ddl output dir
        String compName = specsFromMeta.getComponentName();
        String defaultDdlDir = specsFromMeta.getDDLOutputDir();
        
        // An empty answer keeps the DDL output directory from the specs.
        String input = MetadataUtils.promoteInputDdlOutDir(br, compName, defaultDdlDir, nonMsgTranslator, outStream);
        if(input.length()!=0)
        {
        	MetadataUtils.setDDLOutDirbyInput(input, specsFromMeta);
        }
        
        //create meta generator and input the properties
        MetadataFileGenerator metaGen; 
        // Editing only the config section reuses the specs read from the file; the other two
        // options may merge in new specs when the runtime section was empty.
        if(mode.startsWith("db config"))
        {
        	printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR49"));
        	metaGen = new MetadataGeneratorImpl(specsFromMeta);
        	inputDbConfigSection(br, metaGen);
        }
        else if(mode.startsWith("db runtime"))
        {
        	printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR50"));
        	metaGen = createMetaGenFrom(isDbRuntimeEmpty, br, specsFromMeta, key);
        	
        	inputDbRuntimeSection(br, metaGen);
        }
        else
        {
        	printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR51"));
        	metaGen = createMetaGenFrom(isDbRuntimeEmpty, br, specsFromMeta, key);
        	
        	inputDbConfigSection(br, metaGen);
        	//then the dbruntime section
        	inputDbRuntimeSection(br, metaGen);            		
        }

		// Asks whether to overwrite the edited file in place.
		outStream.print(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR39") + " '" + metafile + "'? (y/n) :");

		//ask until a yes or no answer is given
		String save = null;
    	// Only the localized yes or no, in any case, ends the loop; any other answer prints a hint
    	// and asks again.
    	while(true)
		{
			save = CmdLineUtils.readInput(br, false, outStream, CmdLineDbMetadataGenerator.helpStr);
			if(save.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO")) || save.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES")))
			{
				break;
			}
			
			outStream.print(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR64"));
		}
		
		// No means asking for a new location through setOutput, and backing out there returns
		// without writing. Yes reuses the original file's directory and name, with the formatter
		// chosen from that file name.
		if(save.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.NO")))
		{
			if(setOutput(br, metaGen))
				return;
		}
		else
		{
			((MetadataGeneratorImpl)metaGen).setFormatter(file.getName());
			metaGen.setOutputFileDir(file.getParent(), true);
			metaGen.setOutputFileName(file.getName());
		}
				
		generate(metaGen);
	
	}
	
	/**
	 * This is the api used by the command line
	 * @param args
	 * @throws MetadataException
	 */
	public static void runValidationMode(String[] args) throws MetadataException
	{
		// Same argument and file checks as edit mode, but only the validation results are printed
		// and nothing is written.
		if(args.length < 2)
			throw new MetadataUsageException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR7"), 111);
		
		File file = new File(args[1]);		
		if(!file.exists() || file.isDirectory())
        {
            throw new MetadataUsageException(msgTranslator.getLocalizedString(new Object[]{args[1]}, "BPMDB.DBDESIGN.EXCEPTIONSTR6"), 111);
        }
		
		List<DbError> errs = MetadataUtils.validateDbConfig(args[1]);
		printInfo(nonMsgTranslator.getLocalizedString(new Object[]{Integer.valueOf(errs.size())}, "BPMDB.DBDESIGN.INFOSTR52"));
		printAll(errs);
		
		try
		{
			errs = MetadataUtils.validateDbRuntime(args[1]);
			printInfo(nonMsgTranslator.getLocalizedString(new Object[]{Integer.valueOf(errs.size())}, "BPMDB.DBDESIGN.INFOSTR53"));
			printAll(errs);				
		}
		catch(EmptyMetadataException e)
		{
			// errs still holds the db config list here, because the runtime validation threw
			// before the assignment.
			printInfo(nonMsgTranslator.getLocalizedString(new Object[]{Integer.valueOf(errs.size())}, "BPMDB.DBDESIGN.INFOSTR54"));
		}
	}
	
	
	/**
	 * Generates the metadata file and reports where it was written.
	 *
	 * @param generator
	 * @throws MetadataException
	 */
	private static void generate(MetadataFileGenerator generator) throws MetadataException 
	{
		generator.generate();
		
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR65") + generator.getOutputFileDir() + File.separator + generator.getOutputFileName());		
	}
	
	/**
	 * Loops until a generator is built. Any exception prints the generic line and prompts again,
	 * so only backing out of the component choice returns null.
	 */
	private static MetadataFileGenerator createGenerator(BufferedReader br) 
	{
		while(true)
		{
			MetadataFileGenerator generator = null;
			
			String input = CmdLineUtils.getWasHomeOrSpecsFile(br, outStream);
		
			try
			{
				// Input that is not a specs file is used as a location to list components from,
				// and the user picks one of them.
				if(!MetadataUtils.isSpecsFile(input))
				{
					Set<String> comps = MetadataSpecsFactory.INSTANCE.getAllComponents(input);
					// No components is raised as an exception, which the catch below turns into a
					// new prompt.
					if(comps==null || comps.size()==0)
						throw new MetadataException(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR8") + Constants.BPM_SPECS_LOCATION);
		            
					String compName = (String)CmdLineUtils.enterSelectionFor("component", null, comps, null, br, outStream);
					if(compName==null)
						return null;
			
					generator =  new MetadataGeneratorImpl(compName, input);
				}
				else
					generator = new MetadataGeneratorImpl(input);
				
				return generator;				
			} 
			catch (Exception e) {

				outStream.println(msgTranslator.getLocalizedString("BPMDB.DBDESIGN.EXCEPTIONSTR3"));
			}
		}	
	}

	/**
	 * 
	 * @param generator
	 * @return true if go back to previous screen							
	 * @throws MetaDataKeyException
	 * @throws MetadataException
	 */
	protected static boolean initFromInputs(MetadataFileGenerator generator, BufferedReader br ) throws MetaDataKeyException, MetadataException
	{
		// Order matters: DDL directory, database type, config section, then the optional runtime
		// section with its provider. Any step that returns back or a null selection ends with
		// back, leaving the specs partly updated.
		MetadataSpecs specs = (MetadataSpecs)generator.getSpecs();
		
		String compName = specs.getComponentName();
		String defaultDdlDir = specs.getDDLOutputDir();
		
		String input = MetadataUtils.promoteInputDdlOutDir(br, compName, defaultDdlDir, nonMsgTranslator, outStream);
        if(input.length()!=0)
        {
        	MetadataUtils.setDDLOutDirbyInput(input, specs);
        }
		
		DbTypeKey defaultKey = specs.getDbTypeKey();
		Set<DbTypeKey> supportedKeys = specs.getSupportedDbTypes();
		// A stored key that the specs no longer support is dropped, so the selection starts with
		// no default.
		if(!supportedKeys.contains(defaultKey))
			defaultKey = null;
		
		DbTypeKey key = (DbTypeKey)CmdLineUtils.enterSelectionFor("database type", null, supportedKeys, defaultKey, br, outStream);
		if(key==null)
			return back;
		
		specs.setDbTypeKey(key);
		
		//input dbconfig section
		boolean goBack = inputDbConfigSection(br, generator);
		if(goBack)
			return back;
		
		//then ask if need to input dbruntime section
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR55"));
		outStream.print("\n" + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR56"));

		input = CmdLineUtils.readInput(br, true, outStream, CmdLineDbMetadataGenerator.helpStr);
		
		// "s" in any case skips the runtime section; any other answer, including an empty one,
		// goes on to the provider choice.
		if(input.equalsIgnoreCase("s"))
		{
			printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR57"));
		}
		else
		{
			DbProviderKey defaultProviderKey = specs.getDbProviderKey();
			Set<DbProviderKey> supportedProviderKeys = specs.getSupportedDbProviders();
			if(!supportedProviderKeys.contains(defaultProviderKey))
				defaultProviderKey = null;
			
			DbProviderKey providerKey = (DbProviderKey)CmdLineUtils.enterSelectionFor("database provider", null, supportedProviderKeys, defaultProviderKey, br, outStream);
			if(providerKey==null)
				return back;
			
			specs.setDbProviderKey(providerKey);
		
			goBack = inputDbRuntimeSection(br, generator);
			if(goBack)
				return back;
		}		

		return next;
	}
	
	/**
	 * 
	 * @param br
	 * @param metaGen
	 * @return true if go back to previous screen
	 * @throws MetadataException
	 */
	protected static boolean inputDbConfigSection(BufferedReader br, MetadataFileGenerator metaGen) throws MetadataException 
	{	
		// The same list is used for the properties and for the references, so refs resolve only
		// within the config section.
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR66"));
		
		MetadataSpecs specs = (MetadataSpecs)metaGen.getSpecs();
		List<Property> dbProps = specs.getDatabaseSpecs();
		return inputproperties(br, dbProps, dbProps);
	}

	/**
	 * 
	 * @param br
	 * @return true if go back to previous screen
	 * @throws MetadataException
	 */
	protected static boolean inputDbRuntimeSection(BufferedReader br, MetadataFileGenerator metaGen) throws MetadataException 
	{
		printInfo(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR67"));

		MetadataSpecs specs = (MetadataSpecs)metaGen.getSpecs();
		
		// Only app server properties are prompted, but refs may point into the config properties
		// entered earlier. Config properties come first, so a name found in both lists resolves to
		// the config one.
		List<Property> dbProps = specs.getDatabaseSpecs();
		List<Property> dsProps = specs.getAppServerSpecs();
		
		List<Property> allProps = new LinkedList<Property>();
		allProps.addAll(dbProps);allProps.addAll(dsProps);
		
		return inputproperties(br, dsProps, allProps);
	}
	
	/**
	 * Reuses the file's specs unless its runtime section was empty, in which case fresh specs
	 * supply that section.
	 */
	protected static MetadataFileGenerator createMetaGenFrom(boolean isDbRuntimeEmpty, BufferedReader br, MetadataSpecs specsFromMeta, DbTypeKey key) throws MetadataException
	{
		MetadataFileGenerator metaGen;
		if(isDbRuntimeEmpty)
		{
			//load new specs for the dbruntime section
			//and reuse the db config section of the metadata
			metaGen = loadMergeSpecs(br, specsFromMeta, key);
		}
		else
			//reuse the specs from the metadata
			metaGen = new MetadataGeneratorImpl(specsFromMeta);
		
		return metaGen;
	}

	//asks for a wps directory or specs file, generates specs from it, reuses the dbconfig section and asks for the db provider
	private static MetadataFileGenerator loadMergeSpecs(BufferedReader br, MetadataSpecs specs4dbConfig, DbTypeKey key) throws MetaDataKeyException 
	{
		// Fresh specs come from the user's chosen location. Their database objects for the same
		// key are replaced by those from the metadata, so the config section is kept while the
		// runtime section starts from the new specs.
		MetadataFileGenerator metaGen = createGenerator(br);
		
		MetadataSpecs specs = (MetadataSpecs)metaGen.getSpecs();
		specs.setDbTypeKey(key);
		
		DbType dbTypeFromSpecs = specs.getProvider().getDbType(key);
		DbType dbTypeFromMeta = specs4dbConfig.getProvider().getDbType(key);
		dbTypeFromSpecs.setDatabaseObjects(dbTypeFromMeta.getDatabaseObjects());
		
		// No default provider is offered here, unlike initFromInputs.
		DbProviderKey providerKey = (DbProviderKey)CmdLineUtils.enterSelectionFor("DB provider", null, specs.getSupportedDbProviders(), null, br, outStream);
		specs.setDbProviderKey(providerKey);
		
		return metaGen;
	}
	
	/**
	 * The outer loop repeats only when setOutputFileDir rejects the directory; "-" at either
	 * prompt returns back at once.
	 */
	protected static boolean setOutput(BufferedReader br, MetadataFileGenerator generator)
	{
        String outDir = "";
        
        while(true)
		{
	        //set out file dir
	        String defaultDir = generator.getOutputFileDir();
	        // outDir is read only after a successful setOutputFileDir, which replaces it with the
	        // accepted input.
	        outDir = defaultDir;
	        if(defaultDir==null)
	        	defaultDir = System.getProperty("user.dir");
	        
	        String input = prompt(br, true, nonMsgTranslator.getLocalizedString(new Object[]{defaultDir}, "BPMDB.DBDESIGN.INFOSTR68"));
	        if(input.equalsIgnoreCase(backup))
	        	return back;
	        
	        if(input.length()==0)
	        	input = defaultDir;
	        
	        try
			{
				generator.setOutputFileDir(input, true);//may throw MetadataException for invalid input
				//if valid, record it for the existing file check
				outDir = input;
			}
			catch(MetadataException me)
			{
				outStream.println("[ERROR] " + me.getMessage());
				continue;
			}
			
			//set out file name
			String defaultFile = generator.getOutputFileName();
	        String input1 = prompt(br, true, nonMsgTranslator.getLocalizedString(new Object[]{defaultFile}, "BPMDB.DBDESIGN.INFOSTR69"));
	        if(input1.equalsIgnoreCase(backup))
	        	return back;
	        
	        if(input1.length()==0)
	        	input1 = defaultFile;
	        
	        //check if existing
	        while (true) 
			{
				File file = new File(outDir + File.separator + input1);
				if (!file.exists())
					break;

				String overwrite = null;
				do 
				{
					// Only a single y or n, in any case, is accepted.
					overwrite = prompt(br, false, nonMsgTranslator.getLocalizedString(new Object[]{input1}, "BPMDB.DBDESIGN.INFOSTR79") + "(y/n) :");
				} 
				while (!overwrite.equalsIgnoreCase("n") && !overwrite.equalsIgnoreCase("y") );

				if (overwrite.equalsIgnoreCase("n"))
				{
					String newFileName = prompt(br, true, nonMsgTranslator.getLocalizedString(new Object[]{input1}, "BPMDB.DBDESIGN.INFOSTR69"));
					
					if(newFileName.length()!=0)
						input1 = newFileName;
				}
				else
					break;
			}
	        
	        if(input1.length()!=0)
	        	generator.setOutputFileName(input1);
	        
	        return next;
		}
	}
	
	/**
	 * 
	 * @param br
	 * @param props
	 * @param refProps
	 * @return true if want to cancel
	 * @throws MetadataUsageException
	 */
	protected static boolean inputproperties(BufferedReader br, List<Property> props, List<Property> refProps) throws MetadataUsageException
	{
		// Each property takes one of three paths: a non-empty ref copies a value without
		// prompting, a non-editable property keeps its own value, and an editable one is prompted.
		// A required check and setValue then follow.
		for (Iterator iterator = props.iterator(); iterator.hasNext();)
		{
			Property prop = (Property) iterator.next();
			
			String val = null;
			
			// The first refProps entry whose name equals the ref, ignoring case, gives its value,
			// or its default when the value is empty. If no name matches, val stays null and the
			// required check below handles it.
			if(refProps!=null && prop.getRef()!=null&& prop.getRef().length()!=0)
			{
				String ref = prop.getRef();
				for (Iterator iterator2 = refProps.iterator(); iterator2.hasNext();)
				{
					Property refProp = (Property) iterator2.next();
					if (ref.equalsIgnoreCase(refProp.getName())) 
					{
						val = refProp.getValue();
						if(val==null||val.length()==0)
							val = refProp.getDefaultValue();
						break;
					}
				}
			}
			else if(!prop.isEditable())
			{
				val = prop.getValue();
			}
			else
			{
				//display property name
				String propName = prop.getDisplayName();
				if(propName==null || propName.length()==0)
					propName = prop.getName();
				
				//display default value
				String defaultVal = prop.getValue();
				if(defaultVal==null||defaultVal.length()==0)
				{
					defaultVal = prop.getDefaultValue();
					// A default of the form "$X" is replaced by the value, or failing that the
					// default, of the property named X in refProps; with no match the literal "$X"
					// remains.
					if(defaultVal.startsWith("$"))
					{
						String ref = defaultVal.substring(1);
						for (Iterator iterator2 = refProps.iterator(); iterator2.hasNext();)
						{
							Property refProp = (Property) iterator2.next();
							if (ref.equalsIgnoreCase(refProp.getName())) 
							{
								defaultVal = refProp.getValue();
								if(defaultVal==null||defaultVal.length()==0)
									defaultVal = refProp.getDefaultValue();
								break;
							}
						}
					}
				}
				
				String displayDefault = defaultVal;
				// Encoded properties show a mask instead of a non-empty default, and readInput is
				// told to treat their input as encoded.
				if(prop.isEncoded() && defaultVal.length()!=0)
					displayDefault = "******";
				
				//display choices or description
				if(prop.getChoices() != null && prop.getChoices().length != 0)
				{
					val = (String)CmdLineUtils.enterSelectionFor(propName, prop.getDescription(), Arrays.asList(prop.getChoices()), defaultVal, br, outStream);
					// A null selection means the user went back.
					if(val==null)
						return back;
				}
				else
				{
					String display = propName + nonMsgTranslator.getLocalizedString(new Object[]{displayDefault}, "BPMDB.DBDESIGN.INFOSTR21");
					if(prop.getDescription().length()!=0)
						display = propName + "(" + prop.getDescription() + ")" + nonMsgTranslator.getLocalizedString(new Object[]{displayDefault}, "BPMDB.DBDESIGN.INFOSTR21");
					outStream.print(display);
					
					//and read the answer
					boolean allowEmpty = true;
					// A required property with no default rejects an empty answer; otherwise an
					// empty answer falls back to the default below.
					if(!prop.isOptional() && (defaultVal==null|| defaultVal.length()==0))
						allowEmpty = false;
					val = CmdLineUtils.readInput(br, allowEmpty, outStream, prop.isEncoded(), CmdLineDbMetadataGenerator.helpStr);
					
					if (val.equalsIgnoreCase("-"))
						return back;
				}			
				
				//if nothing was entered, fall back to the default value
				if( (val==null || val.length()==0) && (defaultVal!=null&& defaultVal.length()!=0))
					val = defaultVal;				
			}
				
			// A required property can still be empty here, for example when a ref did not resolve.
			// The localized yes skips it and leaves its value unchanged; any other answer throws a
			// usage exception.
			if(!prop.isOptional() && (val==null||val.length()==0))
			{
				outStream.println(nonMsgTranslator.getLocalizedString(new Object[]{prop.getDisplayName()}, "BPMDB.DBDESIGN.INFOSTR70"));
				outStream.print(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR71"));
				val = CmdLineUtils.readInput(br, false, outStream, CmdLineDbMetadataGenerator.helpStr);
				if(val.equalsIgnoreCase(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR18.ANSWER.YES")))
				{
					continue;
				}
				else
					throw new MetadataUsageException(nonMsgTranslator.getLocalizedString(new Object[]{prop.getDisplayName()}, "BPMDB.DBDESIGN.INFOSTR70"), 111);
			}
			
			//if passed all the ifs, accept the input
			prop.setValue(val);
		}
		
		return next;
	}
	
    public static PrintStream getOutStream() {
		return outStream;
	}

	public static void setOutStream(PrintStream outStream) {
		CmdLineDbMetadataGenerator.outStream = outStream;
	}

	public static InputStream getInStream() {
		return inStream;
	}

	/**
	 * Clearing the reader makes the next getReader wrap the new stream instead of the old one.
	 */
	public static void setInStream(InputStream inStream) {
		CmdLineDbMetadataGenerator.inStream = inStream;
		reader = null;
	}

	// one reader for all prompts on inStream: each new buffered reader would take input meant for the next one
	private static BufferedReader reader;

	/**
	 * Built lazily on first use and then reused until setInStream clears it.
	 */
	public static BufferedReader getReader() {
		if (reader == null)
			reader = new BufferedReader(new InputStreamReader(getInStream()));
		return reader;
	}
    
    private static void printHelp()
    {
    	outStream.println(helpStr);
    }

    public static List<DbError> getWarnings() {
		return warnings;
	}

	/**
	 * Each error is printed by its toString, one per line.
	 */
	public static void printAll(Collection<DbError> errs)
    {
    	for (Iterator iterator = errs.iterator(); iterator.hasNext();) {
			DbError err = (DbError) iterator.next();
			outStream.println(err);
		}
    }
	
	/**
	 * printInfo starts with a blank line; printInfo2 prints the same prefix without one, so a line
	 * can continue the previous block.
	 */
	public static void printInfo(String msg)
	{
		outStream.println("\n"  + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR25")+ msg);
	}
	
	public static void printInfo2(String msg)
	{
		outStream.println(nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR25") + msg);
	}
	
	public static void printStatus(String msg)
	{
		outStream.println("\n"  + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR26")+ msg);
	}
	
	public static void printWarning(String msg)
	{
		outStream.println("\n"  + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR27")+ msg);
	}
	
	public static void printError(String msg)
	{
		outStream.println("\n"  + nonMsgTranslator.getLocalizedString("BPMDB.DBDESIGN.INFOSTR28")+ msg);
	}
	
	
	/**
	 * Unlike prompt, no leading newline is printed; both pass the prompt text itself as the help
	 * text to readInput instead of helpStr.
	 */
	public static String prompt2(BufferedReader br, boolean allowEmpty, String msg)
	{
		outStream.print(msg);
		String input = CmdLineUtils.readInput(br, allowEmpty, outStream, msg);
		return input;
	}
	
	public static String prompt(BufferedReader br, boolean allowEmpty, String msg)
	{
		outStream.print("\n" + msg);
		String input = CmdLineUtils.readInput(br, allowEmpty, outStream, msg);
		return input;
	}
	
}
