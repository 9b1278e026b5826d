package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wsspi.profile.defaulters.GenericDefaulter;

/**
 * Determine skipOracleCreateUser default value: true
 * for DB type Oracle else false.
 * 
 */ 
public class BSpaceSkipOracleCreateUserDefaulter extends GenericDefaulter  {
    public static final String COPYRIGHT = "\n" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "(C) Copyright IBM Corporation 2011.\n" +  //$NON-NLS-1$
        "\n"; //$NON-NLS-1$

	

	/* (non-Javadoc)
	 * @see com.ibm.wsspi.profile.defaulters.GenericDefaulter#runDefaulter()
	 */
	public boolean runDefaulter() {
		// A missing dbType and every non-Oracle type default to "false".
		String dbType = BPMProfileUtils.getProperty("dbType", false);  //$NON-NLS-1$
		if ((dbType != null) && (WBIDBKeysHelper.isOracle(dbType)))  
		{
			sDefaultedValue = "true"; //$NON-NLS-1$
		}
		else 
		{
			sDefaultedValue = "false";   //$NON-NLS-1$
		}
		// Always returns true, so a value is produced for every dbType.
		return true;
	}

}
