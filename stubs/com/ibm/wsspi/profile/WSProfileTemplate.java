/*
 * Stand-in for the profile tool's profile template (the folder given by
 * -templatePath). Its type is the folder's name up to the first dot, as in
 * profileTemplates/default or profileTemplates/BPM/dmgr.procctr;
 * "default" is a stand-alone profile. The stand-in tool runs only the
 * template it is given, which is therefore the top-level one.
 */
package com.ibm.wsspi.profile;

import java.io.File;

public class WSProfileTemplate {

	private final String type;
	private final boolean topLevel;

	public WSProfileTemplate(String templatePath, boolean topLevel) {
		String name = templatePath == null ? "default" : new File(templatePath).getName();
		this.type = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
		this.topLevel = topLevel;
	}

	public String getType() {
		return type;
	}

	public boolean isTopLevel() {
		return topLevel;
	}
}
