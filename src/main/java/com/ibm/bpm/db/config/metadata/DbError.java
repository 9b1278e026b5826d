/*
 * Describes one validation problem: its owner, section, message text and type.
 */
package com.ibm.bpm.db.config.metadata;

public interface DbError {
	
	/**
	 * Bracketed labels for the two kinds of problem. setType takes any String, so nothing limits a
	 * type to these two.
	 */
	public final static String ERROR = "[Error]";
	public final static String WARNING = "[Warning]";

	void setOwner(String owner);

	String getOwner();

	void setSection(String section);

	String getSection();

	String getMessage();

	void setMessage(String details);

	void setType(String t);

	String getType();

}
