/*
 * Metadata exception that carries a numeric usage error code. Two constructors and the setter
 * assign the code; the other constructors leave it at 0.
 */
package com.ibm.bpm.db.config.exceptions;

// exception carrying a usage error code
public class MetadataUsageException extends MetadataException {
  private static final long serialVersionUID = -1244201887136520381L;

  /**
   * Package-private and mutable, so classes in this package can read or change it directly, not
   * only through the getter and setter.
   */
  int usageErrorCode;

  public MetadataUsageException(int usageErrorCode) {
    super();
    this.usageErrorCode = usageErrorCode;

  }

  public int getUsageErrorCode() {
    return usageErrorCode;
  }

  public void setUsageErrorCode(int usageErrorCode) {
    this.usageErrorCode = usageErrorCode;
  }

  public MetadataUsageException() {
    super();
  }

  public MetadataUsageException(String message, int usageErrorCode) {
    super(message);
    this.usageErrorCode = usageErrorCode;
  }

  public MetadataUsageException(Throwable cause) {
    super(cause);
  }

  public MetadataUsageException(String message, Throwable cause) {
    super(message, cause);
  }

}
