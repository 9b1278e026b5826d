package com.ibm.bpm.db.profile;

import com.ibm.bpm.profile.BPMProfileUtils;
import com.ibm.bpm.profile.ProfileConstants;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.wsspi.profile.validators.GenericValidator;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Validates database user and schema names.
 * 
 * The following attributes are checked:
 * <ul>
 * <li>dbUserId/dbCommonUserId</li>
 * <li>dbSysMeSchemaName</li>
 * <li>dbAppMeSchemaName</li>
 * <li>dbCeiMeSchemaName</li>
 * <li>dbProcSvrMeSchemaName</li>
 * <li>dbPerfDWMeSchemaName</li>
 * </ul>
 * 
 * This class also handles the keys dbProcSvrUserId and dbPerfDWUserId if they are defined.
 * 
 */
public class DbUserIdValidator extends GenericValidator implements ProfileConstants
{
	/** Copyright information */
	public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011, 2012.\n\n";

	/** The class logger */
	private final static Logger LOGGER = LoggerFactory.createLogger(DbUserIdValidator.class);

	private final static String CLASSNAME = DbUserIdValidator.class.getSimpleName();

	/**
	 * @see com.ibm.wsspi.profile.validators.GenericValidator#doIRun()
	 */
	public boolean doIRun()
	{
		// Skip when Windows authentication is used
		String dbWinAuth = BPMProfileUtils.getProperty(DbWinAuthDefaulter.KEY, false);

		boolean result;
		// The comparison ignores case, so "TRUE" also disables this validator.
		if ("true".equalsIgnoreCase(dbWinAuth))
		{
			result = false;
			LOGGER.logp(Level.INFO, CLASSNAME, "doIRun",
					"Do not run validator for userId as dbWinAuth is set.");
		}
		else
		{
			String propertyKey = BPMProfileUtils.getPropertyKey(sValidatorArgKey,
					getValidatorArgKey());
			result = doIRun(propertyKey);
			LOGGER.logp(Level.INFO, CLASSNAME, "doIRun", "Run validator for " + propertyKey + ": "
					+ result);
		}
		return result;
	}

	/**
	 * Empty values still reach runValidator, which then reports them as missing.
	 */
	public boolean allowEmptyString()
	{
		return true;
	}

	/**
	 * Common check whether this validator applies.
	 * 
	 * @return whether the validation for the given key has to run
	 */
	public static boolean doIRun(String argument)
	{
		boolean result = true;

		if (BPMProfileUtils.isMigrationTargetProfile())
		{
			result = false;
		}
		else
		{// Check if a validator needs to run:
			// In non-top-level templates, the keys dbUserId and dbPassword and any dbCommon key
			// are skipped, because the top-level template validates them.
			if (("dbUserId".equals(argument)
			|| "dbPassword".equals(argument) // always the same no matter which appl.db it is
			|| (argument.startsWith("dbCommon")))
					&& BPMProfileUtils.currentTemplateIsNotTopLevel())
			{
				// in dmgr step or migration
				// top level does the DB validations
				result = false;
			}
			else
			{// not dmgr step or migration:
				String dbType = BPMProfileUtils.getProperty("dbType", false);
				// For DB2, distributed or z/OS, only dbUserId is validated. Every other key
				// returns false.
				if (WBIDBKeysHelper.isDB2Distributed(dbType)
						|| WBIDBKeysHelper.isDB2zOS(dbType))
				{
					// db2
					if (!"dbUserId".equals(argument))
					{
						result = false;
					}
				}
				else if (WBIDBKeysHelper.isOracle(dbType))
				{
					// oracle
					if (!argument.equals("dbCommonUserId")
							&& !argument.equals("dbProcSvrUserId")
							&& !argument.equals("dbPerfDWUserId")
							&& !argument.equals("dbPerfDWMeSchemaName")
							&& !argument.equals("dbProcSvrMeSchemaName")
							&& !argument.equals("dbCeiMeSchemaName")
							&& !argument.equals("dbSysMeSchemaName")
							&& !argument.equals("dbAppMeSchemaName"))
					{
						// For Oracle, the user ids and the ME schema names in the list above are
						// validated.
						result = false;
					}

				}
				else if (WBIDBKeysHelper.isSQLServer(dbType))
				{
					// sqlserver
					if (!argument.equals("dbCommonUserId")
							&& !argument.equals("dbProcSvrUserId")
							&& !argument.equals("dbPerfDWUserId"))
					{
						// For SQL Server, only the three user-id keys are validated.
						result = false;
					}

				}
				else
				{
					// other database types: nothing to validate here
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * This method calls runValidator in a disconnected mode.
	 * 
	 * @return false: upon detecting any errors. true: upon detecting no error.
	 */
	public boolean runValidatorDisconnected() throws Exception
	{
		return runValidator();
	}

	/**
	 * The validation logic that ensures the user id is legal for the given DBMS
	 * 
	 * @return <code>true</code> for success, <code>false</code> for failure; if return value is<code>false</code>, this method must also set the error message.
	 * @throws Exception
	 *            - If any unexpected error occurs.
	 */
	public boolean runValidator() throws Exception
	{
		boolean success = true; // validation result
		String dbUserId = null;
		try
		{
			dbUserId = BPMProfileUtils.getProperty(sValidatorArgKey, getValidatorArgKey(), false);

			// check: the value can't be null
			if (dbUserId == null || dbUserId.length() == 0)
			{
				sErrorMessage = BPMProfileUtils.getErrorMessage(
						"baseValidator.parameterMustNotBeNull", sValidatorArgKey);
				success = false;
			}

			// check invalid characters:
			String invalidChars = DbNameValidator.getInvalidChars(dbUserId, " ");
			if (invalidChars.length() > 0)
			{
				sErrorMessage = BPMProfileUtils.getErrorMessage(
						"NameValidator.InvalidCharacters", new String[] { sValidatorArgKey,
								dbUserId, invalidChars });
				success = false;
			}

			// Following check applies for Oracle only:
			// user names must be unique when databases are shared.
			String dbType = BPMProfileUtils.getProperty("dbType", false);

			// The Oracle uniqueness check runs only if the earlier checks passed, so it never
			// overwrites their error message.
			if (success && WBIDBKeysHelper.isOracle(dbType))
			{
				String commonDbName = BPMProfileUtils.getProperty("dbName",
						false);
				String procSvrDbName = BPMProfileUtils.getProperty(
						"procSvrDbName", false);
				String perfDwDbName = BPMProfileUtils.getProperty(
						"perfDWDbName", false);
				// Counts as shared when commonDbName and procSvrDbName are both set and any two of
				// the three database names match. For example, dbName=BPMDB with
				// procSvrDbName=BPMDB. perfDwDbName may be null.
				if ((commonDbName != null && procSvrDbName != null)
						// check whether databases are shared:
						&& (commonDbName.equals(procSvrDbName)
								|| commonDbName.equals(perfDwDbName)
								|| procSvrDbName.equals(perfDwDbName)))
				{
					// check schema names:
					if (!checkOracleUserNames(dbUserId))
					{
						sErrorMessage = BPMProfileUtils.getErrorMessage(
								"DbSchemaNameValidator.NamesMustBeUnique", sValidatorArgKey);
						success = false;
					}

				}

			}

		}
		catch (LinkageError xcpt)
		{
			throw new RuntimeException(xcpt);
		}

		LOGGER.logp(Level.INFO, CLASSNAME, "runValidator",
				"Validation for " + getValidatorArgKey() + " - " + dbUserId + ": " + success);

		return success;
	}

	private boolean checkOracleUserNames(String currentUser)
	{

		boolean success = true;

		// collect all defined user names:
		HashMap<String, String> userNames = new HashMap<String, String>();
		// The map goes from value to key, so a later key with the same value replaces an earlier
		// one. If dbCommonUserId and dbSysMeSchemaName are both "BPM", the map holds BPM to
		// dbSysMeSchemaName. Validating dbCommonUserId then fails because the owner differs from
		// its own key.
		addId(userNames, "dbProcSvrUserId");
		addId(userNames, "dbPerfDWUserId");
		addId(userNames, "dbCommonUserId");
		addId(userNames, "dbSysMeSchemaName");
		addId(userNames, "dbAppMeSchemaName");
		addId(userNames, "dbCeiMeSchemaName");

		String procSvrMeSchema = BPMProfileUtils.getProperty("dbProcSvrMeSchemaName",
				false);
		// The ProcSvr ME schema name may only coincide with dbProcSvrUserId, not with any other
		// listed name.
		if (currentUser.equals(procSvrMeSchema)
				&& userNames.containsKey(currentUser)
				&& !userNames.get(currentUser).equals("dbProcSvrUserId"))
		{
			success = false;
		}
		String perfDwMeSchema = BPMProfileUtils.getProperty("dbPerfDWMeSchemaName",
				false);
		// In the same way, the PerfDW ME schema name may only coincide with dbPerfDWUserId.
		if (currentUser.equals(perfDwMeSchema)
				&& userNames.containsKey(currentUser)
				&& !userNames.get(currentUser).equals("dbPerfDWUserId"))
		{
			success = false;
		}

		// The two ME schema keys are not in the map. For them, the only extra check is that the
		// two schema names differ from each other.
		if (sValidatorArgKey.equals("dbPerfDWMeSchemaName")
				|| sValidatorArgKey.equals("dbProcSvrMeSchemaName"))
		{
			// ME_SCHEMAs must not be the same.
			if (perfDwMeSchema != null && perfDwMeSchema.equals(procSvrMeSchema))
			{
				success = false;
			}
		}
		else
		{
			// A name owned in the map by a different key means two keys share one name. A name
			// absent from the map passes.
			if (success && userNames.containsKey(currentUser)
					&& !userNames.get(currentUser).equals(sValidatorArgKey))
			{
				// a different key already uses this name:
				success = false;
			}
		}
		return success;
	}

	private void addId(HashMap<String, String> userNames, String dbUserKey)
	{
		// Null values are not recorded, so unset keys never count as duplicates.
		if (BPMProfileUtils.getProperty(dbUserKey, false) != null)
		{
			userNames.put(BPMProfileUtils.getProperty(dbUserKey, false), dbUserKey);
		}
	}
}
