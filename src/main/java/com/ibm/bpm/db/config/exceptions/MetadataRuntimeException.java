/*
 * Unchecked exception for metadata failures. Because it extends RuntimeException, it can escape
 * methods that declare no throws clause, unlike the checked DBddlException family.
 */
package com.ibm.bpm.db.config.exceptions;

public class MetadataRuntimeException extends RuntimeException {

  private static final long serialVersionUID = 6058400952974066044L;

  public MetadataRuntimeException() {
    super();
  }

  public MetadataRuntimeException(String message) {
    super(message);
  }

  public MetadataRuntimeException(Throwable cause) {
    super(cause);
  }

  public MetadataRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
