/*
 * Stand-in for the application server's WASDirectory: reads a product's version from
 * <install root>/properties/version/<product>.product (its <version> element).
 */
package com.ibm.websphere.product;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WASDirectory {

	private final String installRoot;

	public WASDirectory(String installRoot) {
		this.installRoot = installRoot;
	}

	public String getVersion(String productId) throws Exception {
		File file = new File(installRoot, "properties/version/" + productId + ".product");
		if (!file.exists()) {
			return null;
		}
		Matcher m = Pattern.compile("<version>\\s*([^<]*?)\\s*</version>").matcher(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		return m.find() ? m.group(1) : null;
	}
}
