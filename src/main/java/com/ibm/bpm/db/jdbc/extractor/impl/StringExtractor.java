package com.ibm.bpm.db.jdbc.extractor.impl;

import java.io.StringReader;

/**
 * This class defines an extractor that extracts SQL statements from a string
 * with the default comment mark "--" and delimiter ";".
 */
public class StringExtractor extends CommonExtractor {

	public StringExtractor(String sql) {
		super(new StringReader(sql));
	}
}
