package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.cache.WBICacheManager;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.Session;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.ObjectName;

/**
 * Schema Name auto making and processing
 */
public class SequenceGenerator {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + "5724-L01, 5655-N53\n"
      + "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n" + "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * Returns the next two-digit schema number, one more than the highest number found in any known
   * schema name. Example: existing 00 and 03 give "04", and gaps are not reused.
   */
  public static String generateSchemaNumber(DbComponent dbcomp, Session session) throws ConfigException {
    String nn = "00";
    int counter = 0;
    String naming = (String)dbcomp.getResourceNaming().get("schema");
    // naming is null or schema pattern does not contain {_nn_}, 00 is good for these cases
    if (naming == null || naming.indexOf("{_nn_}") == -1) {
      return nn;
    }

    List patterns = getPatterns(dbcomp, "schema");
    Set schemas = getAllSchemaNames(session);

    Iterator iter = schemas.iterator();
    while (iter.hasNext()) {
      String schemaName = (String)iter.next();
      // Names that do not fit the pattern give -1 and never raise the counter.
      int currentNum = matchPatterns(schemaName, patterns, naming);
      if (currentNum >= counter) {
        counter = currentNum + 1;
      }
    }
    nn = getStringNum(counter);
    return nn;
  }

  /**
   * 
   * Cycle through the auth alias names to find the next two-digit number
   */
  public static String generateDsAuthAliasNumber(DbComponent dbcomp, Session session) throws ConfigException {
    String nn = "00";
    int counter = 0;
    String naming = (String)dbcomp.getResourceNaming().get("dsAuthAlias");
    // naming is null or dsAuthAlias pattern does not contain {_nn_}, 00 is good for these cases
    if (naming == null || naming.indexOf("{_nn_}") == -1) {
      return nn;
    }

    List patterns = getPatterns(dbcomp, "dsAuthAlias");
    WBICacheManager cacheMgr = WBICacheManager.getWBICacheManager(session);
    List list = cacheMgr.getAuthAliases();
    Iterator iter = list.iterator();

    while (iter.hasNext()) {
      SchemaResource res = (SchemaResource)iter.next();
      ObjectName alias = (ObjectName)res.getResource();
      String aliasName = WBIConfigServiceHelper.getAttribute(session, alias, "alias");
      int currentNum = matchPatterns(aliasName, patterns, naming);
      if (currentNum >= counter) {
        counter = currentNum + 1;
      }
    }

    // Topology aliases are counted too, so the number is above those found in both sources.
    List topologyAliases = cacheMgr.getWBITopologyAuthAliases();
    Iterator topologyIter = topologyAliases.iterator();
    while (topologyIter.hasNext()) {
      SchemaResource res = (SchemaResource)topologyIter.next();
      String aliasName = res.getSchemaName();
      int currentNum = matchPatterns(aliasName, patterns, naming);
      if (currentNum >= counter) {
        counter = currentNum + 1;
      }
    }

    nn = getStringNum(counter);
    return nn;
  }

  /**
   * 
   * Cycle through the Database names to find the next two-digit DB number
   */
  public static String generateDbNameNumber(DbComponent dbcomp, Session session) throws ConfigException {
    String nn = "00";
    int counter = 0;
    String naming = (String)dbcomp.getResourceNaming().get("dbName");
    // naming is null or dbName pattern does not contain {_nn_}, 00 is good for these cases
    if (naming == null || naming.indexOf("{_nn_}") == -1) {
      return nn;
    }

    List patterns = getPatterns(dbcomp, "dbName");
    WBICacheManager cacheMgr = WBICacheManager.getWBICacheManager(session);
    List list = cacheMgr.getDataSources();
    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      SchemaResource res = (SchemaResource)iter.next();
      ObjectName datasource = (ObjectName)res.getResource();
      String dbName = WBIConfigServiceHelper.getDatasourceProperty(session, datasource, "databaseName");
      int currentNum = matchPatterns(dbName, patterns, naming);
      if (currentNum >= counter) {
        counter = currentNum + 1;
      }
    }
    nn = getStringNum(counter);
    return nn;
  }

  /**
   * 
   * Helper method for the generate*Number methods; returns the two-digit number found in input, or -1
   */
  private static int matchPatterns(String input, List patterns, String naming) {
    if (patterns == null || input == null)
      return -1;
    Matcher[] matcher = new Matcher[patterns.size()];
    int start = 0;
    for (int i = 0; i < patterns.size(); i++) {
      matcher[i] = ((Pattern)patterns.get(i)).matcher(input);
    }
    int j = 0;
    boolean return_value = true;
    int len = input.length();
    // Stops once the input is used up, leaving any remaining patterns unchecked.
    for (int i = 0; i < matcher.length && start < len; i++) {
      if (!matcher[i].find(start)) {
        return_value = false;
        break;
      }
      start = matcher[i].end();
      String pattern = matcher[i].pattern().pattern();
      // strip a leading \A anchor from the pattern
      if (pattern.startsWith("\\A"))
        if (pattern.length() > 2)
          pattern = pattern.substring(2);
        else
          pattern = "";
      // if the remaining pattern is followed by ${_nn_} in naming, the number starts where this match ends
      if (pattern.length() > 0) {
        String patternWithNn = pattern + "${_nn_}";
        if (naming.indexOf(patternWithNn) != -1)
          j = matcher[i].end();
      }
    }
    if (!return_value || input == null || input.length() <= 0)
      return -1;
    try {
      // Fewer than two characters left, or non-digits, throw here and give -1.
      String num = input.substring(j, j + 2);
      return Integer.parseInt(num);
    } catch (Exception ne) {
      return -1;
    }
  }

  /**
   * 
   * Obtain pattern based on the name
   */
  private static List getPatterns(DbComponent comp, String name) {
    Map patterns = comp.getPatterns();
    List lst = (List)patterns.get(name);
    return lst;
  }

  /**
   * 
   * Format the number as two digits, wrapped below 99
   */
  private static String getStringNum(int i) {
    // Keep the number below 99
    i = i % 99;
    if (i < 10)
      return "0" + i;
    else
      return String.valueOf(i);
  }

  /**
   * 
   * Collect all known schema names into a Set
   */
  private static Set getAllSchemaNames(Session session) {
    // A set, so a schema name shared by several resources is counted once.
    Set schemaNames = new HashSet();
    WBICacheManager cacheMgr = WBICacheManager.getWBICacheManager(session);
    List list = cacheMgr.getMEDataStores();
    addListToSet(list, schemaNames);

    list = cacheMgr.getWBITopologyDataSources();
    addListToSet(list, schemaNames);

    list = cacheMgr.getBPCDataStores();
    addListToSet(list, schemaNames);

    list = cacheMgr.getDataSources();
    addListToSet(list, schemaNames);
    return schemaNames;
  }

  /**
   * 
   * add list into Set
   */
  private static void addListToSet(List srcList, Set targetSet) {
    Iterator iter = srcList.iterator();
    while (iter.hasNext()) {
      SchemaResource res = (SchemaResource)iter.next();
      String schemaName = res.getSchemaName();
      targetSet.add(schemaName);
    }
  }
}
