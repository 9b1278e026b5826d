/*
 * Validates parameters for an Oracle database reached through the OCI form of the ojdbc6.jar
 * driver, and tests a live connection to it, as a subclass of ValidateDBImpl. checkParams vets the
 * map from getParams. constructParams derives the driver class, a JDBC URL built from the database
 * name alone, and one jar locator. checkConnection loads that driver from the locator, then opens
 * and closes a connection with the credentials for the current dbKind. checkSQLState maps Oracle
 * error codes and SQL states to numeric results. checkConnection reads the driver, URL and
 * locators stored by constructParams, so constructParams must run before it.
 */
package com.ibm.bpm.db.validation;

import com.ibm.ws.install.configmanager.logging.LoggerFactory;
import com.ibm.ws.install.configmanager.utils.ClassPathModifier;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class ValidateORACLE_OCI extends ValidateDBImpl {

	private static final String SOURCE_CLASS = ValidateORACLE_OCI.class.getName();
	private static final Logger LOGGER = LoggerFactory.createLogger(ValidateORACLE_OCI.class);

	public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2011.\n\n";

	@Override
	protected int checkParams() {
		// SOURCE_METHOD is a local variable here, so each method keeps its own name for logging.
		String SOURCE_METHOD = "checkParams()";
		LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);

		Map params = getParams();
		// A nonzero result from the shared checks returns 90 at once and skips every check below.
		int paramCheckState = checkParamsCommon();
		if(paramCheckState != 0){
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed. Rc = "+ paramCheckState, "" );
			LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
			return 90;
		}
		
		int code = 0;
		// Only the classpath is required, not a host or port, because constructParams builds the
		// URL from the database name alone.
		if (null == params.get("dbJDBCClasspath")) {
			code = 90;
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed: dbParam must not be null: \n JdbcClasspath = "+ params.get("dbJDBCClasspath"), "" );
		}

		// Credentials for the section named by dbKind are always required here, with no dbWinAuth
		// exemption. Several failures each log a message, but code still ends at 90.
		if("dbCommon".equals(params.get("dbKind")) && (null == params.get("dbCommonUserId") || null == params.get("dbCommonPassword"))) {
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed: dbParams must not be null: \n UserID = "+ params.get("dbCommonUserId") + " Password = ***", "" );
			code = 90;
		}
		if("dbProcSvr".equals(params.get("dbKind")) && (null == params.get("dbProcSvrUserId") || null == params.get("dbProcSvrPassword"))){
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed: dbParams must not be null: \n UserID = "+ params.get("dbProcSvrUserId") + " Password = ***", "" );
			code = 90;
		}

		if("dbPerf".equals(params.get("dbKind")) && (null == params.get("dbPerfDWUserId") || null == params.get("dbPerfDWPassword"))){
			logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, " Parameter validation failed: dbParams must not be null: \n UserID = "+ params.get("dbPerfDWUserId") + " Password = ***", "" );
			code = 90;
		}

		LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
		return code;

	}
	
	@Override
   protected void checkConnection() throws Exception {
        String SOURCE_METHOD = "checkConnection()";
        LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD, METHOD_START);
        
        Map params = getParams();
        URL[] locators = getLocators();
        // The driver comes from a class loader over the jar locators rather than from the
        // application class path. It is then used through Driver.connect directly instead of
        // DriverManager, since DriverManager only returns drivers visible to the caller's class
        // loader.
        URLClassLoader ucl = new URLClassLoader(locators);
        
        // Load the JDBC driver through the locators' class loader
        Class driverClass=	ucl.loadClass(getDriver());
        // Class.newInstance runs the driver's no-argument constructor, and any load or
        // instantiation failure propagates out of this method as an exception.
        Driver validateDriver = ( Driver )driverClass.newInstance();
        
        // Only locators[0] is handed to ClassPathModifier, which relies on the one-element array
        // set by constructParams.
        ClassPathModifier
    	.addURLToClassPath( locators[0]);
        
        Properties info = new Properties();
        
        for(int index=0; index<getLocators().length; index++){
        	
            logDebugMessage( SOURCE_CLASS, SOURCE_METHOD, "Locator = ", getLocators()[index].toExternalForm());

        }

        // The user and password for the dbKind section go into the connection properties, and if
        // dbKind matches none of the three sections the properties stay empty. Properties rejects
        // null values, so these keys must have passed checkParams.
        if("dbCommon".equals(params.get("dbKind"))){
        	info.put("user",params.get("dbCommonUserId"));
            info.put("password",params.get("dbCommonPassword"));
            
        }
        if("dbProcSvr".equals(params.get("dbKind"))){
        	info.put("user",params.get("dbProcSvrUserId"));
            info.put("password",params.get("dbProcSvrPassword"));
            
        }
        if("dbPerf".equals(params.get("dbKind"))){
        	info.put("user",params.get("dbPerfDWUserId"));
            info.put("password",params.get("dbPerfDWPassword"));
            
        }
        // The connection is closed right away because only whether it opens matters. A failure to
        // connect surfaces as the SQLException thrown by connect.
        Connection conn = validateDriver.connect(getUrl(),info);
        conn.close();
        
        // These exiting entries record the locators, the driver, the dbUserId value and the URL,
        // with the method name given in the class position.
        LOGGER.exiting("checkConnection()", "getLocators:", getLocators());
        LOGGER.exiting("checkConnection()", "getDriver:", getDriver());
       	LOGGER.exiting("checkConnection()", "dbUserId:", params.get("dbUserId"));
       	LOGGER.exiting("checkConnection()", "getUrl:", getUrl());
       	
        LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD, METHOD_END);
        
    }

   @Override
	protected void constructParams() throws Exception {
		String SOURCE_METHOD = "constructParams()";
		LOGGER.entering(SOURCE_CLASS, "constructParams()", METHOD_START);

		Map params = getParams();
		
		String jdbcClasspath = (String) params.get("dbJDBCClasspath");
		// The ${WAS_INSTALL_ROOT} placeholder is replaced by the was.install.root system property,
		// which must then be set because String.replace rejects null.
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
        setDriver("oracle.jdbc.driver.OracleDriver");
        // The OCI URL carries only the database name after the @, so dbName ORCL gives
        // jdbc:oracle:oci:@ORCL and no host or port is used.
        setUrl("jdbc:oracle:oci:@" + dbName);
		String jarFile =  "ojdbc6.jar";
		
		// Classpath /opt/jdbc gives the single locator file:/opt/jdbc/ojdbc6.jar.
		setLocators( new URL[] { new URL("file:" + jdbcClasspath + "/" + jarFile) }   );
		LOGGER.exiting(SOURCE_CLASS, "constructParams()", METHOD_END);

	}
	
       @Override
       protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew, String dbDelayConfig) {
           String SOURCE_METHOD = "checkSQLState()";
           LOGGER.entering(SOURCE_CLASS, "checkSQLState()", METHOD_START);
           // when we give any junk dbname we see such errorcode/ SQL state returned.
           if(ErrorCode  == 12154 && "66000".equals(SQLState)&& (null == dbCreateNew || "false".equalsIgnoreCase(dbCreateNew))){
        	  
        	  // Error 12154 with state 66000 returns 300 only when dbCreateNew is absent or
        	  // "false" in any letter case. Any other value, such as "true", goes to the next
        	  // branch and gets the shared base-class mapping.
        	  logDebugMessage(SOURCE_CLASS, "checkSQLState()", " Invalid DB name!", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
           		LOGGER.exiting(SOURCE_CLASS, "checkSQLState()", METHOD_END);
           		return 300;
           }
           else if(ErrorCode  == 12154 && "66000".equals(SQLState)){
        	  int returnint = checkDefaultSQLState(ErrorCode , SQLState,dbCreateNew, dbDelayConfig);
        	  logDebugMessage(SOURCE_CLASS, "checkSQLState()", " Unknown DB error: " + returnint, " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
           		  		LOGGER.exiting(SOURCE_CLASS, "checkSQLState()", METHOD_END);
           		  		return returnint;
           }
           else if(ErrorCode  == 1017 && "72000".equals(SQLState)&& "true".equalsIgnoreCase(dbCreateNew)){
        	  // Error 1017 with state 72000 is split by dbCreateNew: "true" in any letter case
        	  // returns 200, while an absent or other value returns 100, so "TRUE" gives 200 and
        	  // "yes" gives 100.
        	  logDebugMessage(SOURCE_CLASS, "checkSQLState()", " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew  );     	
  			   LOGGER.exiting(SOURCE_CLASS, "checkSQLState()", METHOD_END);
  			   return 200; // 200 indicates the case when we are okay with DB not existing
           }else if(ErrorCode  == 1017 && "72000".equals(SQLState)&& (null == dbCreateNew || !"true".equalsIgnoreCase(dbCreateNew))){
        	   logDebugMessage(SOURCE_CLASS, "checkSQLState()", " Invalid user name / password! ", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew  );     	
  			   LOGGER.exiting(SOURCE_CLASS, "checkSQLState()", METHOD_END);
  			   return 100; // 100 indicates the case when we dont expect DB not existing
           }
           // the DB server is stopped
           else if (ErrorCode   == 1034 && "72000".equals(SQLState)){
        	   logDebugMessage(SOURCE_CLASS, "checkSQLState()", " DB stopped!", " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
           		LOGGER.exiting(SOURCE_CLASS, "checkSQLState()", METHOD_END);
           		return 300;

           }else{
        	   // Codes the branches above do not match, and 1017 or 1034 with a state other than
        	   // 72000, fall through to checkDefaultSQLState.
        	   int returnint = checkDefaultSQLState(ErrorCode , SQLState, dbCreateNew, dbDelayConfig);
        	   logDebugMessage(SOURCE_CLASS, "checkSQLState()", " Unknown DB error: " + returnint, " ErrorCode = " + ErrorCode + " SQLState = " + SQLState + " dbCreateNew = " + dbCreateNew);
           	   		LOGGER.exiting(SOURCE_CLASS, "checkSQLState()", METHOD_END);
           	   		return returnint;
           }

      }
   
   
}
