/*
 * Stand-in for IBM's DB2 JDBC driver (JCC), which can't be had here. The Derby
 * network server speaks the same wire protocol (DRDA) and stands in for the DB2
 * server: this driver hands jdbc:db2://host:port/db on to Derby's client driver
 * as jdbc:derby://host:port/db.
 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver {

	private static final String PREFIX = "jdbc:db2:";

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String derbyUrl = "jdbc:derby:" + url.substring(PREFIX.length());
		try {
			return DriverManager.getDriver(derbyUrl).connect(derbyUrl, info);
		} catch (SQLException e) {
			throw asDb2Failure(e);
		}
	}

	/** A failure to connect as DB2's driver reports it (error code, SQL state), from Derby's SQL state and message. */
	private static SQLException asDb2Failure(SQLException e) {
		if ("08004".equals(e.getSQLState())) {
			boolean badLogin = e.getMessage().contains("password");
			return new SQLException(e.getMessage(), badLogin ? "28000" : "08004", badLogin ? -4214 : -4499, e);
		}
		if ("08001".equals(e.getSQLState())) {
			return new SQLException(e.getMessage(), null, -4499, e);
		}
		return e;
	}

	/**
	 * Only URLs with //host are taken here, whereas IBM's JCC driver also accepts
	 * jdbc:db2:database.
	 */
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX + "//");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 4;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
