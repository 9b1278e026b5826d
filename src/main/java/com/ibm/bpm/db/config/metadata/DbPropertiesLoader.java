/*
 * Loads database properties from either a byte stream or a character reader, and reports read
 * failures as IOException.
 */
package com.ibm.bpm.db.config.metadata;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public interface DbPropertiesLoader {

	void load(InputStream is) throws IOException;

	void load(Reader reader) throws IOException;
}
