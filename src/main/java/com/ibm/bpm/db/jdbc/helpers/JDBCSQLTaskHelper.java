/*
 * Runs SQL scripts against a database through task objects that reach it by a local JNDI data
 * source name, by a remote JNDI lookup with factory and provider, or by a JDBC driver URL with
 * credentials or integrated security. Each public entry point builds and configures one such task,
 * sets it to abort on error, and passes it to a private worker. One worker splits a file into
 * statements at delimiter lines and executes them all with one execute call. Another hands a file,
 * a directory of matching files or a literal SQL string to an extractor and adaptor, and reports
 * failure as false instead of throwing.
 */
package com.ibm.bpm.db.jdbc.helpers;

import com.ibm.bpm.db.jdbc.JdbcHelper;
import com.ibm.bpm.db.jdbc.adaptors.impl.CommonAdaptor;
import com.ibm.bpm.db.jdbc.exceptions.DBConnectionException;
import com.ibm.bpm.db.jdbc.exceptions.JdbcSQLTaskException;
import com.ibm.bpm.db.jdbc.extractor.impl.FileExtractor;
import com.ibm.bpm.db.jdbc.extractor.impl.StringExtractor;
import com.ibm.bpm.db.jdbc.tasks.BaseJdbcSQLTask;
import com.ibm.bpm.db.jdbc.tasks.JdbcDriverTask;
import com.ibm.bpm.db.jdbc.tasks.LocalDataSourceTask;
import com.ibm.bpm.db.jdbc.tasks.RemoteDataSourceTask;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 
 * class JDBCSQLTaskHelper is a utility class to create schema, store procedure or populate data. 
 * In general, createSchema and createStoredProcedures are the main public functions.
 */

public class JDBCSQLTaskHelper {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

    private static final String SOURCE_CLASS = JDBCSQLTaskHelper.class.getName();

    private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);
    
    /**
     * createSchema
     * executes ddl file fileName specified in given JdbcSQLTask task.
     * @param task
     * @param fileName
     * @param delimiterForMultipleStmts
     * @throws DBConnectionException
     * @throws JdbcSQLTaskException
     * @return nothing
     */
	private static void createSchema(BaseJdbcSQLTask task, String fileName,
			String delimiterForMultipleStmts) throws DBConnectionException,
			JdbcSQLTaskException {
		String method = "createSchema(task,fileName,delimiterForMultipleStmts)";

		LOGGER.entering(SOURCE_CLASS, method);

		// Autocommit is turned off before any statement is added, so every statement split from
		// the file goes through the single execute call below with autocommit disabled.
		task.setAutocommit(false);
		// getSQLStrings wraps every read or parse failure in a RuntimeException, so a missing file
		// reaches the caller as an unchecked exception rather than as one of the declared checked
		// ones.
		List<String> sqlList = getSQLStrings(fileName, delimiterForMultipleStmts);
		task.addSQLs(sqlList);
		task.execute();

		LOGGER.exiting(SOURCE_CLASS, method);
	}

	    /**
         * createSchema 
         * executes sql file or script file specified in given JdbcSQLTask task.
         * @param jdbcTask
         * @param script
         * @return true or false
         */
	private static boolean createSchema(BaseJdbcSQLTask jdbcTask,String script) {
		String method = "createSchema(BaseJdbcSQLTask jdbcTask, String script)";
		LOGGER.entering(SOURCE_CLASS, method);
		boolean result = true;

		LOGGER.logp(Level.FINE, SOURCE_CLASS, method, script
				+ " script execution is started");
		try {

			// The argument is treated as a path only if it names an existing file or directory;
			// any other string, such as "DROP TABLE T1", is executed as SQL text through the
			// StringExtractor branch below.
			File isFile = new File(script);
			if ((isFile.isDirectory()) || (isFile.isFile())) {

				if (isFile.isFile()) {

					FileExtractor extractor = new FileExtractor(script);
					CommonAdaptor adaptor = new CommonAdaptor(extractor);
					jdbcTask.addSqlAdaptor(adaptor);
					jdbcTask.execute();

					LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
							" SQL file execution is successful");
				} else {

					// getSQLFiles returns bare file names, not paths, so a separator is appended
					// to the directory before each name is joined to it.
					List<String> ls = getSQLFiles(script);
					Iterator<String> it = ls.iterator();

					String scriptName = null;
					if (!script.endsWith(System.getProperty("file.separator")))
						script = script
								+ System.getProperty("file.separator");
					while (it.hasNext()) {
						scriptName = script + it.next();
						LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
								"scriptName: " + scriptName);
						FileExtractor extractor = new FileExtractor(scriptName);
						CommonAdaptor adaptor = new CommonAdaptor(extractor);
						// Each file gets its own adaptor and its own execute call, so an exception
						// in one file jumps to the catch blocks and the files after it are not
						// run.
						jdbcTask.addSqlAdaptor(adaptor);
						jdbcTask.execute();
						LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
								" SQL file execution is successful");
					}

					LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
							" SQL files  execution are successful");
				}
			} else {
				StringExtractor extractor = new StringExtractor(script);
				CommonAdaptor adaptor = new CommonAdaptor(extractor);
				jdbcTask.addSqlAdaptor(adaptor);
				jdbcTask.execute();
				LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
						" SQL execution is successful");
			}
			LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
					" script execution is finished");
		} catch (JdbcSQLTaskException e) {
			if (JdbcHelper.databaseObjectNotExists(e.getSqlException())) {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
						"Database object doesnot exist");
				result = false;
			} else {
				LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
						" script execution is failed due to "
								+ e.getLocalizedMessage());
				result = false;
			}
		} catch (FileNotFoundException e) {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
					" script execution is failed due to "
							+ e.getLocalizedMessage());
			result = false;
		} catch (DBConnectionException e) {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, method,
					" script execution is failed due to "
							+ e.getLocalizedMessage());
			result = false;
		}
		LOGGER.exiting(SOURCE_CLASS, method);
		return result;
	}
	    /**
         * If file content has ONLY one sql create statement (no go in content) , you can use this function.
         * If file content has multiple sql create statements, it is recommended to use the other createSchema method
         * with delimiterForMultipleStmts param.
         * @param jndiName
         * @param sqlFileList
         * @param continueOnError
         * @return true or false
         */
	    public static boolean createSchema(String jndiName, List<String> sqlFileList, boolean continueOnError) {
	        
	        // Each script runs on a fresh local data source task. Example: for [a, b] where a
	        // fails, continueOnError false returns false without running b, while continueOnError
	        // true runs b and returns true even if b also fails.
	        Iterator<String> it = sqlFileList.iterator();
	        while (it.hasNext()) {
	            String scriptName = it.next();
	            boolean result = JDBCSQLTaskHelper.createSchema(jndiName, scriptName);
	            if (result == false && continueOnError == false) {
	                return false;
	            }
	        }
	        return true;
	    }
	    
    
	    /**
         *  If file content has ONLY one sql create statement (no go in content) , you can use this function.
         * If file content has multiple sql create statements, it is recommended to use the other createSchema method
         * with delimiterForMultipleStmts param.
         * @param jndiName
         * @param script
         * @return true or false
         */

    public static boolean createSchema(String jndiName,String script) {
    	String method = "createSchema";
    	LOGGER.entering(SOURCE_CLASS, method);
 
    	// Unlike the delimiter overload, this path goes through the boolean worker, so failures
    	// are logged and returned as false instead of thrown.
    	LocalDataSourceTask jdbcTask = new LocalDataSourceTask();
    	jdbcTask.setJndiName(jndiName);
    	jdbcTask.setAbortOnError(true);
    	boolean result = createSchema(jdbcTask, script);
    	return result;
    }

    /**
     * 
     * @param jndiName
     * @param fileName
     * @param delimiterForMultipleStmts
     * @throws DBConnectionException
     * @throws JdbcSQLTaskException
     * @return nothing
     */
    public static void createSchema(String jndiName, String fileName, String delimiterForMultipleStmts)
    throws DBConnectionException, JdbcSQLTaskException {
        String method = "createSchema(String jndiName, String fileName, String delimiterForMultipleStmts)";
        Object[] o = {jndiName, fileName};
        LOGGER.entering(SOURCE_CLASS, method, o);

        // A local JNDI task is used with the delimiter-splitting worker, so the checked exceptions
        // from the task propagate unchanged to the caller.
        LocalDataSourceTask task = new LocalDataSourceTask();
        task.setJndiName(jndiName);
        task.setAbortOnError(true);
        createSchema(task, fileName, delimiterForMultipleStmts);
        LOGGER.exiting(SOURCE_CLASS, method);
    }
    
    /**
     * 
     * @param jndiName
     * @param factory
     * @param provider
     * @param fileName
     * @param delimiterForMultipleStmts
     * @throws DBConnectionException
     * @throws JdbcSQLTaskException
     * @return nothing
     */
    public static void createSchema(String jndiName, String factory,
			String provider, String fileName,String delimiterForMultipleStmts)
			throws DBConnectionException, JdbcSQLTaskException {
		String method = "createSchema(String jndiName, "
				+ "String factory, String provider, String fileName, String delimiterForMultipleStmts";
		Object[] o = { jndiName, factory, provider, fileName };
		LOGGER.entering(SOURCE_CLASS, method, o);

		// Same flow as the local JNDI overload, but the task is a remote data source that also
		// receives the factory and provider values before the shared worker runs.
		RemoteDataSourceTask task = new RemoteDataSourceTask();
		task.setJndiName(jndiName);
		task.setFactory_Initial(factory);
		task.setProvider_Url(provider);
		task.setAbortOnError(true);

		createSchema(task, fileName,delimiterForMultipleStmts);

		LOGGER.exiting(SOURCE_CLASS, method);
	}

    public static boolean createSchema(String url, String driverClass, String userID,
			String password, String[] classPaths, String sqlFileName, boolean continueOnError)
			throws FileNotFoundException, DBConnectionException,
			JdbcSQLTaskException {
		String method = "createSchema";
		// The password is replaced by "****" in the entry trace so it is not written to the log.
		Object[] o = new Object[] { url, driverClass, userID, "****",
				sqlFileName };

		LOGGER.entering(SOURCE_CLASS, method, o);

		// The driver task is given the URL, driver class, credentials and classpath entries before
		// any SQL is attached.
		JdbcDriverTask task = new JdbcDriverTask();
		task.setUrl(url);
		task.setDriver(driverClass);
		task.setUserid(userID);
		task.setPassword(password);
		task.setAbortOnError(true);
		task.setClasspath(classPaths);

		LOGGER.logp(Level.FINE, SOURCE_CLASS, method, sqlFileName
				+ " is being executed");
		// The whole file goes to a FileExtractor without delimiter splitting; how it is broken
		// into statements is left to the extractor and adaptor. The method returns true whenever
		// execute completes without throwing.
		FileExtractor extractor = new FileExtractor(sqlFileName);
		CommonAdaptor adaptor = new CommonAdaptor(extractor);
		task.addSqlAdaptor(adaptor);
		task.execute();

		LOGGER.exiting(SOURCE_CLASS, method);
		return true;
	}

    /**
     * 
     * @param url
     * @param driver
     * @param userID
     * @param password
     * @param classPaths
     * @param sqlFileName
     * @param delimiterForMultipleStmts
     * @throws DBConnectionException
     * @throws JdbcSQLTaskException
     * @throws FileNotFoundException
     * @return nothing
     */
	public static void createSchema(String url, String driver, String userID,
			String password, String[] classPaths, String sqlFileName,
			String delimiterForMultipleStmts) throws DBConnectionException,
			JdbcSQLTaskException, FileNotFoundException {
		String method = "createSchema";
		Object[] o = new Object[] { url, driver, userID, "****", classPaths,
				sqlFileName, delimiterForMultipleStmts };
		LOGGER.entering(SOURCE_CLASS, method, o);

		JdbcDriverTask task = new JdbcDriverTask();
		task.setUrl(url);
		task.setDriver(driver);
		task.setUserid(userID);
		task.setPassword(password);
		task.setClasspath(classPaths);
		task.setAbortOnError(true);

		// A null or empty delimiter selects the whole-file extractor path; any other value, such
		// as "GO", selects splitting at lines equal to that value.
		if (null != delimiterForMultipleStmts
				&& !delimiterForMultipleStmts.equals("")) {
			createSchema(task, sqlFileName, delimiterForMultipleStmts);
		} else {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, method, sqlFileName
					+ " is being executed");
			FileExtractor extractor = new FileExtractor(sqlFileName);
			CommonAdaptor adaptor = new CommonAdaptor(extractor);
			task.addSqlAdaptor(adaptor);
			task.execute();
		}
		LOGGER.exiting(SOURCE_CLASS, method);
	}

    
	/**
	 * 
	 * @param url
	 * @param driver
	 * @param classPaths
	 * @param sqlFileName
	 * @param delimiterForMultipleStmts
	 * @throws DBConnectionException
	 * @throws JdbcSQLTaskException
	 * @throws FileNotFoundException
	 * @return nothing
	 */
	public static void createSchemaUsingWinAuth(String url, String driver,
			String[] classPaths, String sqlFileName,
			String delimiterForMultipleStmts) throws DBConnectionException,
			JdbcSQLTaskException, FileNotFoundException {
		String method = "createSchema";
		Object[] o = new Object[] { url, driver, classPaths, sqlFileName,
				delimiterForMultipleStmts };
		LOGGER.entering(SOURCE_CLASS, method, o);

		JdbcDriverTask task = new JdbcDriverTask();
		task.setUrl(url);
		task.setDriver(driver);
		task.setClasspath(classPaths);
		// Integrated security takes the place of a user ID and password, which this overload never
		// sets on the task.
		task.setIntegratedSecurity(true);
		task.setAbortOnError(true);

		// Same choice as the credential overload: a non-empty delimiter splits the file, while a
		// null or empty one hands the whole file to the extractor.
		if (null != delimiterForMultipleStmts
				&& !delimiterForMultipleStmts.equals("")) {
			createSchema(task, sqlFileName, delimiterForMultipleStmts);
		} else {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, method, sqlFileName
					+ " is being executed");
			FileExtractor extractor = new FileExtractor(sqlFileName);
			CommonAdaptor adaptor = new CommonAdaptor(extractor);
			task.addSqlAdaptor(adaptor);
			task.execute();
		}
		LOGGER.exiting(SOURCE_CLASS, method);
	}

	/**
	 * createStoredProcedures
	 * executes store precedures defined in fileName using task
	 * @param task
	 * @param fileName
	 * @param delimiterForMultipleStmts
	 * @return nothing
	 */
	private static void createStoredProcedures(BaseJdbcSQLTask task, String fileName,
			String delimiterForMultipleStmts) {
		// Reads the file the same way as getSQLStrings, but adds each statement straight to the
		// task and executes once at the end.
		String method = "createStoredProcedures";
		LOGGER.entering(SOURCE_CLASS, method);

		String phaseName = null;
		String line = null;

		try {
			BufferedReader reader = null;

			try {
				// An open failure is logged and rethrown as a RuntimeException here; the outer
				// catch then wraps it in a second RuntimeException.
				reader = new BufferedReader(new FileReader(fileName));
			} catch (Exception e) {
				LOGGER.logp(Level.SEVERE, SOURCE_CLASS, method, e.getMessage());
				throw new RuntimeException(e);
			}

			// phaseName is null here, so both flags start true and every line of the file is
			// treated as inside the wanted phase.
			boolean phaseFound = phaseName == null;
			boolean inWantedPhase = phaseName == null;
			StringBuffer b = new StringBuffer();

			// Autocommit is disabled before statements are queued, so all statements from the file
			// go through one execute call with autocommit off.
			task.setAutocommit(false);
			while ((line = reader.readLine()) != null) {
				line = line.trim();

				if (inWantedPhase) {
					if (phaseName != null
							&& line.indexOf("/* END of phase " + phaseName
									+ " */") >= 0) {
						inWantedPhase = false;
						continue;
					}
					// The trimmed line is compared to the delimiter ignoring case. Example with
					// "GO": lines "CREATE PROCEDURE P", "BEGIN ... END;", "go" yield one statement
					// made of the first two lines, each followed by "\n".
					if (line.equalsIgnoreCase(delimiterForMultipleStmts)) {
						task.addSQL(b.toString());
						b = new StringBuffer();
					} else {
						b.append(line);
						b.append("\n");
					}
				} else {
					if (line.indexOf("/* START of phase " + phaseName + " */") >= 0) {
						phaseFound = true;
						inWantedPhase = true;
					}
				}
			}
			// Text after the last delimiter line becomes a final statement only if it is not
			// blank, so a file without a trailing delimiter still has its last statement run.
			if (b.toString().trim().length() > 0) {
				task.addSQL(b.toString());
			}

			if (phaseFound == false) {
				LOGGER.logp(Level.SEVERE, SOURCE_CLASS, method, "Unable to find phase " + phaseName + " in file " + fileName);
				throw new RuntimeException("Unable to find phase " + phaseName + " in file " + fileName);
			}

			// Execution happens only after the whole file has been read and queued, so a read
			// error means no statement from the file is run.
			task.execute();
		} catch (Exception e) {
			LOGGER.logp(Level.SEVERE, SOURCE_CLASS, method, "Failure with creating stored procedures in file " + fileName);
			throw new RuntimeException(e);
		}
		LOGGER.exiting(SOURCE_CLASS, method);
	}

	    /**
         * 
         * @param url
         * @param driver
         * @param userID
         * @param password
         * @param fileName
         * @param delimiterForMultipleStmts
         * @return nothing
         */
	public static void createStoredProcedures(String url, String driver, String userID,
			String password, String fileName, String delimiterForMultipleStmts) {
		// JDBCSQLAntTaskHelper.main calls this overload with its five arguments and a delimiter;
		// no classpath is set on the driver task here.
		String method = "createStoredProcedures(String url, String driver, String userID, String password, String fileName)";
		Object[] o = new Object[] { url, driver, userID, "****", fileName };
		LOGGER.entering(SOURCE_CLASS, method, o);

		JdbcDriverTask task = new JdbcDriverTask();
		task.setUrl(url);
		task.setDriver(driver);
		task.setUserid(userID);
		task.setPassword(password);
		task.setAbortOnError(true);

		createStoredProcedures(task, fileName, delimiterForMultipleStmts);
		
		LOGGER.exiting(SOURCE_CLASS, method);
	}

	    /**
	     * 
	     * @param url
	     * @param driver
	     * @param userID
	     * @param password
	     * @param classPaths
	     * @param fileName
	     * @param delimiterForMultipleStmts
	     * @throws DBConnectionException
	     * @throws JdbcSQLTaskException
	     * @return nothing
	     */
	public static void createStoredProcedures(String url, String driver, String userID,
			String password, String[] classPaths, String fileName, String delimiterForMultipleStmts)
			throws DBConnectionException, JdbcSQLTaskException {
		// This classpath overload delegates to the delimiter-splitting createSchema worker rather
		// than the stored-procedure reader, so SQL failures surface as the declared checked
		// exceptions.
		String method = "createStoredProcedures";
		Object[] o = new Object[] { url, driver, userID, "****", classPaths,
				fileName };

		LOGGER.entering(SOURCE_CLASS, method, o);

		JdbcDriverTask task = new JdbcDriverTask();
		task.setUrl(url);
		task.setDriver(driver);
		task.setUserid(userID);
		task.setPassword(password);
		task.setClasspath(classPaths);
		task.setAbortOnError(true);

		createSchema(task, fileName, delimiterForMultipleStmts);
		LOGGER.exiting(SOURCE_CLASS, method);
	}

    /**
     * getPatterns
     * returns patterns used in identifying sql files
     * specific function used internally.
     * @return String[] patterns
     */

    private static String[] getPatterns() {
        String method = "getPatterns";
        LOGGER.entering(SOURCE_CLASS, method);
        // Both patterns are used with find(), so they can match anywhere in a file name and are
        // case-sensitive: "x_createTableA.sql" matches, "CreateTableA.sql" does not.
        String[] patterns = { "createTable.*?sql", "insertTable.*?sql" };

        LOGGER.exiting(SOURCE_CLASS, method);
        return patterns;
    }

    /**
     * getSQLFiles
     * returns list of sql files in exportDir folder.  The sql files should also match patterns identified by getPatterns() function.
     * internal used function.
     * @param exportDir
     * @return Arraylist of strings
     */
    private static List<String> getSQLFiles(String exportDir) {
		String method = "getSQLFiles";
		LOGGER.entering(SOURCE_CLASS, method);

		File f = new File(exportDir);
		// listFiles gives null when the path is not a readable directory; the loop below then
		// throws inside the try, and the method returns an empty list after logging.
		File[] listOfFiles = f.listFiles();
		
		String [] patterns = getPatterns();
		List<String> ls = new ArrayList<String>();

		LOGGER.logp(Level.FINE, SOURCE_CLASS, method, "exportDir: " + exportDir);
		try {
			// Only regular files whose names match one of the patterns are kept; subdirectories
			// are skipped.
			for (int i = 0; i < listOfFiles.length; i++) {
				if ((listOfFiles[i].isFile())  && (isMatched(patterns, listOfFiles[i].getName()))) {
					LOGGER.logp(Level.FINE, SOURCE_CLASS, method, listOfFiles[i].getName());
					ls.add(listOfFiles[i].getName());
				}
			}
		} catch (Exception e) {
			LOGGER.logp(Level.FINE, SOURCE_CLASS, method, "Listing SQL files Failed: " + e);
			// The exception is reported to FFDC and not rethrown, so the caller receives whatever
			// names were collected before the failure.
			FFDCFilter.processException(e, JDBCSQLTaskHelper.class.getName(), "143",JDBCSQLTaskHelper.class);
		}
		// Sorting uses plain string order on the whole name, so "createTable10.sql" sorts before
		// "createTable2.sql".
		Collections.sort(ls); // createTable* scripts before insertTable* ones
		LOGGER.exiting(SOURCE_CLASS, method);
		return ls;
	}

    /**
	 * getSQLStrings
	 * extracts sql string list from fileName using delimiterForMultipleStmts
	 * @param fileName
	 * @param delimiterForMultipleStmts
	 * @return ArrayList of strings
	 */
	private static ArrayList<String> getSQLStrings(String fileName, String delimiterForMultipleStmts) {
		// Uses the same line-splitting rules as the stored-procedure reader, but returns the
		// statements as a list instead of adding them to a task.
		String method = "getSQLStrings";
		LOGGER.entering(SOURCE_CLASS, method);

		String phaseName = null;
		String line = null;
		ArrayList<String> sqlStringList = new ArrayList<String>();
		
		try {
			BufferedReader reader = new BufferedReader(new FileReader(fileName));
			// With phaseName null, both flags start true, every line counts as inside the wanted
			// phase, and the missing-phase check below does not fire.
			boolean phaseFound = phaseName == null;
			boolean inWantedPhase = phaseName == null;
			StringBuffer b = new StringBuffer();

				while ((line = reader.readLine()) != null) {
					line = line.trim();

					if (inWantedPhase) {
						if (phaseName != null && line.indexOf("/* END of phase " + phaseName + " */") >= 0) {
							inWantedPhase = false;
							continue;
						}
						// A trimmed line equal to the delimiter, ignoring case, ends the buffered
						// statement; all other lines are appended with a trailing newline.
						if (line.equalsIgnoreCase(delimiterForMultipleStmts)) {
							sqlStringList.add(b.toString());
							b = new StringBuffer();
						} else {
							b.append(line);
							b.append("\n");
						}
					} else {
						if (line.indexOf("/* START of phase " + phaseName + " */") >= 0) {
							phaseFound = true;
							inWantedPhase = true;
						}
					}
				}
			if (b.toString().trim().length() > 0) {
				sqlStringList.add(b.toString());
			}
			if (phaseFound == false) {
				LOGGER.logp(Level.SEVERE, SOURCE_CLASS, method, "Unable to find phase " + phaseName + " in file " + fileName);
				throw new RuntimeException("Unable to find phase " + phaseName + " in file " + fileName);
			}

		} catch (Exception e) {
			LOGGER.logp(Level.SEVERE, SOURCE_CLASS, method, "Failure with creating stored procedures in file " + fileName);
			throw new RuntimeException(e);
		}
		LOGGER.exiting(SOURCE_CLASS, method);
		return sqlStringList;
	}
	
	/**
	 * Returns true as soon as one pattern is found anywhere in the name, and false for an empty
	 * pattern array. Patterns are compiled again on every call.
	 */
	private static final boolean isMatched(String[] as_regExp_patterns, String as_searchedChars) {
		
		String method = "isMatched";
		LOGGER.entering(SOURCE_CLASS, method);
		
		boolean return_value = false;

		Pattern[] apattern = new Pattern[as_regExp_patterns.length];
		Matcher[] amatcher = new Matcher[as_regExp_patterns.length];

		for (int i = 0; i < as_regExp_patterns.length; i++) {
			apattern[i] = Pattern.compile(as_regExp_patterns[i]);
			amatcher[i] = apattern[i].matcher(as_searchedChars);
		}

		for (int i = 0; i < amatcher.length; i++) {
			if (amatcher[i].find()) {
				return_value = true;
				break;
			}
		}
		LOGGER.exiting(SOURCE_CLASS, method);
		return return_value;
	}

}
