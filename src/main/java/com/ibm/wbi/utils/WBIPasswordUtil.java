package com.ibm.wbi.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encoding of passwords kept in specs and metadata files (properties marked encrypt="true"):
 * "{xor}" followed by the base64 of the UTF-8 bytes, each xor-ed with '_'.
 * A value without the prefix is taken as plain text.
 */
public class WBIPasswordUtil {

	private static final String PREFIX = "{xor}";

	private static byte[] xor(byte[] bytes) {
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (bytes[i] ^ '_');
		return bytes;
	}

	public static String encode(String plain) {
		if (plain == null || plain.length() == 0 || plain.startsWith(PREFIX))
			return plain;
		return PREFIX + Base64.getEncoder().encodeToString(xor(plain.getBytes(StandardCharsets.UTF_8)));
	}

	public static String decode(String encoded) {
		if (encoded == null || !encoded.startsWith(PREFIX))
			return encoded;
		return new String(xor(Base64.getDecoder().decode(encoded.substring(PREFIX.length()))), StandardCharsets.UTF_8);
	}
}
