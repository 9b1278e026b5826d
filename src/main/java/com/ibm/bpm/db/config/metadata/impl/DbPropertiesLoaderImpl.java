package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.DbPropertiesLoader;
import com.ibm.bpm.db.config.utilities.DbGeneratorUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * DbPropertiesLoaderImpl loads a metadata properties file (.properties/.props) into a map of
 * name/value pairs. Like the db design loader, values are kept as written (no escape processing),
 * so that paths with backslashes stay intact.
 */
public class DbPropertiesLoaderImpl implements DbPropertiesLoader {

	Map<String, String> props = new HashMap<String, String>();

	public Map<String, String> getMap() {
		return props;
	}

	@Override
	public synchronized void load(InputStream in) throws IOException {
		if (in == null)
			throw new NullPointerException();

		BufferedInputStream bis = new BufferedInputStream(in);
		bis.mark(Integer.MAX_VALUE);
		boolean isAscii = DbGeneratorUtils.isAscii(bis);
		bis.reset();
		if (isAscii)
			load(new InputStreamReader(bis, "ISO-8859-1"));
		else
			//default to the jvm encoding
			load(new InputStreamReader(bis));
	}

	@Override
	public synchronized void load(Reader reader) throws IOException {
		BufferedReader br = new BufferedReader(reader);

		String thisLine;
		while ((thisLine = br.readLine()) != null) {
			String line = thisLine.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;

			String[] tokens = line.split("=", 2);
			props.put(tokens[0].trim(), tokens.length > 1 ? tokens[1].trim() : "");
		}
	}
}
