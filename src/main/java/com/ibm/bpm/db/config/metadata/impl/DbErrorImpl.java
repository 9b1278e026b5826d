package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.DbError;

/**
 * DbErrorImpl is an error or a warning found in a db design or metadata specs:
 * its type ([Error]/[Warning]), the owner (design or component), the section and the message.
 */
public class DbErrorImpl implements DbError {

	String type;
	String owner;
	String section;
	String message;

	public DbErrorImpl(String type, String owner, String section, String message) {
		this.type = type;
		this.owner = owner;
		this.section = section;
		this.message = message;
	}

	public DbErrorImpl(String type, String section, String message) {
		this(type, null, section, message);
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwner() {
		return owner;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getSection() {
		return section;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String details) {
		this.message = details;
	}

	public void setType(String t) {
		this.type = t;
	}

	public String getType() {
		return type;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(type == null ? "" : type);
		if (owner != null && owner.length() > 0)
			sb.append(" ").append(owner);
		if (section != null && section.length() > 0)
			sb.append(" [").append(section).append("]");
		return sb.append(": ").append(message).toString();
	}
}
