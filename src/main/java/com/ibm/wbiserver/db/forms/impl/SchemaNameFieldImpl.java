/*
 * A FieldImpl for a schema name that passes each real change to its owning data source form.
 * setValue stores the value, raises updateFlag, and calls the form's setSchemaName.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.forms.DataSourceForm;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Schemaname Field.
 *  
 */
public class SchemaNameFieldImpl extends FieldImpl {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + "5724-L01, 5655-N53\n" + "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication, or disclosure\n" + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private static final String SOURCE_CLASS = SchemaNameFieldImpl.class.getName();

  private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

  /**
   * setValue casts this to DataSourceFormImpl, so the form must be of that class.
   */
  DataSourceForm form;

  public SchemaNameFieldImpl(DataSourceForm _form) {
    form = _form;
  }

  @Override
  public void setValue(String _value) {
    final String SOURCE_METHOD = "setValue";
    // The same change test as the dynamic field: null to "" is ignored, and any other real
    // difference is applied.
    if ((value != null && !value.equals(_value)) || (value == null && _value != null && _value.length() > 0)) {
      LOGGER.logp(Level.FINEST, SOURCE_CLASS, "setValue", "Field " + name + " updated. Old value = " + value + " New value = " + _value);
      this.value = _value;
      this.updateFlag = true;
      ((DataSourceFormImpl) form).setSchemaName();
    }
  }
}
