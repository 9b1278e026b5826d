/*
 * Acts as the validator of last resort. Its checkParams logs a severe message and returns 90, so
 * validate stops before constructParams or any connection and reports invalid parameters.
 * constructParams only logs, and checkSQLState uses the parent's default mapping.
 */
package com.ibm.bpm.db.validation;

/*
 * <p>Fallback validator used when no database specific validator class could be loaded.
 * Parameter checking always fails.
 * </p>
 */
public class ValidateGeneralDBImpl extends ValidateDBImpl {

    private static final String SOURCE_CLASS = ValidateGeneralDBImpl.class.getName();

    private static final java.util.logging.Logger LOGGER =
                                                           com.ibm.ws.install.configmanager.logging.LoggerFactory
                                                                           .createLogger(ValidateGeneralDBImpl.class);

    static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011.\n\n";

    protected int checkParams() {

        String SOURCE_METHOD = "checkParams()";
        LOGGER.severe(SOURCE_CLASS + ", " + SOURCE_METHOD
                      + ": Failed to load proper validator class!");
        // Always 90, which validate returns as ErrorCode without attempting a connection.
        return 90;
    }

    protected void constructParams() throws Exception {

        String SOURCE_METHOD = "constructParams()";
        LOGGER.severe(SOURCE_CLASS + ", " + SOURCE_METHOD
                      + ": Failed to load proper validator class!");
    }

    protected int checkSQLState(
                                int ErrorCode,
                                String SQLState,
                                String dbCreateNew,
                                String dbDelayConfig) {

        String SOURCE_METHOD = "checkSQLState()";

        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        // Uses dbCreateNew alone: 0 when it is null or "true", and 300 otherwise.
        int returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew, dbDelayConfig);

        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);

        return returnint;
    }

}
