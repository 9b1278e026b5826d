package com.ibm.bpm.db.jdbc.extractor.impl;

import java.io.FileNotFoundException;
import java.io.FileReader;

/**
 * This class defines an extractor that extracts SQL statements from a file
 * with the default comment mark "--" and delimiter ";".
 */
public class FileExtractor extends CommonExtractor {

	public FileExtractor(String fileName) throws FileNotFoundException {
		super(new FileReader(fileName));
	}
}
