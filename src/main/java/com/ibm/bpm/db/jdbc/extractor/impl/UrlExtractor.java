package com.ibm.bpm.db.jdbc.extractor.impl;

import com.ibm.bpm.db.jdbc.exceptions.SQLExtractorException;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This class defines an extractor that processes SQL script from a stream 
 * by reading through the specified URL.
 */

public class UrlExtractor extends CommonExtractor {

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";

	/**
	 * Use this constructor to create a UrlExtractor object that extract SQL statements 
	 * from a stream using the specified URL with default comment mark of "--", 
	 * case-sensitive delimiter of ";" and default delimiter type of DelimiterType.NORMAL.
	 * 
	 * @param url - the URL where the stream comes from.
	 * 
	 * @throws An SQLExtractorException will be thrown if the URL cannot be 
	 * parsed or opened.
	 */
	public UrlExtractor(String url) throws SQLExtractorException {
		// The helpers are static because no instance method may be called before super() returns.
		// The URL is opened here, so I/O failures surface at construction rather than in
		// extract().
		super(getReaderFromUrlString(url));
	}

	/**
	 * Use this constructor to create a UrlExtractor object that extract SQL statements 
	 * from a stream using the specified URL with the specified inputs including 
	 * comment mark, delimiter/delimiting line and the case sensitivity of the delimiter/delimiting line.
	 * 
	 * @param commentMark - the comment mark needed to remove comment in the stream before it is extracted.
	 * 
	 * @param delimiter - the delimiter or the delimiting line to separate individual SQL statements or commands.
	 *  
	 * @param delimiterType - the type of delimiter the stream uses.
	 * 
	 * @param url - the URL where the stream comes from.
	 * 
	 * @param caseSensitive - if the comment mark/delimiter/delimiting line is case sensitive. 
	 * 
	 * @throws An SQLExtractorException will be thrown if the URL cannot be opened.
	 */
	public UrlExtractor(String commentMark, String delimiter,
		DelimiterType delimiterType, URL url,  boolean caseSensitive) throws SQLExtractorException {
		super( commentMark, delimiter, delimiterType, 
				getReaderFromUrl(url), caseSensitive);
	}

	/**
	 * Similar to UrlExtractor(String, String, DelimiterType, URL, boolean)
	 * except its url parameter is String instead of URL.  
	 * 
	 * @param commentMark - the comment mark needed to remove comment in the stream before it is extracted.
	 * @param delimiter - the delimiter or the delimiting line to separate individual SQL statements or commands.
	 * @param delimiterType - the type of delimiter the stream uses.
	 * @param url - the URL where the stream comes from
	 * @param caseSensitive - if the comment mark/delimiter/delimiting line is case sensitive. 
	 * @throws An SQLExtractorException will be thrown if the URL cannot be 
	 * parsed or opened.
	 * @see UrlExtractor(String, String, DelimiterType, URL, boolean)
	 */
	public UrlExtractor(String commentMark, String delimiter,
		DelimiterType delimiterType, String url,  boolean caseSensitive) throws SQLExtractorException {
		super( commentMark, delimiter, delimiterType, 
				getReaderFromUrlString(url), caseSensitive);
	}

	/**
	 * Set the URL of the stream that will extract SQL statements from directly.
	 * @param url - the URL where the stream comes from
	 * @throws An SQLExtractorException will be thrown if the URL cannot be opened.
	 */
	public void setUrl(URL url) throws SQLExtractorException {
		// Opens the new URL at once and replaces the reader; later extract calls read from it.
		setReader(getReaderFromUrl(url));
	}
	
	/**
	 * Set the URL of the stream that will extract SQL statements from directly.
	 * @param url - the URL where the stream comes from
	 * @throws An SQLExtractorException will be thrown if the URL cannot be 
	 * parsed or opened.
	 */
	public void setUrl(String url) throws SQLExtractorException {
		setReader(getReaderFromUrlString(url));
	}	
	
	/**
	 * A malformed URL and a failure to open are both reported as SQLExtractorException, with the
	 * original exception as cause.
	 */
	private static Reader getReaderFromUrlString(String url) throws SQLExtractorException {
		try {				
			return getReaderFromUrl(new URL(url));
		} catch ( MalformedURLException e ) {
			FFDCFilter.processException(e, UrlExtractor.class
					.getName(), "64", UrlExtractor.class);
			throw new SQLExtractorException( e );
		}
	}
	
	private static Reader getReaderFromUrl(URL url) throws SQLExtractorException {
		try {
			// InputStreamReader without a charset decodes with the platform default charset.
			return new InputStreamReader ( url.openStream() );		
		} catch (IOException ioe) {
			FFDCFilter.processException(ioe, UrlExtractor.class
					.getName(), "73", UrlExtractor.class);
			throw new SQLExtractorException( ioe );
		}
	}
}
