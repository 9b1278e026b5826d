/*
 * Exposes the parent DbUrl's four constructors in this package; each passes its arguments
 * unchanged to the matching parent constructor.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.bpm.db.config.metadata.Property;

import java.util.List;

public class DbUrl extends com.ibm.bpm.db.config.utilities.DbUrl {
  
  public DbUrl(String dbtype, List<Property> props, boolean removeProp) {
    super(dbtype, props, removeProp);
  }

  public DbUrl(String dbtype, String driverType, String serverName, String portNumber, String databaseName) {
    super(dbtype, driverType, serverName, portNumber, databaseName);
  }

  public DbUrl(String dbtype, String url) {
    super(dbtype, url);
  }

  public DbUrl(String dbtype, List<Property> props) {
    super(dbtype, props);
  }

}
