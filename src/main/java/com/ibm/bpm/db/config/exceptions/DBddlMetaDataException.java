/*
 * Thrown when the DDL metadata is incomplete, such as when no template scripts folder is given. As
 * a DBddlException subclass, it passes through generateDDL's declared throws.
 */
package com.ibm.bpm.db.config.exceptions;

public class DBddlMetaDataException extends DBddlException {

  private static final long serialVersionUID = -4997121786552877482L;

  public DBddlMetaDataException() {
    super();
  }

  public DBddlMetaDataException(String message) {
    super(message);
  }

  public DBddlMetaDataException(Throwable cause) {
    super(cause);
  }

  public DBddlMetaDataException(String message, Throwable cause) {
    super(message, cause);
  }

}
