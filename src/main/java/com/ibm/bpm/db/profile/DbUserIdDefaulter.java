package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;

/**
 * BPM defaulter class for the WBI_CommonDB dbUserId profile response file parameter.
 */
public class DbUserIdDefaulter extends GenericDbParamDefaulter
{
    /** Copyright information */
    public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2010, 2012.\n\n";

    /** The dbUserId key */
    final static String        KEY       = "dbUserId";

    public DbUserIdDefaulter()
    {
        // Binds this defaulter to the dbUserId key of the WBI_CommonDB database.
        super("WBI_CommonDB", KEY);
    }

    /**
     * Performs the logic of whether this defaulter applies.
     * 
     * This returns true for all profiles that are not migration target profiles, and false for all
     * migration target profiles.
     */
    @Override
    public boolean doIRun()
    {
        boolean isApplicable = true;
        // Migration target profiles never get a defaulted dbUserId.
        if (BPMProfileUtils.isMigrationTargetProfile())
        {
            isApplicable = false;
        }
        return isApplicable;
    }

}
