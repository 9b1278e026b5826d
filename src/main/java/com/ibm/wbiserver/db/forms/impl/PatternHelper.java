package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper Class for handling Patterns.
 */
public class PatternHelper {
  
  /**
   * Loaded once, when the class is initialized.
   */
  private static Map components = DbResourcesFactory.load();

  /**
   * Checks if each entry in the patterns list matches a name, if matches return true, otherwise, return false.
   * 
   * @return boolean true if the name matches the patterns otherwise false
   */
  public static boolean matchPatterns(String input, List patterns) {
    // Each pattern must be found after the end of the previous match. Matching stops once the
    // input is used up, so the remaining patterns go unchecked and the result is true. An empty
    // input therefore matches.
    if (patterns == null)
      return false;
    Matcher[] matcher = new Matcher[patterns.size()];
    int start = 0;
    for (int i = 0; i < patterns.size(); i++) {
      matcher[i] = ((Pattern) patterns.get(i)).matcher(input);
    }
    boolean return_value = true;
    int len = input.length();
    for (int i = 0; i < matcher.length && start < len; i++) {
      if (!matcher[i].find(start)) {
        return_value = false;
        break;
      }
      start = matcher[i].end();
    }
    return return_value;
  }

  /**
   * Maps every component name to its pattern list for name. The value is null for components that
   * have none.
   */
  public static Map getPatterns(String name) {
    Map map = new HashMap();
    Iterator iter = components.entrySet().iterator();
    while(iter.hasNext()) {
      Map.Entry entry = (Map.Entry)iter.next();
      String compName = (String)entry.getKey();
      DbComponent comp = (DbComponent)entry.getValue();
      Map patterns = comp.getPatterns();
      List lst = (List)patterns.get(name);
      map.put(compName,lst);
    }
    return map;
  }
}
