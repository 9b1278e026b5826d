package com.ibm.bpm.db.jdbc.tasks;

import com.ibm.bpm.db.jdbc.adaptors.SQLAdaptor;
import com.ibm.bpm.db.jdbc.exceptions.DBConnectionException;
import com.ibm.bpm.db.jdbc.exceptions.JdbcSQLTaskException;
import com.ibm.bpm.db.jdbc.exceptions.SQLAdaptorException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the super class for the JDBC task implementation.
 * It provides the SQL execution for the input specified by the
 * sub class, which supplies the connection.
 * 
 * Result sets are only logged; they are not returned to the caller.
 */
public abstract class BaseJdbcSQLTask {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53\nCopyright Examplesoft 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

    private static final String SRC_CLASS = BaseJdbcSQLTask.class.getName();
    private static final Logger logger = Logger
        .getLogger(SRC_CLASS);

    /**
     * execute and isSchemaObjectExist set this from getConnection. dbRollBack and dbClear then
     * roll back and close this same object.
     */
    private Connection conn = null;
    private Statement statement = null;
    private java.util.List<String> sqlStmts = new LinkedList<String>();
    private List<SQLAdaptor> sqlAdaptors = new LinkedList<SQLAdaptor>();
    private boolean abortOnError = true;
    private boolean escapeProcessing = true;
    private String rdbms = null;
    private String rdbmsVersion = null;
    /**
     * Also decides whether execSQLBatch commits and whether isSchemaObjectExist and dbRollBack
     * roll back. With false, each batch is its own transaction.
     */
    private boolean autoCommit = false;
    /**
     * Nothing in this class sets this back to true. Once any statement returns a row, it stays
     * false for later runs on the same instance.
     */
    private boolean resultSetEmpty = true;
    /**
     * When false, dbClear closes only the statement and leaves the connection open.
     */
    public boolean dbClear = true;

    /**
     * Returns a DB connection.
     * @return the connection used to run the SQL statements
     */
    public abstract Connection getConnection();

    public boolean isResultSetEmpty() {
        return resultSetEmpty;
    }

    public void setAbortOnError(boolean v) {
        abortOnError = v;
    }

    public void setEscapeProcessing(boolean v) {
        escapeProcessing = v;
    }

    public void setRdbms(String v) {
        rdbms = v;
    }

    public void setRdbmsVersion(String v) {
        rdbmsVersion = v;
    }

    public String getRdbmsVersion() {
        return rdbmsVersion;
    }

    public String getRdbms() {
        return rdbms;
    }

    public boolean isAutocommit() {
        return autoCommit;
    }

    public void setAutocommit(boolean v) {
        autoCommit = v;
    }

    public java.util.List<String> getSQLs() {
        return (sqlStmts);
    }

    /**
     * Keeps the given list object itself, so a later dbClear empties the caller's list.
     */
    public void setSQLs(java.util.List<String> newSQLs) {
        sqlStmts = newSQLs;
    }

    public void addSQLs(java.util.List<String> addedList) {
        sqlStmts.addAll(addedList);
    }

    public void addSQL(String sql) {
        sqlStmts.add(sql);
    }

    public List<SQLAdaptor> getSqlAdaptors() {
        return sqlAdaptors;
    }
    
    /**
     * Clears only the plain statements; the adaptors are kept.
     */
    public void clearList(){
    	sqlStmts.clear();
    }

    public void addSqlAdaptor(SQLAdaptor adaptor) {
        sqlAdaptors.add(adaptor);
    }

    /**
     * Executes the input sql statements in a sequence.
     * If autoCommit == false, then each batch (the plain SQLs, then
     * the SQLs of each adaptor) is committed when all its sqls are
     * executed successfully.
     * 
     * If any of them meets failures and "abortOnError" 
     * == "true", then a DB roll back operation will be
     * issued to roll back the update to DB.
     */
    public void execute() throws JdbcSQLTaskException, DBConnectionException {

        final String methodName = "execute";
        logger.entering(SRC_CLASS, methodName);

        // With nothing queued, no connection is obtained, validateRdbms does not run and
        // isResultSetEmpty keeps its value.
        if (sqlStmts.isEmpty() && sqlAdaptors.isEmpty()) {
            return;
        }
        try {
            conn = getConnection();
            validateRdbms(conn);

            // Must be set before any statement runs, so the commit and rollback calls below match
            // the chosen mode.
            conn.setAutoCommit(autoCommit);
            statement = conn.createStatement();

            statement.setEscapeProcessing(escapeProcessing);

            // Run SQL first...
            execSQLBatch(sqlStmts, null);
            // Run SQL Adaptors...
            for (SQLAdaptor sqlAdaptor : sqlAdaptors) {
                // adapt runs only after all earlier batches have been committed, so a failure here
                // rolls back just the current uncommitted work.
                List<String> adaptedStmts = sqlAdaptor.adapt();
                execSQLBatch(adaptedStmts, sqlAdaptor);
            }

        } catch (SQLException sqle) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "SQLException error: " + sqle);
            // dbRollBack always throws, so the exiting log below is reached only on success; the
            // finally block still runs.
            dbRollBack(sqle);

        } catch (SQLAdaptorException se) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "SQLAdaptorException error: " + se);
            dbRollBack(se);

        } finally {
            // Runs on success and failure alike and empties both lists. A task instance must be
            // refilled before it can execute again.
            dbClear();
        }
        logger.exiting(SRC_CLASS, methodName);
    }

    /**
     * Purpose: To check the status of schema objects.
     * Executes each SQL statement in the list; the first failing
     * statement propagates its SQLException to the caller.
     * The transaction is rolled back afterwards unless auto-commit is on.
     */

    public void isSchemaObjectExist() throws SQLException,
        DBConnectionException, JdbcSQLTaskException, SQLException {

        final String methodName = "isSchemaObjectExist";
        logger.entering(SRC_CLASS, methodName);

        // Only the plain statements are run here; adaptors are not consulted.
        if (sqlStmts.isEmpty()) {
            return;
        }

        // Create the statement
        try {
            conn = getConnection();
            validateRdbms(conn);
            conn.setAutoCommit(autoCommit);

            statement = conn.createStatement();
            statement.setEscapeProcessing(escapeProcessing);

            for (String sql : sqlStmts) {
                // The first failure skips the remaining statements and reaches the caller
                // unchanged.
                statement.execute(sql);
            }
        } finally {
            if (statement != null) {
                statement.close();
            }
            // Rolls back even after success, so this check leaves no changes behind. The
            // connection itself is left open.
            if (conn != null && !autoCommit) {
                conn.rollback();
            }
        }

        logger.exiting(SRC_CLASS, methodName);

    }

    /** 
     * In the JDBC implementation, auto-commit may be either set to true or false.
     * If any DB change is expected to be committed to DB, 
     * a commit() method is a must to invoke.
     * By default it is not auto-commit.
     * 
     * 
     * @param sqls
     * @param sqlAdaptor
     * @throws SQLException
     */
    private void execSQLBatch(java.util.List<String> sqls, SQLAdaptor sqlAdaptor)
        throws SQLException {

        final String methodName = "execSQLBatch";
        logger.entering(SRC_CLASS, methodName);

        for (String sql : sqls) {
            execSQL(sql, sqlAdaptor);
        }
        // In auto-commit mode each statement is already committed, so no commit is issued.
        if (!autoCommit) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "Committing transaction");
            conn.commit();
        }
    }

    /**
     * Executes a single sql. Multiple updatecount scenarios and 
     * mixed type resultset scenarios are handled. A non-empty resultset
     * sets resultSetEmpty = false.
     * 
     * If statement.execute(sql) fails, the exception is not ignorable
     * and "abortOnError" is set to true, then SQLException will
     * propagate to the caller.
     * 
     * @param sql
     * @param sqlAdaptor
     * @throws SQLException	
     */
    private void execSQL(String sql, SQLAdaptor sqlAdaptor)
        throws SQLException {

        final String methodName = "execSQL";

        logger.entering(SRC_CLASS, methodName);

        // Blank or whitespace-only entries are skipped without touching the statement. A null
        // entry throws NullPointerException here.
        if ("".equals(sql.trim())) {
            return;
        }

        ResultSet resultSet = null;

        try {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "executing SQL: " + sql);

            int updateCount = 0;
            int updateCountTotal = 0;
            // One SQL text may yield several results. The loop ends only when getMoreResults is
            // false and getUpdateCount is -1, which JDBC defines as no more results.
            boolean moreResult = statement.execute(sql);
            updateCount = statement.getUpdateCount();

            // loop while there are more results OR there are more updateCounts.
            while (moreResult
                || (updateCount != -1))/* Cursor is not yet past last result */{
                if (moreResult) { // Check for ResultSet
                    resultSet = statement.getResultSet();
                    // With FINE logging on, logResults reads every row and sets resultSetEmpty
                    // itself. Otherwise only the first row is fetched.
                    if (logger.isLoggable(Level.FINE))
                        logResults(resultSet);
                    // Just to check for ResultSet.empty()
                    else if (resultSet.next()) {
                        resultSetEmpty = false;
                    }
                } else { // Assume it is updateCount
                    //TODO: The execution result of updateCount is not verified.
                    updateCountTotal += updateCount;
                }
                // Cursor on ResultSet or UpdateCount: Move to NextResult
                moreResult = statement.getMoreResults();

                // -1 indicates that the current result is not an update count
                updateCount = statement.getUpdateCount();
            }

            logger.logp(Level.FINE, SRC_CLASS, methodName, updateCountTotal
                + " rows affected");
            // Warnings are read from the connection, not the statement. They are then cleared so
            // the next statement starts with none.
            SQLWarning warning = conn.getWarnings();
            while (warning != null) {
                logger.logp(Level.FINE, SRC_CLASS, methodName, warning
                    + " sql warning");
                warning = warning.getNextWarning();
            }
            conn.clearWarnings();

        } catch (SQLException sqle) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "SQLException Error : " + sqle.getLocalizedMessage());
            // Check if exception is ignorable...
            if (!ignoreException(sqlAdaptor, sqle) && abortOnError)
                if (abortOnError) {
                    // Throw this exception to DB roll back
                    throw sqle;
                }

            logger.logp(Level.FINE, SRC_CLASS, methodName, sqle.toString());
        } finally {
            if (resultSet != null) {
                resultSet.close();
            }
        }

    }

    /**
     * Asks the adaptor whether the exception may be ignored.
     * 
     * @param sqlAdaptor the adaptor that produced the SQL, or null
     * @param sqle the exception raised by the SQL
     * @return true if the exception is ignorable
     */
    private boolean ignoreException(SQLAdaptor sqlAdaptor, SQLException sqle) {
        final String methodName = "ignoreException";
        logger.entering(SRC_CLASS, methodName,
            new Object[] {
                sqlAdaptor,
                sqle.toString() });

        boolean result = false;
        // Plain statements pass a null adaptor, so for them only abortOnError decides.
        if (sqlAdaptor == null) {
            // Okay, if null, then do not ignore exception
            result = false;
        } else {
            result = sqlAdaptor.ignorableException(sqle);
        }

        logger.exiting(SRC_CLASS, methodName, Boolean.valueOf(result));
        return result;
    }

    /**
     * DB roll back operation to roll back the update to the DB.
     */
    private void dbRollBack(Exception e) throws JdbcSQLTaskException {
        /* Explicitly rollback transaction here if we were not in auto-commit mode */
        if (!autoCommit && conn != null && abortOnError) {
            // Runs only when auto-commit is off and abortOnError is true. A failed rollback is
            // only logged, and the original exception is still wrapped and thrown.
            try {
                conn.rollback();
            } catch (SQLException ex) {
                logger.logp(Level.FINE, SRC_CLASS, "SQLException Error : ",
                    ex.getLocalizedMessage());
            }
        }
        // Always throws, so no caller continues past dbRollBack.
        throw new JdbcSQLTaskException(e);
    }

    private void dbClear() {
        clearList();
        sqlAdaptors.clear();

        /* Close everything */
        try {
            // The statement is closed even when dbClear is false.
            if (statement != null) {
                statement.close();
            }
            if (dbClear && conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            logger.logp(Level.FINE, SRC_CLASS, "DB Connection Close Error : ",
                ex.getLocalizedMessage());
        }
    }

    /**
     * This method will validate the RDBMS information against the 
     * expected vendor and version.
     */
    protected void validateRdbms(java.sql.Connection conn)
        throws JdbcSQLTaskException, DBConnectionException {
        final String methodName = "validateRdbms";
        // With both unset no metadata is read. When both are set, each is checked on its own.
        if (rdbms == null && rdbmsVersion == null)
            return;
        try {
            DatabaseMetaData dmd = conn.getMetaData();
            if (rdbms != null) {
                // The vendor test looks for rdbms as a case-sensitive substring of the lowercased
                // product name. For example, rdbms "sql" matches a product named "Foo SQL Server",
                // but "SQL" never matches.
                String theVendor = dmd.getDatabaseProductName().toLowerCase();
                logger
                    .logp(Level.FINE, SRC_CLASS, methodName, "RDBMS = "
                        + theVendor);
                if (theVendor == null || theVendor.indexOf(rdbms) < 0) {
                    logger.logp(Level.FINE, SRC_CLASS, methodName,
                        "Not the required RDBMS: " + rdbms);
                    throw new DBConnectionException("Not the required RDBMS: "
                        + rdbms);
                }
            }
            if (rdbmsVersion != null) {
                String theVersion = dmd.getDatabaseProductVersion()
                    .toLowerCase();
                logger.logp(Level.FINE, SRC_CLASS, methodName, "Version = "
                    + theVersion);
                // The version must start the string or follow a space. With rdbmsVersion "9.7",
                // "9.7.5" and "release 9.7.5" match, but "19.7" does not.
                if (theVersion == null
                    || (!theVersion.startsWith(rdbmsVersion) && theVersion
                        .indexOf(" " + rdbmsVersion) < 0)) {
                    logger.logp(Level.FINE, SRC_CLASS, methodName, 
                        "Not the required version: \"" + rdbmsVersion + "\"");
                    throw new DBConnectionException(
                        "Not the required version: \"" + rdbmsVersion + "\"");
                }
            }

        } catch (SQLException ex) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "Failed to obtain required RDBMS information");
            // Failures while reading the metadata surface as JdbcSQLTaskException, while a vendor
            // or version mismatch is reported as DBConnectionException.
            throw new JdbcSQLTaskException(ex);
        }
    }

    private void logResults(ResultSet rs) throws SQLException {

        final String methodName = "logResults";

        if (rs != null) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "Processing new result set.");
            ResultSetMetaData md = rs.getMetaData();
            int columnCount = md.getColumnCount();

            StringBuffer line = new StringBuffer();

            line.append('\n');

            // Header line: every name but the last is followed by a comma. Three columns A, B and
            // C give "A,B,C".
            for (int col = 1; col < columnCount; col++) {
                line.append(md.getColumnName(col));
                line.append(',');
            }
            line.append(md.getColumnName(columnCount));
            line.append('\n');

            String columnValue;
            while (rs.next()) {
                resultSetEmpty = false;
                for (int col = 1; col <= columnCount; col++) {

                    // Values are trimmed, and a SQL NULL is appended as the text "null". Every
                    // value, including the last in a row, is followed by a comma.
                    columnValue = rs.getString(col);
                    if (columnValue != null)
                        columnValue = columnValue.trim();
                    line.append(columnValue);
                    line.append(',');
                }
                line.append('\n');
            }
            logger.logp(Level.FINE, SRC_CLASS, methodName, line.toString());
        }
    }
}
