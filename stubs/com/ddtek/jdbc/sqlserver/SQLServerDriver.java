/*
 * Stand-in for the DataDirect (ConnectJDBC) SQL Server driver, which no package
 * registry serves. It hands
 * jdbc:datadirect:sqlserver://host:port;SelectMethod=cursor;DatabaseName=db
 * on to Derby's client driver as jdbc:derby://host:port/db, so that a Derby
 * network server can stand in for the database server.
 */
package com.ddtek.jdbc.sqlserver;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import com.ibm.db2.jcc.DB2Driver;

/** Takes the rest of a driver (versions, properties) from the DB2 stand-in, which also hands on to Derby. */
public class SQLServerDriver extends DB2Driver {

	private static final String PREFIX = "jdbc:datadirect:sqlserver://";

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String[] parts = url.substring(PREFIX.length()).split(";");
		String dbName = "";
		for (String part : parts) {
			if (part.regionMatches(true, 0, "DatabaseName=", 0, "DatabaseName=".length())) {
				dbName = part.substring("DatabaseName=".length());
			}
		}
		String derbyUrl = "jdbc:derby://" + parts[0] + "/" + dbName;
		return DriverManager.getDriver(derbyUrl).connect(derbyUrl, info);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public int getMajorVersion() {
		return 5;
	}
}
