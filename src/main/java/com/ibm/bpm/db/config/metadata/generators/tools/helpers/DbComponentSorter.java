package com.ibm.bpm.db.config.metadata.generators.tools.helpers;

import java.util.Comparator;

/**
 * Compare db ids of two components based on whether they are master, parent, or exit
 * 
 *
 */
public class DbComponentSorter implements Comparator<String> {

	/**
	 * Ids containing "exit" sort last and ids containing "master" sort first. Plain ids come
	 * before ids containing "parent", and each group is ordered by name.
	 */
	public int compare(String comp1, String comp2) {
		
		if (comp1.contains("exit"))
			return 1;
		if (comp2.contains("exit"))
			return -1;
		if (comp1.contains("master"))
			return -1;
		if (comp2.contains("master"))
			return 1;
		if (comp1.contains("parent") && comp2.contains("parent"))
			return comp1.compareTo(comp2);
		if (comp1.contains("parent"))
			return 1;
		if (comp2.contains("parent"))
			return -1;
		
		return comp1.compareTo(comp2);
	}

}
