/*
 * Checked DDL exception that pairs an int usage error code with the usual message or cause. The
 * no-arg, cause-only and message-with-cause constructors leave the code at 0.
 */
package com.ibm.bpm.db.config.exceptions;

// exception carrying a usage error code
public class DBddlUsageException extends DBddlException {

  private static final long serialVersionUID = 2994613732284135416L;

  int usageErrorCode;

  public DBddlUsageException(int usageErrorCode) {
    super();
    this.usageErrorCode = usageErrorCode;

  }

  public int getUsageErrorCode() {
    return usageErrorCode;
  }

  public void setUsageErrorCode(int usageErrorCode) {
    this.usageErrorCode = usageErrorCode;
  }

  public DBddlUsageException() {
    super();
  }

  /**
   * Use this form when both a readable message and the code are needed; getUsageErrorCode reads
   * the code back later.
   */
  public DBddlUsageException(String message, int usageErrorCode) {
    super(message);
    this.usageErrorCode = usageErrorCode;
  }

  public DBddlUsageException(Throwable cause) {
    super(cause);
  }

  public DBddlUsageException(String message, Throwable cause) {
    super(message, cause);
  }

}
