/*
 * Extracts statements from Oracle scripts whose PL/SQL procedures, functions and triggers start at
 * a CREATE line and end at a line holding only "/". Other lines are split on ";" after "--"
 * comments are cut off. Each block becomes one statement, its lines joined by newlines, without
 * the "/".
 */
package com.ibm.bpm.db.jdbc.extractor.impl;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * This is a special extractor used for extracting Oracle PL/SQL scripts.
 * It extends BlockExtractor and override the block handling methods. 
 */
public class OracleExtractor extends BlockExtractor {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";

	/**
	 * The trimmed line must match whole, e.g. "CREATE TRIGGER T1 BEFORE INSERT ON T".
	 */
	private static final String CREATE_BLOCK_START_EXP = "CREATE\\s+(OR\\s+REPLACE\\s+)?(PROCEDURE|FUNCTION|TRIGGER).+";
	
	public OracleExtractor(String fileName) throws FileNotFoundException {
		this(new FileReader(fileName));
	}
	
	public OracleExtractor( Reader reader ) {
		super("--", ";", CommonExtractor.DelimiterType.NORMAL, reader, true);
	}

	public OracleExtractor(String commentMark, String delimiter,
			DelimiterType delimiterType, Reader reader, boolean caseSensitive) {
		super(commentMark, delimiter, delimiterType, reader, caseSensitive);
	}
	
	protected boolean isBlockStart(String line) {
		return	line.matches( CREATE_BLOCK_START_EXP );
	}
	
	protected boolean isBlockEnd(String line) {
		// This is an exact match on the raw line, so a "/" with surrounding spaces does not end
		// the block.
		return line.equals("/");
	}	
	
	 protected String handleBlock(BufferedReader lineReader, String line ) throws IOException {
		 StringBuffer blockBuf = new StringBuffer();
		 
		 blockBuf.append(line);
		 while ( (line = lineReader.readLine()) != null ) {
			 if (isBlockEnd(line) ) {
				 break;
			 }
			 // Lines holding only "." are left out of the block body.
			 if ( line.equals(".")) {
				 continue;
			 }
			 blockBuf.append("\n" + line );
		 }
		 return blockBuf.toString();
	 }

}
