/*
 * Models a JDBC provider choice for one database component as a set of cached Fields that are
 * derived from each other. The database type list is the key set of the component's db-types map,
 * and the implementation type list is the key set of the inner map for the chosen database type.
 * The provider name, the provider template, the classpath and native path read from that template,
 * and the ${...} variables inside those paths are each built lazily on first request and then
 * cached. When a DynamicFieldImpl value changes it calls reset, which drops these cached values so
 * the next getters rebuild them from the new selection.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbi.utils.configservice.WBIConfigDatasourceHelper;
import com.ibm.wbi.utils.configservice.WBIConfigException;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.forms.DbProviderForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.JdbcProvider;
import com.ibm.websphere.management.Session;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * Specification of Jdbc provider.
 *
 */
public class DbProviderFormImpl implements DbProviderForm {

  public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + "5724-L01, 5655-N53\n" + "Copyright IBM Corporation 2004, 2006.  All rights reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication, or disclosure\n" + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private static final String SOURCE_CLASS = DbProviderFormImpl.class.getName();

  /**
   * Static, so every instance shares it; it holds whichever method name any instance wrote last,
   * and it tags the FINE log records.
   */
  private static String SOURCE_METHOD = null;

  private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

  public String common_dbtype;

  public String common_impltype;

  public Session session;

  public DbComponent component;

  public DynamicFieldImpl dbType;

  public DynamicFieldImpl implType;

  public FieldImpl providerName;

  public FieldImpl classpath;

  public FieldImpl nativepath;

  public FieldImpl scopeField;

  /**
   * The provider's configuration template, resolved once by setJdbcTemplate and used by both path
   * lookups; reset clears it.
   */
  public ObjectName jdbcTemplate;

  public String scope;

  protected String cellname;

  public FieldImpl driverPathVariables;

  /**
   * Each successful getDriverPathValue call appends to this list, so asking twice for the same
   * variable adds it twice; reset empties it.
   */
  public List driverPathValues = new ArrayList();

  /**
   * When set, reset passes on to this data source form.
   */
  public DataSourceFormImpl dsform;

  public DbProviderFormImpl(Session _session) {
    session = _session;
  }

  DbProviderFormImpl(DbComponent _component, String _scope, Session _session) {
    component = _component;
    scope = _scope;
    session = _session;
  }
  

  public Field getComponent() {
    return new FieldImpl("component", null, component.getName(), null);
  }
  
  /**
   * The field is created from scope on the first call only, so changing scope afterwards has no
   * effect until scopeField is cleared.
   */
  public Field getScope() {
    if (scopeField == null)
      scopeField = new FieldImpl("scope", null, scope, null);
    return scopeField;
  }
  
  public Field getClasspath() {
    SOURCE_METHOD = "getClasspath";
    // A failed lookup leaves classpath null, so the next call tries again instead of caching the
    // failure.
    if (classpath == null) {
      try {
        setJdbcTemplate(session);
        FieldImpl field = new FieldImpl();
        field.values = WBIConfigDatasourceHelper.getPathFromTemplate(session, jdbcTemplate, "classpath");
        classpath = field;
      } catch (WBIConfigException e) {
        LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
        FFDCFilter.processException(e, getClass().getName(), "103", this);
      }
    }
    return classpath;
  }

  public Field getNativepath() {
    SOURCE_METHOD = "getNativepath";
    if (nativepath == null) {
      try {
        setJdbcTemplate(session);
        FieldImpl field = new FieldImpl();
        field.values = WBIConfigDatasourceHelper.getPathFromTemplate(session, jdbcTemplate, "nativepath");
        nativepath = field;
      } catch (WBIConfigException e) {
        LOGGER.logp(Level.FINE, SOURCE_CLASS, SOURCE_METHOD, e.getMessage(), e);
        FFDCFilter.processException(e, getClass().getName(), "120", this);
      }
    }
    return nativepath;
  }

  /**
   * Collects the first ${...} name from each classpath and native path entry, without duplicates,
   * in first-seen order. For example, "${MY_PATH}/a.jar" and "${MY_PATH}/native" give the single
   * entry "MY_PATH".
   */
  public Field getDriverPathVariables() {
    if (driverPathVariables == null) {
      List vars = new ArrayList();
      addVariables(getClasspath().getValues(), vars);
      addVariables(getNativepath().getValues(), vars);
      driverPathVariables = new FieldImpl("DriverPathVariables", null, null, vars);
    }
    return driverPathVariables;
  }

  public Field getDriverPathValue(String variable) {
    return getDriverPathValue(variable, getScope().getValue());
  }

  public Field getDriverPathValue(String variable, String _scope) {
    // A null result means the lookup found no variable, and nothing is recorded in
    // driverPathValues.
    DriverPathVariable driverPath = FactoryHelper.getDriverPathValue(session, _scope, variable);
    if (driverPath != null) {
      driverPathValues.add(driverPath);
      return driverPath.getPathVariable();
    } else
      return null;
  }

  public List getDriverPathValues() {
    return driverPathValues;
  }

  /**
   * A name is added only if tgtList does not hold it yet, so both path lists can feed one target
   * list.
   */
  private void addVariables(List srcList, List tgtList) {
    Iterator iter = srcList.iterator();
    while (iter.hasNext()) {
      String var = getVariable((String) iter.next());
      if (var != null && !tgtList.contains(var))
        tgtList.add(var);
    }
  }

  /**
   * Only the first ${...} in the string counts: "${A}/x/${B}" gives "A".
   */
  private String getVariable(String var) {
    int start = var.indexOf("${");
    if (start != -1) {
      int end = var.indexOf("}", start);
      return var.substring(start + "${".length(), end);
    } else
      return null;
  }

  /**
   * Expects getDatabaseType and getImplementationType to have set both values. It follows db type
   * to an inner map, then implementation type to a JdbcProvider, and resolves that provider's
   * template through the config service.
   */
  private void setJdbcTemplate(Session session) throws WBIConfigException {
    if (jdbcTemplate == null) {
      Map providers = (Map) component.getDbTypesMap().get(dbType.value);
      JdbcProvider provider = (JdbcProvider) providers.get(implType.value);
      jdbcTemplate = WBIConfigDatasourceHelper.getJDBCProviderTemplate(session, provider.getTemplate());
    }
  }

  public Field getDatabaseType() {
    if (dbType == null) {
      dbType = new DynamicFieldImpl(this);
      dbType.name = "dbType";
      // The list keeps the map's iteration order. The value stays unset until a caller picks one.
      Set values = component.getDbTypesMap().keySet();

      List list = new ArrayList();
      Iterator iter = values.iterator();
      while (iter.hasNext())
        list.add(iter.next());
      dbType.values = list;
    }
    return dbType;
  }

  public Field getImplementationType() {
    // Returns null until a database type has been chosen.
    if (dbType != null && dbType.getValue() != null) {

      if (implType == null) {
        Iterator implIter = ((Map) component.getDbTypesMap().get(dbType.getValue())).keySet().iterator();
        List list = new ArrayList();
        implType = new DynamicFieldImpl(this);
        implType.name = "implementationType";
        while (implIter.hasNext()) {
          String impl = (String) implIter.next();
          // The first key becomes the default. It is assigned directly rather than through
          // setValue, so reset is not triggered here.
          if (implType.value == null)
            implType.value = impl;
          list.add(impl);
        }
        implType.values = list;
      }
    }
    return implType;
  }

  /**
   * The database type is mapped to a provider-type key, and that key is then combined with the
   * implementation type to build the name.
   */
  public Field getProviderName() {
    if (providerName == null) {
      String dbtype = getDatabaseType().getValue();
      String impltype = getImplementationType().getValue();

      String providertype = WBIDBKeysHelper.getProviderName(dbtype);
      String providerNameValue = WBIConfigDatasourceHelper.getProviderName(providertype, impltype);

      providerName = new FieldImpl("providerName", null, providerNameValue, null);
    }
    return providerName;
  }

  public String getCellname() {
    return cellname;
  }

  public void setCellname(String _cellname) {
    cellname = _cellname;
  }

  public ObjectName getResource() {
    return null;
	}
	

  public void reset() {
    final String SOURCE_METHOD = "reset";
    LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);
    // If the database type changed, the old implementation list no longer applies, so it is
    // rebuilt for the new type. Otherwise the change came from implType, and only its flag is
    // cleared. Both branches expect the respective field to exist.
    if (dbType.isUpdated()) {
      implType = null;
      getImplementationType();
      dbType.resetUpdated();
    } else
      implType.resetUpdated();

    providerName = null;
    classpath = null;
    nativepath = null;
    jdbcTemplate = null;
    driverPathVariables = null;

    // The list is cleared in place, so callers that already hold it from getDriverPathValues see
    // it empty.
    driverPathValues.clear();
    if (dsform != null)
      dsform.reset();

    LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
  }

}
