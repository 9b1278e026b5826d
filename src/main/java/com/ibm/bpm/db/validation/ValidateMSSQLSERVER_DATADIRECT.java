/*
 * Supplies the server-specific steps for the parent's validate flow. checkParams adds host, port,
 * classpath and per-kind credential checks on top of checkParamsCommon. constructParams then sets
 * the driver class name, a JDBC URL built from host, port and the kind's database name, and a
 * single jar locator. checkSQLState maps the error code and SQLState of a failed connect to a
 * return code. The credential keys required here include those that checkConnection tries first
 * for non-DB2 types.
 */
package com.ibm.bpm.db.validation;

/**
 * <p>
 * Provides validation for the supported MSSQLSERVER data sources in BPM, it uses the DataDirect driver implementation.
 * </p>
 * The connection properties are validated and checked if the connection is successful based on
 * the information passed in the parameter Map.
 * </p>
 */
public class ValidateMSSQLSERVER_DATADIRECT extends ValidateDBImpl {

    private static final String SOURCE_CLASS = ValidateMSSQLSERVER_DATADIRECT.class.getName();

    /**
     * Static and shared, like the parent's field; each method overwrites it before logging.
     */
    private static String SOURCE_METHOD = null;

    private static final java.util.logging.Logger LOGGER =
                                                           com.ibm.ws.install.configmanager.logging.LoggerFactory
                                                                           .createLogger(ValidateMSSQLSERVER_DATADIRECT.class);

    public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011.\n\n";

    protected int checkParams() {

        SOURCE_METHOD = "checkParams()";

        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        java.util.Map params = getParams();

        // A failure in the shared checks is reported as 90 at once, and the checks below are
        // skipped.
        int paramCheckState = checkParamsCommon();
        if (paramCheckState != 0) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            " Parameter validation failed. Rc = " + paramCheckState, "");
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 90;
        }

        // Each check below can set 90 and none clears it, so every missing value is logged before
        // returning.
        int code = 0;

        // Check the connection parameters
        if (null == params.get("dbServerPort")
            || null == params.get("dbHostName")
            || null == params.get("dbJDBCClasspath")) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            " Parameter validation failed: dbParams must not be null: "
                                                  + "\n Serverport = "
                                                  + params.get("dbServerPort") + " Hostname = "
                                                  + params.get("dbHostName") + " JdbcClasspath = "
                                                  + params.get("dbJDBCClasspath"),
                            "");
            code = 90;
        }

        // The password is written as *** in the log; only the user ID value is printed.
        if ("dbCommon".equals(params.get("dbKind"))
            && (null == params.get("dbCommonUserId") || null == params.get("dbCommonPassword"))) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            " Parameter validation failed: dbParams must not be null: "
                                                  + "\n UserID = " + params.get("dbCommonUserId")
                                                  + " Password = ***",
                            "");
            code = 90;
        }

        if ("dbProcSvr".equals(params.get("dbKind"))
            && (null == params.get("dbProcSvrUserId") || null == params.get("dbProcSvrPassword"))) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            " Parameter validation failed: dbParams must not be null: "
                                                  + "\n UserID = "
                                                  + params.get("dbProcSvrUserId")
                                                  + " Password = ***",
                            "");
            code = 90;
        }

        if ("dbPerf".equals(params.get("dbKind"))
            && (null == params.get("dbPerfDWUserId") || null == params.get("dbPerfDWPassword"))) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            " Parameter validation failed: dbParams must not be null: "
                                                  + "\n UserID = "
                                                  + params.get("dbPerfDWUserId")
                                                  + " Password = ***",
                            "");
            code = 90;
        }

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        return code;
    }

    protected void constructParams() throws Exception {

        SOURCE_METHOD = "constructParams()";

        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        java.util.Map params = getParams();

        // checkParams required dbJDBCClasspath, so it is non-null here. The placeholder is
        // replaced by the was.install.root system property; for example,
        // "${WAS_INSTALL_ROOT}/drivers" with that property set to "/opt/was" becomes
        // "/opt/was/drivers". If the property is unset, replace throws NullPointerException and
        // validate reports 90.
        String jdbcClasspath = (String) params.get("dbJDBCClasspath");
        if (jdbcClasspath.contains("${WAS_INSTALL_ROOT}")) {
            jdbcClasspath =
                            jdbcClasspath.replace("${WAS_INSTALL_ROOT}", java.lang.System
                                            .getProperty("was.install.root"));
        }

        // dbName is the default; the dbProcSvr and dbPerf kinds use their own name keys, the same
        // ones checkConnection records as currentDbName.
        String dbName = (String) params.get("dbName");
        if ("dbProcSvr".equals(params.get("dbKind"))) {
            dbName = (String) params.get("procSvrDbName");
        }

        if ("dbPerf".equals(params.get("dbKind"))) {
            dbName = (String) params.get("perfDWDbName");
        }

        setDriver("com.ddtek.jdbc.sqlserver.SQLServerDriver");
        String dbHostName = (String) params.get("dbHostName");
        // An IPv6 literal is bracketed so that the colon before the port stays unambiguous.
        // Example: host "::1" with port "1433" puts "[::1]:1433" in the URL.
        if (ValidatorUtil.isValidIpv6Address(dbHostName)) {
            dbHostName = "[" + dbHostName + "]";
        }
        String dbServerPort = (String) params.get("dbServerPort");
        // SelectMethod and DatabaseName are appended as URL properties; a null dbName, possible
        // with an unrecognised dbKind, appears as the text "null".
        setUrl("jdbc:datadirect:sqlserver://" + dbHostName + ":" + dbServerPort
               + ";SelectMethod=cursor;DatabaseName=" + dbName);

        // The jar name is fixed. Example: classpath "/opt/drivers" gives the locator
        // file:/opt/drivers/sqlserver.jar.
        setLocators(new java.net.URL[] { new java.net.URL("file:" + jdbcClasspath + "/"
                                                          + "sqlserver.jar") });

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
    }

    protected int checkSQLState(
                                int ErrorCode,
                                String SQLState,
                                String dbCreateNew,
                                String dbDelayConfig) {
        // Maps the SQL Server error code and SQLState to a validation return code.

        SOURCE_METHOD = "checkSQLState()";
        // The rules are tried in order and the first match returns. Error 4060 with 08001 passes
        // when dbCreateNew is null or "true", and gives 300 otherwise. 18456 gives 100 whatever
        // the SQLState. 0 with 08001 gives 300. Anything else goes to checkDefaultSQLState.
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);

        // DB does not exist, which is fine when it is to be created.
        if (ErrorCode == 4060 && "08001".equals(SQLState)
            && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB does not exist. ",
                            " ErrorCode = " + ErrorCode + " SQLState = " + SQLState
                                                  + " dbCreateNew = " + dbCreateNew);

            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);

            return 0;
        }

        // DB does not exist although an existing one is expected: wrong database name
        if (ErrorCode == 4060 && "08001".equals(SQLState) && !"true".equalsIgnoreCase(dbCreateNew)) {
            // Because the first rule already took null and "true", this is reached only when
            // dbCreateNew is some other value, such as "false".
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid DB name! ",
                            " ErrorCode = " + ErrorCode + " SQLState = " + SQLState
                                                  + " dbCreateNew = " + dbCreateNew);

            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 300;
        }

        // username and password invalid
        if (ErrorCode == 18456) {
            // This code is matched without looking at SQLState or dbCreateNew.
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ",
                            " ErrorCode = " + ErrorCode + " SQLState = " + SQLState
                                                  + " dbCreateNew = " + dbCreateNew);
            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 100;
        }

        // DB server stopped or not reachable
        if (ErrorCode == 0 && "08001".equals(SQLState)) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB stopped!", " ErrorCode = "
                                                                         + ErrorCode
                                                                         + " SQLState = "
                                                                         + SQLState
                                                                         + " dbCreateNew = "
                                                                         + dbCreateNew);

            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return 300;
        }

        // An unmatched code depends only on dbCreateNew; for example, error 1 with dbCreateNew
        // "false" gives 300.
        int returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew, dbDelayConfig);
        logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Unknown DB error: " + returnint,
                        " ErrorCode = " + ErrorCode + " SQLState = " + SQLState
                                              + " dbCreateNew = " + dbCreateNew);
        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        return returnint;
    }
}
