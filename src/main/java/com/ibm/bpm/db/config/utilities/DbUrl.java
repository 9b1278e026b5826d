/*
 * Holds a JDBC URL for Oracle, DB2 distributed or SQL Server together with its server, port and
 * database parts, and converts in either direction. The URL constructor splits a given URL with
 * one pattern per database type. The other constructors take the parts directly or from a property
 * list, then call setURL to build the URL. Nothing changes after construction; the getters only
 * return fields.
 */
package com.ibm.bpm.db.config.utilities;

import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DbUrl {

    private String   dbtype;
    /**
     * Parts default to empty strings, so an unparsed URL or a missing property leaves the getters
     * returning "" rather than null.
     */
    private String   databaseName = "";
    private String   driverType   = "thin";
    private String   portNumber   = "";
    private String   serverName   = "";
    /**
     * Kept verbatim by the parsing constructor; otherwise built by setURL, and left null when
     * dbtype is none of the three types.
     */
    private String   URL;

    public DbUrl(String _dbtype, String _URL) {
        dbtype = _dbtype;
        URL = _URL;
        Pattern pattern = null;
        Matcher matcher = null;

        //jdbc:oracle:thin:@//locahost:1521/DBG720
        //jdbc:db2://localhost:50000/DBG720
        //jdbc:sqlserver://localhost:1433;databaseName=DBG720
        if (WBIDBKeysHelper.isOracle(dbtype)) {
        	pattern = Pattern.compile("^jdbc:oracle:thin:@//(.*):(\\d*)/(.*)");
            matcher = pattern.matcher(_URL);
            if (false == matcher.matches()) {
            	// Fallback colon form: jdbc:oracle:thin:@host:1521:ORCL gives host, 1521 and ORCL.
            	// If neither form matches, the parts stay empty.
            	pattern = Pattern.compile("^jdbc:oracle:thin:@(.*):(\\d*):(.*)");
                matcher = pattern.matcher(_URL);
                if (false == matcher.matches()) {
                	return;
                }
            }
        }
        else if (WBIDBKeysHelper.isDB2Distributed(dbtype)) {
        	pattern = Pattern.compile("^jdbc:db2://(.*):(\\d*)/(.*)");
            matcher = pattern.matcher(_URL);
            if (false == matcher.matches()) {
                return;
            }
        }
        else if (WBIDBKeysHelper.isSQLServer(dbtype)) {
        	// The trailing group is greedy, so everything after databaseName=, including any
        	// further ;key=value pairs, becomes the database name.
        	pattern = Pattern.compile("^jdbc:sqlserver://(.*):(\\d*);databaseName=(.*)");
            matcher = pattern.matcher(_URL);
            if (false == matcher.matches()) {
                return;
            }
        }
        // Reached only when dbtype is none of the three supported types.
        if (matcher == null) {
            return;
        }
        serverName = matcher.group(1);
        portNumber = matcher.group(2);
        databaseName = matcher.group(3);
    }

    /**
     * The URL is derived from the parts; driverType keeps its default.
     */
    public DbUrl(String _dbtype, String _serverName, String _portNumber, String _databaseName) {
        dbtype = _dbtype;
        serverName = _serverName;
        portNumber = _portNumber;
        databaseName = _databaseName;
        setURL();
    }

    public DbUrl(String _dbtype, String _driverType, String _serverName, String _portNumber,
	    String _databaseName) {
	dbtype = _dbtype;
	driverType = _driverType;
	serverName = _serverName;
	portNumber = _portNumber;
	databaseName = _databaseName;
	setURL();
    }

    /**
     * Construct DbUrl based on database type, optionally removing url properties from property list
     * @param _dbtype
     * @param props
     * @param removeProp
     */
    public DbUrl(String _dbtype, List<Property> props, boolean removeProp) {
    	// Each of serverName, portNumber and databaseName is found case-insensitively by getProp.
    	// A missing one keeps "". With removeProp the found entry is removed from the caller's own
    	// list, so later users of that list no longer see it.
    	dbtype=_dbtype;
        Property prop = MetadataUtils.getProp(props, "serverName");
        if (prop != null) {
            serverName = prop.getValue();
            if (removeProp) {
            	props.remove(prop);
            }
        }
        prop = MetadataUtils.getProp(props, "portNumber");
        if (prop != null) {
            portNumber = prop.getValue();
            if (removeProp) {
            	props.remove(prop);
            }
        }
        prop = MetadataUtils.getProp(props, "databaseName");
        if (prop != null) {
            databaseName = prop.getValue();
            if (removeProp) {
            	props.remove(prop);
            }
        }    	
    	setURL();
    }
    
    private void setURL() {
        if (WBIDBKeysHelper.isOracle(dbtype)) {
      	  URL = "jdbc:oracle:thin:@//" + serverName + ":" + portNumber + "/" + databaseName;  
        }
        else if (WBIDBKeysHelper.isDB2Distributed(dbtype)) {
      	  URL = "jdbc:db2://" + serverName + ":" + portNumber + "/" + databaseName;
        }
        else if (WBIDBKeysHelper.isSQLServer(dbtype)) {
      	  URL = "jdbc:sqlserver://" + serverName + ":" + portNumber + ";databaseName=" + databaseName;
        }
    }

    /**
     * Construct DbUrl based on database type, REMOVE url properties from property list
     * @param _dbtype
     * @param props
     */
    public DbUrl(String _dbtype, List<Property> props) {
    	this(_dbtype, props, true);
    }
    
    public String getDatabaseName() {
        return databaseName;
    }

    public String getDbtype() {
        return dbtype;
    }

    public String getURL() {
        return URL;
    }

    public String getDriverType() {
        return driverType;
    }

    public String getPortNumber() {
        return portNumber;
    }

    public String getServerName() {
        return serverName;
    }
}
