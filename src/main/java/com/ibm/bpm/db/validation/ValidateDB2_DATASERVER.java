/*
 * Validates DB2 connection settings, builds the JDBC driver, URL and driver-jar locators from
 * them, and maps the error code and SQL state of a failed connection to a validation return code.
 * Each of the three ValidateDBImpl hooks overridden here reads the map returned by getParams().
 * checkParams checks that required entries exist, and constructParams derives the connection
 * details. checkSQLState walks an ordered chain of error cases and falls back to
 * checkDefaultSQLState. Every method stores its name in the shared static SOURCE_METHOD before
 * logging.
 */
package com.ibm.bpm.db.validation;

import com.ibm.ws.install.configmanager.logging.LoggerFactory;

import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

/**
 *
 * See <code>ValidateDBImpl.java</code> for more details.
 * 
 */
public class ValidateDB2_DATASERVER extends ValidateDBImpl {

	private static final String SOURCE_CLASS = ValidateDB2_DATASERVER.class.getName();
	/**
	 * Static and overwritten on entry to each method, so it names the most recently entered method
	 * across all instances.
	 */
	private static String SOURCE_METHOD = null;

	private static final Logger LOGGER = LoggerFactory.createLogger(ValidateDB2_DATASERVER.class);
	
	
	public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011.\n\n";

	/**
	 * This method should check all parameters for this database. There might be parameters that
	 * apply to all databases, and those can be checked by calling <code>checkParamsCommon()</code>.
	 * 
	 * @return A non-zero value should be returned if the above check failed.
	 */
	@Override
	protected int checkParams() {
		SOURCE_METHOD = "checkParams()";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
		Map params = getParams();

		int paramCheckState = checkParamsCommon();
		if (paramCheckState != 0) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed.", paramCheckState);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			// Any failure in the common checks yields the fixed code 90; the value from
			// checkParamsCommon is only logged.
			return 90;
		}
		int code = 0;

		// Only presence is tested: an empty string passes, while any one missing key sets 90.
		if (null == params.get("dbUserId")
				 || null == params.get("dbPassword")
				 || null == params.get("dbServerPort") 
				 || null == params.get("dbHostName") 
				 || null == params.get("dbJDBCClasspath"))
		{
			code = 90;
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
					" Parameter validation failed: dbParam must not be null: \n UserID = " + params.get("dbUserId")
							+ " Serverport = " + params.get("dbServerPort") + " Hostname = " + params.get("dbHostName") + " JdbcClasspath = "
							+ params.get("dbJDBCClasspath"), "");
		}
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
		return code;
	}

	/**
	 * Sets the JDBC driver, the connection URL and the driver jar locators from the parameters.
	 */
	@Override
	protected void constructParams() throws Exception {
		SOURCE_METHOD = "constructParams()";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
		Map params = getParams();

		String jdbcClasspath = (String) params.get("dbJDBCClasspath");
		// The placeholder is expanded from the was.install.root system property, which must then
		// be set because String.replace rejects a null replacement. dbJDBCClasspath must be
		// non-null here, since contains is called on it.
		if (jdbcClasspath.contains("${WAS_INSTALL_ROOT}")) {
			jdbcClasspath = jdbcClasspath.replace("${WAS_INSTALL_ROOT}", System.getProperty("was.install.root"));
		}

		String dbName = (String) params.get("dbName");
		// dbKind chooses the key for the database name: "dbProcSvr" uses procSvrDbName, "dbPerf"
		// uses perfDWDbName, and any other value or none keeps dbName.
		if ("dbProcSvr".equals(params.get("dbKind"))) {
			dbName = (String) params.get("procSvrDbName");
		}
		if ("dbPerf".equals(params.get("dbKind"))) {
			dbName = (String) params.get("perfDWDbName");
		}

		setDriver("com.ibm.db2.jcc.DB2Driver");
        String dbHostName = (String) params.get("dbHostName");
        if( ValidatorUtil.isValidIpv6Address(dbHostName) )
        {
            dbHostName = "[" + dbHostName + "]";
        }
		String dbServerPort = (String) params.get("dbServerPort");
		setUrl("jdbc:db2://" + dbHostName + ":" + dbServerPort + "/" + dbName);
		// Each locator joins the classpath directory and jar name with "/", so /opt/db2/java gives
		// file:/opt/db2/java/db2jcc4.jar.
		setLocators(new URL[] {
				new URL("file:" + jdbcClasspath + "/" + "db2jcc4.jar"),
				new URL("file:" + jdbcClasspath + "/" + "db2jcc_license_cu.jar"),
				new URL("file:" + jdbcClasspath + "/" + "db2jcc_license_cisuz.jar") });
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
	}

	/**
	 * This method is invoked when an exception occurs to further check the state of the database,
	 * and make a more appropriate determination as to the state/error.
	 * 
	 * @param ErrorCode
	 *            a vendor-specific exception code
	 * @param SQLState
	 *            an XOPEN SQLstate value
	 * @param dbCreateNew
	 * @param dbDelayConfig
	 * @return the validation return code for the given error
	 */
	@Override
	protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew, String dbDelayConfig) {
		SOURCE_METHOD = "checkSQLState()";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);

		// Cases are tested in order and the first match returns. Error -4499 with 08004 returns 0
		// when dbCreateNew is null or "true", letting an absent database pass when it is to be
		// created.
		if (ErrorCode == -4499 && "08004".equals(SQLState) && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB does not exist. ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 0;
		}

		// This must precede the later -4499 check, which would otherwise return 300 for the same
		// input.
		if (ErrorCode == -4499 && SQLState == null && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB does not exist. ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 0;
		}
		if (ErrorCode == -99999 && SQLState == null && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 200;
		}
		if (ErrorCode == -4214 && "28000".equals(SQLState) && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 200;
		}
		// Reached for -99999 only when dbCreateNew is non-null and not "true", because the earlier
		// check takes null and "true"; "false" returns 100.
		if (ErrorCode == -99999 && SQLState == null && !"true".equalsIgnoreCase(dbCreateNew)) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 100;
		}

		if ("2E000".equals(SQLState) && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {

			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 100;
		}

		// Since the earlier -4499 case takes null and "true", this returns 300 only for another
		// dbCreateNew value such as "false".
		if (ErrorCode == -4499 && SQLState == null) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB stopped!", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 300;
		}

		// Every remaining combination goes to checkDefaultSQLState, and its result is logged and
		// returned unchanged.
		int returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew, dbDelayConfig);
		logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Unknown DB error: " + returnint, " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
		return returnint;
	}
    
}
