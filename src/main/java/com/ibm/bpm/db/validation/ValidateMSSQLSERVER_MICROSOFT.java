/*
 * Validates and prepares the connection settings for a SQL Server database reached through the
 * sqljdbc4.jar driver, as a subclass of ValidateDBImpl. checkParams vets the parameter map
 * returned by getParams. constructParams turns that map into a driver class name, a JDBC URL and a
 * single jar locator, stored through the inherited setters. checkSQLState maps a driver error code
 * and SQL state to a numeric result, passing pairs it does not know to checkDefaultSQLState.
 * constructParams reads dbJDBCClasspath without a null check, so it depends on the map having
 * passed checkParams first.
 */
package com.ibm.bpm.db.validation;

import com.ibm.ws.install.configmanager.logging.LoggerFactory;

import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

public class ValidateMSSQLSERVER_MICROSOFT extends ValidateDBImpl {

	private static final String SOURCE_CLASS = ValidateMSSQLSERVER_MICROSOFT.class.getName();
	/**
	 * Shared by every method of the class. Each method overwrites it on entry so that the log
	 * calls that follow carry that method's name.
	 */
	private static String SOURCE_METHOD = null;
	private static final Logger LOGGER = LoggerFactory.createLogger(ValidateMSSQLSERVER_MICROSOFT.class);

	public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011, 2012.\n\n";

	@Override
	protected int checkParams() {
		SOURCE_METHOD = "checkParams()";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);

		int code = 0;
		Map params = getParams();
		
		// A failure in the shared checks returns 90 at once, whatever nonzero code
		// checkParamsCommon gave, and skips every check below.
		int paramCheckState = checkParamsCommon();
		if(paramCheckState != 0){
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed. Rc = "+ paramCheckState, "" );
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 90;
		}
		
		if ((null == params.get("dbServerPort")) || (null == params.get("dbHostName"))|| (null == params.get("dbJDBCClasspath"))) {
            // Server port, host name and JDBC classpath are mandatory.
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed: dbParams must not be null: \n Serverport = "+ params.get("dbServerPort") + " Hostname = " +params.get("dbHostName")+" JdbcClasspath = " +params.get("dbJDBCClasspath"), "" );
			code = 90;
		}
		
		// Credentials are required only for the section named by dbKind, and they are waived when
		// dbWinAuth is "true" in any letter case. A missing dbWinAuth counts as false, so
		// credentials are then required. Several failures each log a message, but code still ends
		// at 90.
		if("dbCommon".equals(params.get("dbKind")) && (null == params.get("dbCommonUserId") || null == params.get("dbCommonPassword"))&&!("true".equalsIgnoreCase((String) params.get("dbWinAuth")))){						
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation found: dbParams are null: \n UserID = "+ params.get("dbCommonUserId") + " Password = ***", " dbWinAuth = "+ params.get("dbWinAuth") );
			code = 90;
		}
		if("dbProcSvr".equals(params.get("dbKind")) && (null == params.get("dbProcSvrUserId") || null == params.get("dbProcSvrPassword"))&&!("true".equalsIgnoreCase((String) params.get("dbWinAuth")))){					
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation found: dbParams are null: \n UserID = "+ params.get("dbProcSvrUserId") + " Password = ***", " dbWinAuth = "+ params.get("dbWinAuth") );
			code = 90;
		}
		if("dbPerf".equals(params.get("dbKind")) && (null == params.get("dbPerfDWUserId") || null == params.get("dbPerfDWPassword"))&& !("true".equalsIgnoreCase((String) params.get("dbWinAuth")))){
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation found: dbParams are null: \n UserID = "+ params.get("dbPerfDWUserId") + " Password = ***", " dbWinAuth = "+ params.get("dbWinAuth") );
			code = 90;
		}
		
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
		return code;

	}
	
	@Override
	protected void constructParams() throws Exception {
		SOURCE_METHOD = "constructParams()";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);

		Map params = getParams(); 
		
		String jdbcClasspath = (String) params.get("dbJDBCClasspath");
		// A ${WAS_INSTALL_ROOT} placeholder is replaced by the was.install.root system property,
		// so ${WAS_INSTALL_ROOT}/jdbc with the property /opt/was gives /opt/was/jdbc. The property
		// must be set in that case, since String.replace rejects a null replacement.
		if (jdbcClasspath.contains("${WAS_INSTALL_ROOT}")){
			jdbcClasspath = jdbcClasspath.replace("${WAS_INSTALL_ROOT}", System.getProperty("was.install.root"));
		}
		
		String dbName= (String) params.get("dbName");
		// dbName is the default, and the dbProcSvr and dbPerf kinds read their own name keys
		// instead.
		if("dbProcSvr".equals(params.get("dbKind"))){
			dbName=(String) params.get("procSvrDbName");
		}
		if("dbPerf".equals(params.get("dbKind"))){
			dbName=(String) params.get("perfDWDbName");
		}
		setDriver("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		String dbHostName = (String)params.get("dbHostName");
		// An address that ValidatorUtil accepts as IPv6 is bracketed, so fe80::1 becomes [fe80::1]
		// and its colons are not read as the port separator.
		if(ValidatorUtil.isValidIpv6Address(dbHostName)){
			dbHostName = "[" + dbHostName + "]";
		}					
		String dbServerPort = (String)params.get("dbServerPort"); 
		setUrl("jdbc:sqlserver://" + dbHostName + ":" + dbServerPort + ";SelectMethod=cursor;DatabaseName="+ dbName);
		// The locator names the jar file itself, so classpath /opt/jdbc gives
		// file:/opt/jdbc/sqljdbc4.jar.
		setLocators( new URL[] { new URL("file:" + jdbcClasspath + "/" + "sqljdbc4.jar") }   );
		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);

	}

    @Override
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew, String dbDelayConfig) {
     SOURCE_METHOD = "checkSQLState()";
       LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);

        // Order matters here, because both of the first two branches test error 4060 with state
        // 08001. This branch wins when dbCreateNew is absent or "true" and returns 0, so a missing
        // database is accepted. Any other dbCreateNew value falls to the next branch and returns
        // 300.
        if(ErrorCode  == 4060 && "08001".equals(SQLState) && (null == dbCreateNew || "true".equalsIgnoreCase(dbCreateNew))){
              LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END );
           	  logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB does not exist. ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
            return 0;
            }
        else if (ErrorCode  == 4060 && "08001".equals(SQLState) && !"true".equalsIgnoreCase(dbCreateNew)){
         	logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid DB name! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
         	LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
         	return 300;
        }
        else if (ErrorCode   == 18456){
            // this is an error indicating that username/password are wrong in the context of SQL Server
        	 LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        	 logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
    		return 100;
        }
        else if (ErrorCode   == 0 && "08001".equals(SQLState)){
        	 LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        	 logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " DB stopped!", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
        	 return 300;
        }
        else if (ErrorCode   == 0 && "08S01".equals(SQLState)){
       	 LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
       	 logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Failed to load the sqljdbc_auth.dll!", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
       	 return 300;
       }
        else{
        	// Any other pair, including 4060 with a state other than 08001, gets the shared
        	// mapping from the base class.
        	int returnint = checkDefaultSQLState(ErrorCode , SQLState,dbCreateNew, dbDelayConfig);
        	LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
       	 logDebugMessage(SOURCE_CLASS, SOURCE_METHOD, " Unknown DB error: " + returnint, " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);     	
        	return returnint;
        } 
        

   }
   
   
}
