/*
 * Checks a database connection for a driver, URL and classpath that a subclass supplies, and turns
 * the outcome into a result map. validate() calls the subclass hooks in a fixed order. First
 * checkParams, then constructParams, which must set the driver, URL and locators through the
 * protected setters, then checkConnection. checkConnection loads the driver class from the
 * locators once per dbType, keeps it in a static map, and connects with each user ID collected for
 * the dbKind. Failures become numeric codes, and SQL errors are passed to the subclass's
 * checkSQLState. setParams must be called before validate.
 */
package com.ibm.bpm.db.validation;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;

/*
 * <p>This is to be used as a parent class for database validation for all supported DBs in DB Core Profile.
 * </p>
 *
 * @note The JDBC DB driver takes a few seconds to initialize at first time. To avoid repeating this, we use a
 * static variable to hold the driver instance for each database type inside the JVM.
 */
public abstract class ValidateDBImpl implements ValidateDB {

    private static final String SOURCE_CLASS = ValidateDBImpl.class.getName();

    /**
     * Static, so every instance and every static call share it; each method overwrites it with its
     * own name before logging, and it holds whichever name was set last.
     */
    private static String SOURCE_METHOD = null;

    private static final java.util.logging.Logger LOGGER =
                                                           com.ibm.ws.install.configmanager.logging.LoggerFactory
                                                                           .createLogger(ValidateDBImpl.class);

    static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011, 2012.\n\n";

    // Validated drivers so far, keyed by database type.
    private static java.util.Map<String, java.sql.Driver> validateDrivers =
                                                                            new java.util.HashMap<String, java.sql.Driver>();

    /**
     * Parameters read by string key throughout validation; each check dereferences it, so
     * setParams must have been called first.
     */
    private java.util.Map params;

    /**
     * Driver class name, connection URL and driver classpath are all set by the subclass's
     * constructParams and read by checkConnection; they stay null until then.
     */
    private String driver = null;
    private String url = null;
    private java.net.URL[] locators = null;

    /**
     * Passed as the extra parameter of the logger's entering and exiting records.
     */
    protected String METHOD_START = "start";
    protected String METHOD_END = "end";

    /**
     * Last user ID and database name that checkConnection tried. validate returns them as dbUserId
     * and dbName, so after a failed connect they name the attempt that failed.
     */
    protected String currentUserID = "";
    protected String currentDbName = "";

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////// Abstract methods
    // ////////////////////////////////// ///////////////////////////////////////////////////////////////////////////////////////////

    // Each validation has different way to check the parameters.
    protected abstract int checkParams();

    // Each validation has different way to construct JDBC connection parameters.
    protected abstract void constructParams() throws Exception;

    // Each validation has different way to classify the ErrorCode and SQLState
    protected abstract int checkSQLState(
                                         int ErrorCode,
                                         String SQLState,
                                         String dbCreateNew,
                                         String dbDelayConfig);

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////// Common methods
    // /////////////////////////////////// ///////////////////////////////////////////////////////////////////////////////////////////

    protected int checkParamsCommon() {

        // Returns 0 when the shared keys are present, otherwise 90. Every check runs, so each
        // missing key is logged, and no later check can reset a 90 to 0. Example: dbKind "dbPerf"
        // without perfDWDbName gives 90 even when dbType and dbDelayConfig are set.
        SOURCE_METHOD = "checkParamsCommon()";

        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        int code = 0;

        // Check the required parameters
        if (null == params.get("dbDelayConfig") || null == params.get("dbType")) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            "dbDelayConfig and dbType", " must not be null");
            code = 90;
        }

        // Each dbKind needs its own database-name key; an absent or unrecognised dbKind skips all
        // three of these checks.
        if ("dbCommon".equals(params.get("dbKind")) && null == params.get("dbName")) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "dbCommon", " must not be null");
            code = 90;
        }

        if ("dbProcSvr".equals(params.get("dbKind")) && null == params.get("procSvrDbName")) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "dbProcSvr", " must not be null");
            code = 90;
        }

        if ("dbPerf".equals(params.get("dbKind")) && null == params.get("perfDWDbName")) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "dbPerf", " must not be null");
            code = 90;
        }

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        return code;
    }

    // Returns true if the host answers within timeoutMs milliseconds.
    public static boolean isReachable(
                                      String hostName,
                                      int timeoutMs) {

        // Resolves the name first, then probes it with InetAddress.isReachable. An unknown host or
        // an I/O failure is logged and reported as false rather than thrown. timeoutMs must not be
        // negative, because isReachable rejects it with an unchecked exception that is not caught
        // here.
        SOURCE_METHOD = "isReachable()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, new Object[] { hostName, timeoutMs });

        boolean success = false; // false if the host cannot be resolved or reached

        try {
            InetAddress address = InetAddress.getByName(hostName);
            success = address.isReachable(timeoutMs);

        }
        catch (UnknownHostException e) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "exception:", e.getLocalizedMessage());
            success = false;
        }
        catch (IOException e) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "exception:", e.getLocalizedMessage());
            success = false;
        }

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, success);

        return success;
    }

    protected int checkParamsLocation() {

        // Returns 90 when dbLocation is missing and dbCreateNew is either absent or "true"
        // (case-insensitive). Any other dbCreateNew value, such as "false", lets a missing
        // dbLocation pass with 0.
        SOURCE_METHOD = "checkParamsLocation()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        int code = 0;

        String dbCreateNew = (String) params.get("dbCreateNew");

        if (null == dbCreateNew && null == params.get("dbLocation")) {
            code = 90;
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            "Invalid parameters: dbLocation must be set!", "");
        }
        else if ("true".equalsIgnoreCase(dbCreateNew) && null == params.get("dbLocation")) {
            code = 90;
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD,
                            "Invalid parameters: for createNew, dbLocation must be set!", "");
        }

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        return code;
    }

    /**
     * Logs each driver classpath URL and the connection URL, then delegates to checkConnection.
     * getLocators must be non-null here, so constructParams has to have run first.
     */
    private void callCheckConnection() throws Exception {

        SOURCE_METHOD = "callCheckConnection()";
        for (int index = 0; index < getLocators().length; index++)
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "Locator:",
                            getLocators()[index].toExternalForm());

        logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "Connection URL:", getUrl());
        checkConnection();
    }

    /**
     * Throws on the first failed connect, which leaves currentUserID on the user that failed;
     * validate turns the exception into a code.
     */
    protected void checkConnection() throws Exception {

        SOURCE_METHOD = "checkConnection()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        String dbType = (String) params.get("dbType");
        // The driver is cached per dbType for the life of the JVM. A later validation of the same
        // type reuses the first driver and does not use its own locators or driver class name.
        java.sql.Driver validateDriver = validateDrivers.get(dbType);
        if (validateDriver == null) {
            // The class loader reads the driver jar from the locator URLs set by constructParams.
            java.net.URLClassLoader ucl = new java.net.URLClassLoader(
                            getLocators());
            @SuppressWarnings("unchecked")
            Class<java.sql.Driver> driverClass =
                                                 (Class<java.sql.Driver>) ucl.loadClass(getDriver());

            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "Instantiating JDBC driver class:",
                            driverClass.getName());
            // newInstance calls the no-argument constructor, and its reflective exceptions reach
            // validate's generic Exception branch. A class absent from the locators surfaces
            // earlier, from loadClass, as ClassNotFoundException, which validate reports as 101.
            validateDriver = driverClass.newInstance();
            validateDrivers.put(dbType, validateDriver);
        }

        // These are parallel lists: entry i of passwords belongs to entry i of userIds, so every
        // add must be paired.
        java.util.ArrayList<String> userIds = new java.util.ArrayList<String>();
        java.util.ArrayList<String> passwords = new java.util.ArrayList<String>();

        // For types starting with DB2 only dbUserId is tried. For other types, each component user
        // whose ID is set is tried, in the order below. Example: dbKind "dbCommon", a non-DB2
        // type, with dbCommonUserId and dbSysMeUserId set, gives two connection attempts.
        if ("dbCommon".equals(params.get("dbKind"))) {
            currentDbName = (String) params.get("dbName");
            if (dbType.toUpperCase().startsWith("DB2")) {
                userIds.add((String) params.get("dbUserId"));
                passwords.add((String) params.get("dbPassword"));
            }
            else {
                // Use the DBCommon user first, then every further user that is set.
                if (params.get("dbCommonUserId") != null) {
                    userIds.add((String) params.get("dbCommonUserId"));
                    passwords.add((String) params.get("dbCommonPassword"));
                }

                if (params.get("dbCeiMeUserId") != null) {
                    userIds.add((String) params.get("dbCeiMeUserId"));
                    passwords.add((String) params.get("dbCeiMePassword"));
                }

                if (params.get("dbSysMeUserId") != null) {
                    userIds.add((String) params.get("dbSysMeUserId"));
                    passwords.add((String) params.get("dbSysMePassword"));
                }

                if (params.get("dbAppMeUserId") != null) {
                    userIds.add((String) params.get("dbAppMeUserId"));
                    passwords.add((String) params.get("dbAppMePassword"));
                }
            }
        }

        if ("dbProcSvr".equals(params.get("dbKind"))) {
            currentDbName = (String) params.get("procSvrDbName");
            if (dbType.toUpperCase().startsWith("DB2")) {
                userIds.add((String) params.get("dbUserId"));
                passwords.add((String) params.get("dbPassword"));
            }
            else {
                if (params.get("dbProcSvrUserId") != null) {
                    userIds.add((String) params.get("dbProcSvrUserId"));
                    passwords.add((String) params.get("dbProcSvrPassword"));
                }

                if (params.get("dbProcSvrMeUserId") != null) {
                    userIds.add((String) params.get("dbProcSvrMeUserId"));
                    passwords.add((String) params.get("dbProcSvrMePassword"));
                }
            }
        }

        if ("dbPerf".equals(params.get("dbKind"))) {
            currentDbName = (String) params.get("perfDWDbName");
            if (dbType.toUpperCase().startsWith("DB2")) {
                userIds.add((String) params.get("dbUserId"));
                passwords.add((String) params.get("dbPassword"));
            }
            else {
                if (params.get("dbPerfDWUserId") != null) {
                    userIds.add((String) params.get("dbPerfDWUserId"));
                    passwords.add((String) params.get("dbPerfDWPassword"));
                }

                if (params.get("dbPerfDWMeUserId") != null) {
                    userIds.add((String) params.get("dbPerfDWMeUserId"));
                    passwords.add((String) params.get("dbPerfDWMePassword"));
                }
            }
        }

        // One Properties object is reused for every attempt, with put replacing user and password
        // each time. Each connection is opened only to prove the login works and is closed at
        // once.
        java.util.Properties info = new java.util.Properties();
        for (int i = 0; i < userIds.size(); i++) {
            info.put("user", userIds.get(i));
            info.put("password", passwords.get(i));

            currentUserID = userIds.get(i);
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "DB User ID:", currentUserID);
            java.sql.Connection conn = validateDriver.connect(getUrl(), info);
            conn.close();
        }

        // If there is no user/ID, try to get a database connection with integrated security
        if (userIds.size() == 0) {
            // currentDbName is not set for this case now, leave its value as it is.
            currentUserID = "";
            // Reached only when no user ID was collected, for example an unrecognised dbKind or a
            // non-DB2 type with no user keys set. The connect then carries just this driver
            // property and no credentials.
            info.put("integratedSecurity", "true");

            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "integratedSecurity", ": true");
            java.sql.Connection conn = validateDriver.connect(getUrl(), info);
            conn.close();
        }

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
    }

    /**
     * Returns a map that always has ErrorCode (an Integer) and ExceptionMessage; dbUserId and
     * dbName are added only once parameter checking and constructParams have both succeeded.
     * Codes: 90 for bad parameters or a construction failure, 101 for a driver class not found,
     * 200 for a successful connect while dbCreateNew is "true", 300 for a number format error.
     * Otherwise the code comes from checkSQLState or the generic-failure rules, or is 0 on
     * success.
     */
    public java.util.Map validate() {

        SOURCE_METHOD = "validate()";

        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        String exceptionMessage = null;
        java.util.Map results = new java.util.HashMap();
        int code = checkParams();

        // A non-zero parameter code is returned unchanged, so the subclass chooses it; both
        // subclasses here return 90.
        if (code != 0) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "code:", code);
            exceptionMessage = "Invalid parameters for database validation";
            results.put("ErrorCode", new Integer(code));
            results.put("ExceptionMessage", exceptionMessage);

            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return results;
        }

        try {
            constructParams();
        }
        catch (Exception e) {
            // code is still 0 at this point. The construction failure is then reported as 90, with
            // the exception's toString as the message.
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "code:", code);
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, e.getClass().getName(), e.getLocalizedMessage());
            exceptionMessage = e.toString();
            code = 90;

            results.put("ErrorCode", new Integer(code));
            results.put("ExceptionMessage", exceptionMessage);

            LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
            return results;
        }

        // Either value may be null; the comparisons below use "true".equalsIgnoreCase, so null
        // counts as not true.
        String dbCreateNew = (String) params.get("dbCreateNew");
        String dbDelayConfig = (String) params.get("dbDelayConfig");

        try {
            callCheckConnection();

            // A successful connect while dbCreateNew is "true" means the database to be created
            // already exists, and this is reported as 200 instead of 0.
            if ("true".equalsIgnoreCase(dbCreateNew)) {
                logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "have an existing db,code:", code);
                code = 200;
            }
        }
        catch (NumberFormatException e) {
            // This must come before the generic Exception catch, since the first matching catch
            // wins. NumberFormatException is an IllegalArgumentException and would otherwise fall
            // into the generic branch.
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "NumberFormatException:", e);
            exceptionMessage = e.toString();
            code = 300;
        }
        catch (ClassNotFoundException e) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "classNotFoundException:", e);
            exceptionMessage = e.toString();
            code = 101;
        }
        catch (java.sql.SQLException e) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "SQLException:", e);
            exceptionMessage = e.toString();
            int li_ErrorCode = e.getErrorCode();
            String ls_SQLState = e.getSQLState();
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, ("ErrorCode: " + li_ErrorCode + ", SQLState: " + ls_SQLState + ", dbCreateNew: "
                                                          + dbCreateNew), "");
            // The subclass maps the vendor error code and SQLState to a code. Both flags are
            // passed along, so a missing database can be accepted when one is to be created.
            code = checkSQLState(li_ErrorCode, ls_SQLState, dbCreateNew, dbDelayConfig);
        }
        catch (Exception e) {
            logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "Exception:", e);
            exceptionMessage = e.toString();

            // Any other failure passes with 0 when dbCreateNew is null or "true", or when
            // dbDelayConfig is "true". Example: dbCreateNew "false" with dbDelayConfig "false"
            // gives 300, but with dbDelayConfig "TRUE" it gives 0.
            if ("true".equalsIgnoreCase(dbCreateNew) || null == dbCreateNew) {
                logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "passed, dbCreateNew:", dbCreateNew);
                code = 0;
            }
            else {
                if ("true".equalsIgnoreCase(dbDelayConfig)) {
                    logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "passed, dbCreateNew:",
                                    dbCreateNew);
                    logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "passed, dbDelayConfig:",
                                    dbDelayConfig);
                    code = 0;
                }
                else {
                    logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "dbUnavailable, dbCreateNew:",
                                    dbCreateNew);
                    logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "dbUnavailable, dbDelayConfig:",
                                    dbDelayConfig);
                    code = 300;
                }
            }
        }

        // On success exceptionMessage stays null, so the map holds a null message.
        results.put("ErrorCode", new Integer(code));
        results.put("ExceptionMessage", exceptionMessage);

        // Pass current database user and db info
        results.put("dbUserId", currentUserID);
        results.put("dbName", currentDbName);

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, "Exit. RC = " + code, null);
        return results;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes by the caller are seen by
     * validate.
     */
    public void setParams(java.util.Map _params) {
        params = _params;
    }

    protected java.util.Map getParams() {
        return params;
    }

    protected void setDriver(String _driver) {
        driver = _driver;
    }

    protected String getDriver() {
        return driver;
    }

    protected void setUrl(String _url) {
        url = _url;
    }

    protected String getUrl() {
        return url;
    }

    /**
     * Becomes the class path of the driver's class loader, and is read only on the first
     * validation of each dbType because of the driver cache.
     */
    protected void setLocators(java.net.URL[] _locators) {
        locators = _locators;
    }

    protected java.net.URL[] getLocators() {
        return locators;
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // ///////////////////////////// Default methods
    // //////////////////////////////// ///////////////////////////////////////////////////////////////////////////////////////////

    protected int checkDefaultSQLState(
                                       int ErrorCode,
                                       String SQLState,
                                       String dbCreateNew,
                                       String dbDelayConfig) {

        // Uses the error code, SQLState and dbDelayConfig only for logging. Returns 0 when
        // dbCreateNew is null or "true", and 300 otherwise; for example, dbCreateNew "FALSE" gives
        // 300.
        SOURCE_METHOD = "checkDefaultSQLState()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        int code = 0;
        if ("true".equalsIgnoreCase(dbCreateNew) || null == dbCreateNew) {
            code = 0;
        }
        else {
            code = 300;
        }

        logDebugMessage(SOURCE_CLASS,
                        SOURCE_METHOD,
                        " ErrorCode = " + ErrorCode + " SQLState = " + SQLState
                                              + " dbCreateNew = " + dbCreateNew
                                              + " dbDelayConfig = " + dbDelayConfig + " returnCode = " + code,
                        "");

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        return code;
    }

    /**
     * A Throwable is logged at SEVERE with its stack trace. Anything else is appended to the
     * message after a space and logged at INFO, so a null object shows as the text "null".
     */
    protected static void logDebugMessage(String className, String method, String message, Object object)
    {
        if (object instanceof Throwable){
            LOGGER.logp(Level.SEVERE, className, method, message, (Throwable) object);
        }
        else {
            LOGGER.logp(Level.INFO, className, method, message + " " + object);
        }
    }
}
