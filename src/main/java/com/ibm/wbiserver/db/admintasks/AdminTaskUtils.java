/*
 * Turns a resource's configuration location into a scope string: cluster takes precedence over
 * node, and cell is used only when neither is present.
 */
package com.ibm.wbiserver.db.admintasks;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;

import java.util.Properties;

import javax.management.ObjectName;

/**
 * Utilities for admintasks module
 **/
public class AdminTaskUtils 
{
  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind Systems\n5724-L01, 5655-N53\nCopyright Northwind Systems 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
  
  /**
   * Returns the string representation of the 
   * scope from an ObjectName
   * 
   * @param configSession : The config session
   * @param resourceName  : ObjectName for a resource
   * @return scope        : Scope for the resource
   **/
  public static String constructScopeToStringObject(Session configSession, ObjectName resourceName)
  {
    Properties scopeProps;
    scopeProps = ConfigServiceHelper.getObjectLocation(resourceName);
    StringBuffer sb = new StringBuffer();
    // Server is appended only under a cluster or a node. For example, cluster C1 with server S1
    // gives Cluster=C1:Server=S1, and node N1 alone gives Node=N1.
    if (scopeProps.getProperty("cluster") != null) {
      sb.append("Cluster=" + scopeProps.getProperty("cluster"));
      if (scopeProps.getProperty("server") != null) {
        sb.append(":Server=" + scopeProps.getProperty("server"));
      }
    }
    else if(scopeProps.getProperty("node") != null) {
      sb.append("Node=" + scopeProps.getProperty("node"));
      if (scopeProps.getProperty("server") != null) {
        sb.append(":Server=" + scopeProps.getProperty("server"));
      }
    } else {
      // If the location has no cell property either, the text reads Cell=null.
      sb.append("Cell=" + scopeProps.getProperty("cell"));
    }
    
    return sb.toString();
  }

}
