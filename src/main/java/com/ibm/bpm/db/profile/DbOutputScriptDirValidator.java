package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.ws.profile.WASUtilities;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.io.File;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DbOutputScriptDirValidator extends GenericValidator implements ProfileConstants
{
	public static final String COPYRIGHT = "\n"
			+ "\n"
			+ "(C) Copyright IBM Corporation 2011."
			+ "\n"
			+ "\n";

	private static final Logger LOGGER = LoggerFactory.createLogger(DbOutputScriptDirValidator.class);  

    private static final String CLASSNAME = DbOutputScriptDirValidator.class.getSimpleName();
    
    public boolean doIRun() 
    {
        //We only want to validate this if this is a top level template
        //         and not a migration target profile
        if (BPMProfileUtils.currentTemplateIsNotTopLevel()) {
            return false;
        }
        
        if (BPMProfileUtils.isMigrationTargetProfile()) {
            return false;
        }
        
        return true;
    }
	
	/**
	 * Runs the same checks as connected mode.
	 */
	public boolean runValidatorDisconnected() throws Exception 
	{
		return runValidator();
	}

	
	/**
	 * The script output directory can only contain basic ASCII characters. Missing directories are accepted
	 * as long as they can be created.
	 * 
	 * The reason for restricting to a set of characters and files systems that can be trusted with directory creation is to 
	 * keep the logic simple and code generation relatively robust. 
	 */
	public boolean runValidator()
	{
		boolean success = true;
	    String dbOutputScriptDir = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);
	    if (WASUtilities.isWindows()) {
	        // The path is made absolute and upper-cased so drive prefixes match regardless of
	        // case, e.g. "c:\out" becomes "C:\OUT".
	        String dbOutputScriptPath = (new File(dbOutputScriptDir)).getAbsolutePath().toUpperCase();
	        LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "Absolute path for " + getValidatorArgKey() + ": " + //$NON-NLS-1$  //$NON-NLS-2$
	        		dbOutputScriptDir + ".");
	        File[] drives = File.listRoots();
	        boolean driveFound = false;
	        // The first listed root that prefixes the path wins. Only the rest is checked for
	        // characters, so the colon in the drive, e.g. "C:\", is not reported as invalid.
	        for (int i = 0; (drives != null) && (i < drives.length); i++) {
	        	String drive = drives[i].getPath();
	        	if (dbOutputScriptPath.startsWith(drive.toUpperCase())) { //if begins with drive path
	        		dbOutputScriptPath = dbOutputScriptPath.substring(drive.length()); //strip drive path
	        		LOGGER.logp(Level.INFO, CLASSNAME, "runValidator", "Split drive from " + dbOutputScriptDir + ": " + //$NON-NLS-1$  //$NON-NLS-2$
	        				drive + " + " + dbOutputScriptPath + ".");
        			driveFound = true;
	        		break;
	        	}
	        }
	        // A path that lies on none of the listed roots is rejected as an invalid directory.
	        if (!driveFound) {
	        	sErrorMessage = BPMProfileUtils.getErrorMessage("DbOutputScriptDirValidator.InvalidDirectory", dbOutputScriptDir);
	        	success = false;
	        }
			else {
			    final String win_chars = "{}:;\\&\\*?\"<>|%,=+'#$^`!\\[\\]"; // we know drive name to be valid //$NON-NLS-1$
			    final String invalidChars = DbNameValidator.getInvalidChars(dbOutputScriptPath, win_chars);
			    // The invalid characters are found in the upper-cased remainder, while the message
			    // shows the path as entered.
			    if (invalidChars.length() > 0) { //file system constraint
			       	sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters", 
			       			new String[]{sValidatorArgKey, dbOutputScriptDir, invalidChars}); //If windows output invalidChars
				    success = false;
			    }
	        }
		}
	    else { //UNIX
	    	// There is no drive prefix here, so the whole path as entered is checked.
	    	final String unix_chars = "\\\\ {}`!\\&\\*\\(\\)|;:<>?\"\\\\,=+%'$#^\\[\\]"; //$NON-NLS-1$
		    final String invalidChars = DbNameValidator.getInvalidChars(dbOutputScriptDir, unix_chars);
		    if (invalidChars.length() > 0) { //file system constraint
		       	sErrorMessage = BPMProfileUtils.getErrorMessage("NameValidator.InvalidCharacters", 
		       			new String[]{sValidatorArgKey, dbOutputScriptDir, invalidChars});
			    success = false;
		    }
		}
		
	    // The directory is checked only after the character checks pass, so sErrorMessage holds
	    // just the first failure.
	    if (success) {
	        if (!isValidDir(dbOutputScriptDir)) {
	        	sErrorMessage = BPMProfileUtils.getErrorMessage("DbOutputScriptDirValidator.InvalidDirectory", dbOutputScriptDir);
            	success = false;
	        }
	    }
		return success;
	}
   
   /**
    * Checks that the specified directory can be created, or that it is an existing writable directory.
    * An existing directory must be empty unless you are augmenting.
    * @param dir name of directory to check
    * @return true if valid, false otherwise
    */
	protected boolean isValidDir(String dir)
	{
		File f = new File(dir);

		boolean result = false;
		if (!f.exists()) {//It doesn't exist yet, but if we can create it, it's valid
			LOGGER.logp(Level.INFO, CLASSNAME, "isValidDir", f.getAbsolutePath() + " does not exist");
			/*
			 * Given the absolute path, we now look for its correct parent. If it is not present, we look up recursively
			 */
			File parent = f.getParentFile();
			LinkedList<File> parents = new LinkedList<File>();
			if (parent == null) {
				// Win: Parent should be the drive, which should exist
				// *nix: Parent should be /, which should exist for writeable file systems
				// We check if the parent dir is writable
				result = f.canWrite();
				LOGGER.logp(Level.INFO, CLASSNAME, "isValidDir", "Is " + f.getAbsolutePath() + " writable? " //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
						+  result);
			}
			// Collects every missing ancestor, nearest first, so the trial creation below can be
			// undone.
			while (parent != null && !parent.exists()) {
				parents.add(parent);
				parent = parent.getParentFile();
			}
			// The directory is actually created as a probe, since this is the only proof that the
			// missing path can be created.
			result = f.mkdirs();
			/*
			 * User may not have write permission. We just fail gracefully notifying the user about the problem.
			 */
			if (result) {
				// The leaf is deleted first and then the ancestors from nearest to top, because a
				// directory can only be deleted once it is empty.
				f.delete(); //deleting if you created, hope you have permission
				for (int i =0; i < parents.size(); i ++){
					File tmpParent = parents.get(i);
					tmpParent.delete(); //deleting if you created, hope you have permission
				}
			}
			return result;
		} else if (f.isDirectory() && f.canWrite()) { //exists & is a directory & may write in it
			// Entries are counted before the "temp" probe, so the probe directory is never
			// counted.
			int entryCount = f.list().length;

			final String TEMP = "temp"; //$NON-NLS-1$
			File testDir = new File(f.getAbsolutePath(), TEMP);
			boolean canWrite = testDir.mkdirs();
			if (canWrite) {
				testDir.delete();
			}

			//An empty directory is always accepted, a non-empty one only when augmenting
			if (entryCount <= 0) {
				LOGGER.logp(Level.INFO, CLASSNAME, "isValidDir", dir + "is empty directory");
				return true;
			} else if (entryCount > 0 && BPMProfileUtils.getProperty("augment", false) != null) {
				LOGGER.logp(Level.INFO, CLASSNAME, "isValidDir", "When augmenting, non-empty directory(" + dir + ") is allowed.");
				return true;
			}
		}
		// Reached for an existing non-directory, a directory that cannot be written, or a
		// non-empty directory when not augmenting.
		return false;
	}
}
