/*
 * Defaults the database script output directory to a dbscripts subfolder of the profile path
 * property.
 */
package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wsspi.profile.defaulters.GenericDefaulter;

import java.io.File;

public class DbOutputScriptDirDefaulter extends GenericDefaulter implements ProfileConstants
{
   public static final String COPYRIGHT = "\n" + "\n" + 
   "(C) Copyright IBM Corporation 2010." + "\n" +
   "\n"; 

   public boolean runDefaulter() throws Exception 
   {
       // Example: a profile path of /opt/prof yields /opt/prof/dbscripts, joined with the platform
       // separator.
       sDefaultedValue = new File(BPMProfileUtils.getProperty("profilePath", true), "dbscripts").getPath();
       return true;
   }
}
