/*
 * Splits a SQL script into statements while keeping multi-line bodies such as procedures whole.
 * extract reads the stream line by line. Each line that a subclass's isBlockStart accepts is
 * passed, with the open reader, to handleBlock, which reads on to the block end and returns the
 * block as one statement. All other lines go through the inherited delimiter handling. Subclasses
 * supply the start and end tests and may override handleBlock.
 */
package com.ibm.bpm.db.jdbc.extractor.impl;

import com.ibm.bpm.db.jdbc.exceptions.SQLExtractorException;
import com.ibm.ws.ffdc.FFDCFilter;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedList;
import java.util.List;

/**
 * This class defines an abstract block extractor implementation 
 * allow subclass for vendor specifics 
 */

public abstract class BlockExtractor extends CommonExtractor {
	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of ExampleCo"
			+ "\n5724-L01, 5655-N53"
			+ "\nCopyright ExampleCo 2004, 2006.  All rights reserved."
			+ "\nUS Government Users Restricted Rights - Use, duplication, or disclosure"
			+ "\nrestricted by GSA ADP Schedule Contract with ExampleCo.\n\n";

	/**
	 * Takes CommonExtractor's defaults: "--" comments, ";" delimiter, NORMAL type, case sensitive.
	 */
	public BlockExtractor(String fileName) throws FileNotFoundException {
		super(new FileReader(fileName));
	}


	public BlockExtractor(String commentMark, String delimiter,
			DelimiterType delimiterType, Reader reader ,boolean caseSensitive) {
		super(commentMark, delimiter, delimiterType, reader, caseSensitive);
	}

	protected abstract boolean isBlockStart(String line);
	protected abstract boolean isBlockEnd(String line);
	
	protected String handleBlock(BufferedReader lineReader, String line ) throws IOException {
		StringBuffer blockBuf = new StringBuffer();

		blockBuf.append(line);
		// Lines are read raw here, untrimmed and with comments kept. The end line itself is
		// dropped, and if no end line appears, the block runs to the end of the stream.
		while ( (line = lineReader.readLine()) != null ) {
			if (isBlockEnd(line) ) {
				break;
			}
			blockBuf.append("\n" + line );
		}
		return blockBuf.toString();
	}

	public List<String> extract() throws SQLExtractorException {
		if (reader == null) {
			return null;
		}
		List<String> stmts = new LinkedList<String>();
		BufferedReader lineReader = new BufferedReader(reader);
		try {
			StringBuffer stmtBuf = new StringBuffer();
			String line = "";
			while ( (line = lineReader.readLine()) != null ) {
				if ( !caseSensitive ) {
					line = line.toUpperCase();
				}
				line = line.trim();
				if (isBlockStart(line) ) {
					String block = handleBlock(lineReader, line );
					stmts.add( block );
					continue;
				}
				 // Non-block lines always use NORMAL delimiter handling, whatever delimiterType
				 // was set.
				 handleNormalDelimiter(stmts, line, stmtBuf);
			}

			if ( stmtBuf.length() > 0 ) {
				stmts.add( stmtBuf.toString() );
			}
		} catch ( IOException ioe ) {
			FFDCFilter.processException(ioe, getClass().getName(), "94", this);
			throw new SQLExtractorException(ioe);
		} finally {
			try {
				// This also closes the supplied reader, so a second extract call reads from a
				// closed stream.
				lineReader.close();
			} catch (IOException ioe) {
				FFDCFilter.processException(ioe, getClass().getName(), "100", this);
			}
		}

		return stmts;
	}
}
