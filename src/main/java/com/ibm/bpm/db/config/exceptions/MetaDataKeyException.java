/*
 * Another MetadataException subtype with only pass-through constructors. Its type, not any extra
 * field, is what lets handlers treat it separately.
 */
package com.ibm.bpm.db.config.exceptions;

public class MetaDataKeyException extends MetadataException {

  private static final long serialVersionUID = -6678888209834165311L;

  public MetaDataKeyException() {
    super();
  }

  public MetaDataKeyException(String message) {
    super(message);
  }

  public MetaDataKeyException(Throwable cause) {
    super(cause);
  }

  public MetaDataKeyException(String message, Throwable cause) {
    super(message, cause);
  }

}
