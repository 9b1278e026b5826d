package com.ibm.bpm.db.jdbc.tasks;

import com.ibm.bpm.db.jdbc.exceptions.DBConnectionException;
import com.ibm.bpm.db.jdbc.exceptions.JdbcSQLTaskException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Runs SQL statements with the JDBC approach, using a data source
 * looked up by its JNDI name.
 */
public class LocalDataSourceTask extends BaseJdbcSQLTask {

    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Examplesoft\n5724-L01, 5655-N53\nCopyright Examplesoft 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Examplesoft.\n\n";

    private static final String SRC_CLASS = LocalDataSourceTask.class.getName();
    private static final Logger logger = Logger.getLogger(SRC_CLASS);

    /**
     * This is separate from the base class's private connection. getConnection fills this field,
     * and the base class keeps its own reference to the same object.
     */
    Connection conn;

    private String jndiName = null;

    private Statement stat = null;
    private InitialContext ic;

    public Statement getStatement() {
        return stat;
    }

    /**
     * Closing the previous statement also closes any ResultSet that an earlier executeQuery
     * returned. Uses the connection last obtained by getConnection.
     */
    public void setStatement() {
        try {
            if (stat != null) {
                stat.close();
            }
            stat = conn.createStatement();
        } catch (SQLException e) {
            logger.logp(Level.FINE, SRC_CLASS, "DBConnection StatmentErrorException Error : ",
                e.getLocalizedMessage());
            throw new DBConnectionException(e);
        }
    }

    public String getJndiName() {
        return jndiName;
    }

    public void setJndiName(String v) {
        // A null argument is ignored and keeps the previous name; other values are stored trimmed.
        if (v != null) {
            jndiName = v.trim();
        }
    }

    @Override
    public Connection getConnection() {

        try {
            ic = getInitialContext();
            // The data source is looked up on every call. A new connection is taken only when none
            // is held or the held one is closed, for example after execute closed it.
            DataSource ds = (DataSource) ic.lookup(getJndiName());
            if (((conn == null) || (conn.isClosed()))) {
                conn = ds.getConnection();
            }

        } catch (NamingException e) {
            logger.logp(Level.FINE, SRC_CLASS, "DBConnectionException Error : ",
                e.getLocalizedMessage());
            throw new DBConnectionException(e);
        } catch (SQLException e) {
            logger.logp(Level.FINE, SRC_CLASS, "DBConnectionException Error : ",
                e.getLocalizedMessage());
            throw new DBConnectionException(e);
        }
        return conn;
    }

    /**
     * Gets the initial JNDI naming context.
     * 
     * @return the initial context.
     * @throws NamingException
     */
    protected InitialContext getInitialContext() throws NamingException {
        // Created once and cached, so the JNDI name check runs only on that first creation.
        if (ic == null) {
            if ((getJndiName() == null) || (getJndiName().length() == 0)) {
                throw new DBConnectionException("Invalid JNDI Name:" + getJndiName()); //FIXME: better reason for this exception!
            }
            ic = new InitialContext();
        }
        return ic;
    }

    /**
     * Supports SQL query statements. Returns the result of the last
     * query; there is no support for verifying the execution result.
     *  
     * @throws SQLException
     */
    public ResultSet executeQuery() throws DBConnectionException, JdbcSQLTaskException, SQLException {
        setStatement();
        ResultSet result = null;

        if (getSQLs().isEmpty()) {
            return result;
        }
        for (String sql : getSQLs()) {
            // Running the next query on the same statement closes the previous ResultSet, so only
            // the last query's result is returned.
            result = stat.executeQuery(sql);
        }
        // Cleared only after every query succeeded; a failure leaves the statements queued.
        clearList();

        return result;
    }

    /**
     * Supports SQL updates of records, deletion of records, insertion of
     * records etc. Does not return the result status.
     * 
     * @throws SQLException
     */
    public void executeUpdate() throws DBConnectionException, JdbcSQLTaskException, SQLException {
        setStatement();

        if (getSQLs().isEmpty()) {
            return;
        }
        for (String sql : getSQLs()) {
            stat.executeUpdate(sql);
        }
        // Cleared only after every update succeeded; a failure leaves the statements queued.
        clearList();

    }

}
