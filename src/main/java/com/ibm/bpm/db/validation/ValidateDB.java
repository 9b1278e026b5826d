package com.ibm.bpm.db.validation;

/**
 * Validation of a database connection from profile arguments: the caller sets the arguments
 * (setParams) and calls validate(), which returns ErrorCode, ExceptionMessage, dbUserId and dbName.
 */
public interface ValidateDB {

	public java.util.Map validate();

	public void setParams(java.util.Map params);
}
