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
public class ValidateDB2UDBOS390 extends ValidateDBImpl {

	/**
	 * Traced by every method below. No DB2-specific SQL state handling is done in this class.
	 */
	private static final String SOURCE_CLASS = ValidateDB2UDBOS390.class.getName();
	private static String SOURCE_METHOD = null;

	private static final Logger LOGGER = LoggerFactory.createLogger(ValidateDB2UDBOS390.class);
	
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
		// Any failure from checkParamsCommon becomes 90. Its own code appears only in the debug
		// log.
		if (paramCheckState != 0) {
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed. Rc = " + paramCheckState, "");
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 90;
		}

		int code = 0;

		// Only presence is checked, so an empty string passes. Besides the usual connection
		// values, this variant also requires dbConnectionLocation and dbStorageGroup.
		if (null == params.get("dbUserId") || null == params.get("dbPassword")
				|| null == params.get("dbServerPort") || null == params.get("dbHostName")
				|| null == params.get("dbJDBCClasspath") || null == params.get("dbConnectionLocation")
                || null == params.get("dbStorageGroup"))
		{
			code = 90;
			logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed: dbParam must not be null: \n UserID = " + params.get("dbUserId")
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
		setDriver("com.ibm.db2.jcc.DB2Driver");
        String dbHostName = (String) params.get("dbHostName");
        // When ValidatorUtil reports an IPv6 literal, it is bracketed so its colons are not read
        // as the port separator. For example, fe80::1 becomes [fe80::1].
        if( ValidatorUtil.isValidIpv6Address(dbHostName) )
        {
            dbHostName = "[" + dbHostName + "]";
        }
		String dbConnectionLocation = (String) params.get("dbConnectionLocation");
		String dbServerPort = (String) params.get("dbServerPort");
		setUrl("jdbc:db2://" + dbHostName + ":" + dbServerPort + "/" + dbConnectionLocation);
		// There is no ${WAS_INSTALL_ROOT} substitution here, so dbJDBCClasspath must already be a
		// literal directory. For example, /opt/db2/java gives file:/opt/db2/java/db2jcc.jar.
		setLocators(new URL[] {
                new URL("file:" + jdbcClasspath + "/" + "db2jcc.jar"),
                new URL("file:" + jdbcClasspath + "/" + "db2jcc_license_cu.jar"),
                new URL("file:" + jdbcClasspath + "/" + "db2jcc_license_cisuz.jar"), });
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
		// Every error goes straight to the common mapping.
		int returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew, dbDelayConfig);
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
		return returnint;
	}
    
}
