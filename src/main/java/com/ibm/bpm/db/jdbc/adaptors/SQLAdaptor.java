package com.ibm.bpm.db.jdbc.adaptors;

import com.ibm.bpm.db.jdbc.exceptions.SQLAdaptorException;

import java.sql.SQLException;
import java.util.List;

/**
 * This interface defines a function that extract multiple SQL statements from 
 * a stream and transform each SQL statement into corresponding database SQL statements.
 */
public interface SQLAdaptor {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
	
	/**
	 * Get the List of transformed SQL statements.
	 * @return List of transformed SQL statements.
	 * @throws SQLAdaptorException
	 */
	List<String> adapt() throws SQLAdaptorException;
	
	/**
	 * Returns true when the given SQLException may be ignored; CommonAdaptor decides this only
	 * through JdbcHelper.databaseObjectExists.
	 */
	boolean ignorableException( SQLException sqle );
}
