package com.ibm.wbiserver.db.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a resource naming value into the patterns that find names made from it.
 */
public class DbResourcesParser
{
	/** A naming variable, e.g. ${_nn_} or ${_DeploymentTarget_} */
	private static final Pattern VARIABLE = Pattern.compile("\\$\\{_.*?_\\}");

	/**
	 * The patterns of the fixed parts of a naming value, in order: the text between its
	 * variables. The first is anchored to the start of a name and the last to its end,
	 * unless a variable stands there. A name is made from the naming value when each
	 * pattern is found after the previous one (PatternHelper.matchPatterns).
	 *
	 * @return List of Pattern
	 */
	public static List generatePatterns(String naming) {
		List patterns = new ArrayList();
		if (naming == null) {
			return patterns;
		}
		Matcher m = VARIABLE.matcher(naming);
		int start = 0;
		while (start <= naming.length()) {
			boolean found = m.find(start);
			int end = found ? m.start() : naming.length();
			if (end > start) {
				String regex = naming.substring(start, end).replaceAll("([\\\\.\\[\\]{}()*+?^$|])", "\\\\$1");
				if (start == 0) regex = "\\A" + regex;
				if (!found) regex = regex + "\\z";
				patterns.add(Pattern.compile(regex));
			}
			if (!found) break;
			start = m.end();
		}
		return patterns;
	}
}
