/*
 * Reports database design problems in one of three forms: a list of DbError entries, a message id
 * with format parameters, or a plain message or cause. getMessages turns the id and parameters
 * into a locale-specific line through LogUtil, then appends the text of each DbError.
 */
package com.ibm.bpm.db.config.exceptions;

import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.wbiserver.db.utilities.LogUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DbDesignException extends Exception {
  private static final long serialVersionUID = -3144054197849319763L;
  // errors
  List<DbError> errs;
  // msg id for show the warning or errors
  String msgId;
  // msg params
  String[] errMsgs;

  public DbDesignException(List<DbError> errs) {
    this.errs = errs;
  }

  public DbDesignException(String msgId, List<DbError> errs) {
    this.msgId = msgId;
    this.errs = errs;
  }

  public DbDesignException(String msgId, String[] errMsgs) {
    this.msgId = msgId;
    this.errMsgs = errMsgs;
  }

  public DbDesignException() {
    super();
  }

  public DbDesignException(String message) {
    super(message);
  }

  public DbDesignException(Throwable cause) {
    super(cause);
  }

  public DbDesignException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Returns an empty list instead of null, so callers, getMessages included, can loop without a
   * null check.
   */
  public List<DbError> getErrors() {
    return errs == null ? (List<DbError>) Collections.EMPTY_LIST : errs;
  }

  public void setErrors(List<DbError> errs) {
    this.errs = errs;
  }

  public List<String> getMessages(Locale locale) {
    List<String> errs = new LinkedList<String>();

    // The formatted line is always added first, even for constructors that leave msgId and errMsgs
    // unset.
    String err = LogUtil.getFormattedMessage(locale, msgId, errMsgs);
    errs.add(err);

    List<DbError> dbErrs = getErrors();
    for (DbError dbErr : dbErrs) {
      errs.add(dbErr.toString());
    }
    return errs;
  }

  public String getMsgId() {
    return msgId;
  }

  public void setMsgId(String msgId) {
    this.msgId = msgId;
  }
}
