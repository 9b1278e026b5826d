package com.ibm.bpm.db.jdbc.extractor.impl;

import com.ibm.bpm.db.jdbc.exceptions.SQLExtractorException;
import com.ibm.bpm.db.jdbc.extractor.Extractor;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.List;

/**
 * This class defines a general extractor that extracts SQL statement from a stream using delimiter 
 * or delimiting line specified.
 * A SQL statement is defined a non-commented line or lines ends with a delimiter or a delimiting line.
 * 
 * Also the client can specify if the delimiter/delimiting line is case sensitive or not. 
 * When case insensitive, lines are upper-cased and matched against the upper-cased
 * delimiter and comment mark.
 */
public class CommonExtractor implements Extractor {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";

	/**
	 * Define the type of delimiter used in the stream.
	 */
	public enum DelimiterType {
		NORMAL, LINE
	}; 

	private String commentMark;

	/**
	 * Upper-cased copies, kept in step by the setters and used when caseSensitive is false.
	 */
	private String ucCommentMark;

	private String delimiter;

	private String ucDelimiter;

	private DelimiterType delimiterType;

	protected Reader reader = null;

	protected boolean caseSensitive = true;
	
	/**
	 * Use this constructor to create a CommonExtractor object that extract SQL 
	 * statements from a specified Reader with specified comment mark, 
	 * delimiter/delimiting line and the case sensitivity of comment mark/delimiter/delimiting line.
	 * 
	 * @param commentMark - the comment mark needed to remove comment in the stream before it is extracted.
	 * 
	 * @param delimiter - the delimiter or the delimiting line to separate individual SQL statements or commands.
	 * 
	 * @param delimiterType - the type of delimiter the stream uses.
	 * 
	 * @param reader - the source of the stream. It can be a FileReader or any other Reader subclass object.
	 * 
	 * @param caseSensitive - if the comment mark/delimiter/delimiting line is case sensitive. 
	 * 
	 */
	public CommonExtractor(String commentMark, String delimiter,
			DelimiterType delimiterType, Reader reader ,boolean caseSensitive) {
		super();
		setCommentMark(commentMark);
		setDelimiter(delimiter, delimiterType);
		setReader(reader);
		setCaseSensitive(caseSensitive);
	}
	
	/**
	 * Use this constructor to create a CommonExtractor object that extract SQL 
	 * statements from a Reader with the default comment mark of "--", case-sensitive delimiter of 
	 * ";" and default delimiter type of DelimiterType.NORMAL.
	 * 
	 * @param reader - the source of the stream. It can be a FileReader or any other Reader subclass object.
	 * 
	 */
	public CommonExtractor( Reader reader ) {
		super();
		setCommentMark("--");
		setDelimiter(";", DelimiterType.NORMAL );
		setCaseSensitive(true);
		setReader(reader);
	}

	/**
	 * commentMark must not be null, since toUpperCase would throw NullPointerException;
	 * setDelimiter has the same rule.
	 */
	public void setCommentMark(String commentMark) {
		this.commentMark = commentMark;
		this.ucCommentMark = commentMark.toUpperCase();
	}

	public String getCommentMark() {
		return commentMark;
	}

	public void setDelimiter(String delimiter, DelimiterType delimiterType) {
		this.delimiter = delimiter;
		this.ucDelimiter = delimiter.toUpperCase();
		this.delimiterType = delimiterType;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public DelimiterType getDelimiterType() {
		return this.delimiterType;
	}

	public void setReader(Reader reader) {
		this.reader = reader;
	}

	public Reader getReader() {
		return reader;
	}
	
	public void setCaseSensitive( boolean caseSensitive ) {
		this.caseSensitive = caseSensitive;
	}
	
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/*
	 * Extracts multiple statements from the stream and returns a list 
	 * containing the SQL statements. 
	 * 
	 * @see com.ibm.bpm.db.jdbc.extractor.Extractor#extract()
	 */
	public List<String> extract() throws SQLExtractorException {
		if (reader == null) {
			return null;
		}

		List<String> stmts = new LinkedList<String>();
		BufferedReader lineReader = new BufferedReader(reader);
		try {
			StringBuffer stmtBuf = new StringBuffer();
			String line = "";
			while ((line = lineReader.readLine()) != null) {
				// When case-insensitive the whole line is upper-cased, so extracted statements
				// come out in upper case, quoted literals included.
				line = line.trim();
				if (!caseSensitive) {
					line = line.toUpperCase();
				}

				switch (delimiterType) {
				case NORMAL:
					handleNormalDelimiter(stmts, line, stmtBuf);
					break;
				case LINE:
					handleLineDelimiter(stmts, line, stmtBuf);
					break;
				default:
					break;
				}
			}

			// A remainder with no closing delimiter is still returned, unless it is only
			// whitespace.
			if (stmtBuf.toString().trim().length() > 0) {
				stmts.add(stmtBuf.toString());
			}
		} catch (IOException ioe) {
			FFDCFilter.processException(ioe, getClass().getName(), "144", this);
			throw new SQLExtractorException(ioe);
		} finally {
			try {
				// Closing the BufferedReader also closes the wrapped reader, so a reader serves a
				// single extract call.
				lineReader.close();
			} catch (IOException ioe) {
				FFDCFilter.processException(ioe, getClass().getName(), "150", this);
			}
		}

		return stmts;
	}

	protected void handleNormalDelimiter(List<String> stmts, String line,
			StringBuffer stmtBuf) {

		// Comments are stripped before the delimiter search, so a delimiter inside a comment never
		// ends a statement.
		line = removeComments(line);
		// The last delimiter on the line ends the statement and text after it is dropped. Example:
		// "A; B" gives " A", while "A; B;" gives " A; B" as one statement.
		int idx1 = caseSensitive ? line.lastIndexOf(delimiter) : line.lastIndexOf(ucDelimiter);
		if (idx1 >= 0) {
			// Every piece is prefixed with a space, so lines join with single spaces and each
			// statement starts with one: "SELECT 1" then "FROM T;" gives " SELECT 1 FROM T".
			stmtBuf.append(" " + line.substring(0, idx1));
			stmts.add(stmtBuf.toString());
			stmtBuf.delete(0, stmtBuf.length());
		} else {
			stmtBuf.append(" " + line);
		}
	}

	protected void handleLineDelimiter(List<String> stmts, String line,
			StringBuffer stmtBuf) {
		// The delimiter must equal the whole trimmed line before comment removal; the buffer is
		// added even when empty, so back-to-back delimiter lines give empty statements.
		if ( caseSensitive ? delimiter.equals(line) : ucDelimiter.equals(line) ) {
			stmts.add(stmtBuf.toString());
			stmtBuf.delete(0, stmtBuf.length());
		} else {
			line = removeComments(line);
			stmtBuf.append(" " + line);
		}
	}

	protected String removeComments(String stmt) {
		// Cuts at the first comment mark on the line, even inside quoted text.
		int idx = caseSensitive ? stmt.indexOf(commentMark) : stmt.indexOf(ucCommentMark);
		return (idx >= 0) ? stmt.substring(0, idx) : stmt;
	}

}
