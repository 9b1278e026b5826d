/*
 * Opens JDBC connections for the base SQL task from values set beforehand: driver class, URL,
 * credentials or integrated security, and an optional class path. getConnection loads the driver
 * through a class loader cached per class path, instantiates it directly instead of going through
 * DriverManager, and wraps failures in DBConnectionException.
 */
package com.ibm.bpm.db.jdbc.tasks;

import com.ibm.bpm.db.jdbc.exceptions.DBConnectionException;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs SQL statements with the JDBC approach, using a connection opened
 * by the JDBC driver class, loaded from the given class path if any.
 */
public class JdbcDriverTask extends BaseJdbcSQLTask {

    private static final String SRC_CLASS = JdbcDriverTask.class.getName();
    private static final Logger logger = Logger.getLogger(SRC_CLASS);

    /**
     * Static, so shared by every instance; keyed by the class path joined with the platform
     * separator, e.g. {a.jar, b.jar} gives "a.jar:b.jar" on Unix.
     */
    private static final Map<String, ClassLoader> loaders = new HashMap<String, ClassLoader>();

    private String url = null;
    private String driver = null;
    private String userid = null;
    private String password = null;
    private String[] classpath = null;
    private boolean integratedSecurity = false;

    public void setUrl(String v) {
        url = v;
    }

    public void setDriver(String v) {
        driver = v;
    }

    public void setUserid(String v) {
        userid = v;
    }

    public void setPassword(String v) {
        password = v;
    }

    public void setClasspath(String[] v) {
        classpath = v;
    }

    public void setIntegratedSecurity(boolean v) {
        integratedSecurity = v;
    }

    @Override
    public Connection getConnection() {
        final String methodName = "getConnection";
        try {
            ClassLoader loader = JdbcDriverTask.class.getClassLoader();
            // Without a class path the driver must be visible to this class's own loader.
            if (classpath != null) {
                // one loader per class path, so that an embedded driver boots once
                String key = String.join(File.pathSeparator, classpath);
                if (!loaders.containsKey(key)) {
                    URL[] urls = new URL[classpath.length];
                    for (int i = 0; i < classpath.length; i++) {
                        urls[i] = new File(classpath[i]).toURI().toURL();
                    }
                    // This class's loader is the parent, so standard parent-first delegation means
                    // a driver visible there wins over the given jars.
                    loaders.put(key, new URLClassLoader(urls, loader));
                }
                loader = loaders.get(key);
            }
            Driver jdbcDriver = (Driver) Class.forName(driver, true, loader)
                .getDeclaredConstructor().newInstance();

            Properties props = new Properties();
            // Integrated security sends no user or password, even when both were set.
            if (integratedSecurity) {
                props.setProperty("integratedSecurity", "true");
            } else {
                if (userid != null) {
                    props.setProperty("user", userid);
                }
                if (password != null) {
                    props.setProperty("password", password);
                }
            }
            Connection conn = jdbcDriver.connect(url, props);
            // Per the Driver contract, connect returns null when the URL is not one this driver
            // handles.
            if (conn == null) {
                throw new DBConnectionException("Driver " + driver + " does not accept the URL " + url);
            }
            return conn;
        } catch (DBConnectionException e) {
            throw e;
        } catch (Exception e) {
            logger.logp(Level.FINE, SRC_CLASS, methodName,
                "DBConnectionException Error : " + e.getLocalizedMessage());
            throw new DBConnectionException(e);
        }
    }
}
