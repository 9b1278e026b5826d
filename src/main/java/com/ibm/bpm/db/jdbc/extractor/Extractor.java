package com.ibm.bpm.db.jdbc.extractor;

import com.ibm.bpm.db.jdbc.exceptions.SQLExtractorException;

import java.util.List;

/**
 * Both implementations shown return null when no reader is set and close their reader after one
 * pass, so each reader is extracted only once.
 */
public interface Extractor 
{
	static final public String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
	
	/**
	 * If the SQL statements are recognized with the appropriate delimiter, extracts
	 * multiple statements from a stream and returns a list 
	 * containing the SQL statements.
	 * @return a List of extracted SQL statements
	 * @throws SQLExtractorException
	 */
	public List<String> extract() throws SQLExtractorException;

}
