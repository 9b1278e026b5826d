/*
 * A concrete template provider that adds no behaviour of its own. generateDDL only runs the
 * inherited search-and-replace over the template scripts.
 */
package com.ibm.bpm.db.config.ddl.providers.impl;

import com.ibm.bpm.db.config.ddl.providers.base.TemplateDDLProviderBase;
import com.ibm.bpm.db.config.exceptions.DBddlException;

public class TemplateDDLProvider extends TemplateDDLProviderBase {
  public void generateDDL() throws DBddlException {
    super.generateDDL();
  }
}
