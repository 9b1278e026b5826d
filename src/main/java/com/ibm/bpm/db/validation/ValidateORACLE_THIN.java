/*
 * Validates Oracle thin-driver settings used for database creation and maps Oracle connection
 * failures to numeric return codes. checkParams reads the shared parameter map from getParams. It
 * runs the common checks first, then requires host, port, driver classpath and the credentials for
 * the selected dbKind. constructParams uses the same map to set the driver class, a service-name
 * style thin URL and the driver jar location. checkSQLState turns an error code, SQL state and the
 * dbCreateNew flag into a return code, and hands unmatched cases to checkDefaultSQLState.
 */
package com.ibm.bpm.db.validation;

import com.ibm.ws.install.configmanager.logging.LoggerFactory;

import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Validate the Oracle_thin parameters used for creating databases.
 * 
 */
@SuppressWarnings("rawtypes")
public class ValidateORACLE_THIN extends ValidateDBImpl {

    // logger
    private static final String SOURCE_CLASS = ValidateORACLE_THIN.class.getName();
    /**
     * Static and reassigned on entry to every method, so it holds the name of the most recently
     * entered method across all instances; each method sets it before its own log calls read it.
     */
    private static String SOURCE_METHOD = null;
    private static final Logger LOGGER = LoggerFactory.createLogger(ValidateORACLE_THIN.class);


    public static final String COPYRIGHT = "\n\n(C) Copyright Northwind Systems 2011, 2012.\n\n";

    /**
     * Validate parameters used to create a datatbase
     */
    @SuppressWarnings("unchecked")
    protected int checkParams() {
        SOURCE_METHOD = "checkParams()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        Map params = getParams();

        // Check common parms across the DBs.
        int paramCheckState = checkParamsCommon();
        // Any nonzero result from the common checks becomes 90 and the Oracle-specific checks are
        // skipped; the code from the common checks only appears in the debug log.
        if (paramCheckState != 0) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed. Rc = "
                            + paramCheckState, "");
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 90;
        }

        // Stays 0 unless a check below fails. The checks do not return early, so every failure is
        // logged, yet several failures together still give just 90.
        int returnInt = 0;
        if (null == params.get("dbServerPort") || null == params.get("dbHostName")
                        || null == params.get("dbJDBCClasspath")) {
            returnInt = 90;
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            " Parameter validation failed: dbParam must not be null: \n"
                                            + " Serverport = " + params.get("dbServerPort")
                                            + " Hostname = " + params.get("dbHostName")
                                            + " JdbcClasspath = "
                                            + params.get("dbJDBCClasspath"), "");
        }

        // Only the credential pair matching dbKind is required; a dbKind other than the three
        // tested here, or none at all, skips the credential checks. The log message shows ***
        // instead of the password.
        if ("dbCommon".equals(params.get("dbKind"))) {
            if (null == params.get("dbCommonUserId") || null == params.get("dbCommonPassword")) {
                logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                                " Parameter validation failed: dbParams must not be null: \n"
                                                + " UserID = "
                                                + params.get("dbCommonUserId") + " Password = ***",
                                "");
                returnInt = 90;
            }
        }

        if ("dbProcSvr".equals(params.get("dbKind"))) {
            if (null == params.get("dbProcSvrUserId") || null == params.get("dbProcSvrPassword")) {
                logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                                " Parameter validation failed: dbParams must not be null: \n"
                                                + " UserID = "
                                                + params.get("dbProcSvrUserId") + " Password = ***",
                                "");
                returnInt = 90;
            }
        }

        if ("dbPerf".equals(params.get("dbKind"))) {
            if (null == params.get("dbPerfDWUserId") || null == params.get("dbPerfDWPassword")) {
                logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                                " Parameter validation failed: dbParams must not be null: \n"
                                                + " UserID = "
                                                + params.get("dbPerfDWUserId") + " Password = ***",
                                "");
                returnInt = 90;
            }
        }

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        return returnInt;
    }

    /**
	 * constructParams:
	 * Set driver, url, and locators for Oracle connection
	 */
    @SuppressWarnings("unchecked")
    protected void constructParams() throws Exception {
        SOURCE_METHOD = "constructParams()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        Map params = getParams();

        // Not checked for null here; checkParams is where a missing classpath, host or port is
        // rejected.
        String jdbcClasspath = (String) params.get("dbJDBCClasspath");
        String dbName = (String) params.get("dbName");

        // dbName is the default; the dbProcSvr and dbPerf kinds take their name from their own
        // keys instead. For example, dbKind dbPerf with perfDWDbName PDW gives PDW even when
        // dbName is also set.
        if ("dbProcSvr".equals(params.get("dbKind"))) 
            dbName = (String) params.get("procSvrDbName");
        
        if ("dbPerf".equals(params.get("dbKind"))) 
            dbName = (String) params.get("perfDWDbName");
        

        //driver class
        setDriver("oracle.jdbc.driver.OracleDriver");
        String dbHostName = (String) params.get("dbHostName");
        // An IPv6 literal is wrapped in brackets so the colon before the port is not read as part
        // of the address, e.g. ::1 becomes [::1].
        if(ValidatorUtil.isValidIpv6Address(dbHostName)){
        	dbHostName = "[" + dbHostName + "]";
        }
        String dbServerPort = (String) params.get("dbServerPort");
        // Example: host db1, port 1521 and name ORCL give jdbc:oracle:thin:@//db1:1521/ORCL.
        setUrl("jdbc:oracle:thin:@//" + dbHostName + ":" + dbServerPort + "/" + dbName);

        // The jar name is fixed and only its directory comes from the parameters, e.g. classpath
        // /opt/jdbc yields file:/opt/jdbc/ojdbc6.jar.
        String jarFile = "ojdbc6.jar";

        setLocators(new URL[] { new URL("file:" + jdbcClasspath + "/" + jarFile) });
        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
    }

    /**
     * Maps the SQL error code and SQL state to a return code.
     */
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew,
                                String dbDelayConfig)
    {
        SOURCE_METHOD = "checkSQLState()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        // Branches are tested in order and the first match wins, so this one must precede the
        // next. Error 17002 or 0 with no SQL state returns 300 when dbCreateNew is absent or
        // false. With dbCreateNew true, 17002 goes to the default mapping in the next branch,
        // while 0 reaches the final else.
        if (((17002 == ErrorCode) || (0 == ErrorCode)) && (null == SQLState) &&
            ((null == dbCreateNew) || "false".equalsIgnoreCase(dbCreateNew))) {
            // No SQL state: treated as an invalid DB name.
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid DB name!",
                            " ErrorCode = " + ErrorCode + " SQLState = "
                                            + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 300;
        } else if ((17002 == ErrorCode) && (null == SQLState)) {
            int returnint;
            returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew, dbDelayConfig);
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Unknown DB error: " + returnint,
                            " ErrorCode = " + ErrorCode + " SQLState = "
                                            + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return returnint;
        }
        // Invalid username/password for creating a new DB instance.
        else if ((1017 == ErrorCode) && ("72000".equals(SQLState)) &&
                 ("true".equalsIgnoreCase(dbCreateNew))) {
        	logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password for creating new instance! ",
                            " ErrorCode = " + ErrorCode + " SQLState = "
                             + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 200;
        }
        // Invalid username/password.
        else if ((1017 == ErrorCode) && ("72000".equals(SQLState))
                 && ((null == dbCreateNew) || !"true".equalsIgnoreCase(dbCreateNew))) {
        	logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ",
                            " ErrorCode = " + ErrorCode + " SQLState = "
                             + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 100;
        }
        // Service Name is incorrect or doesn't exist
        else if ((12514 == ErrorCode) && ("66000".equals(SQLState)) &&
                 ((null == dbCreateNew) || !"true".equalsIgnoreCase(dbCreateNew))) {
        	logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Service Name is incorrect! ",
                            " ErrorCode = " + ErrorCode + " SQLState = "
                             + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 400;
        }
        // DB stopped
        else if ((1034 == ErrorCode) && ("72000".equals(SQLState)) ) {
        	logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB stopped!", 
        					" ErrorCode = " + ErrorCode + " SQLState = "
        					 + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 300;
        }
        else {
            // Every combination not matched above is passed to checkDefaultSQLState, and its code
            // is returned unchanged.
            int returnint;
            returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew, dbDelayConfig);
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Unknown DB error: " + returnint,
                            " ErrorCode = " + ErrorCode + " SQLState = "
                                            + SQLState + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return returnint;
        }
    }

}
