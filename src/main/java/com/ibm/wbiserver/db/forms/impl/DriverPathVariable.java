/*
 * Holds one driver-path variable returned by a lookup: its configuration object, a Field that
 * carries the variable's name and value, and the scope where it was found.
 */
package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.forms.Field;

import javax.management.ObjectName;

/**
 * Driver Path Variable.
 * 
 */
public class DriverPathVariable {

  private ObjectName variableObject;

  private Field pathVariable;

  private String scope;

  private String description;

  /**
   * The description is not set here and stays null until setDescription is called.
   */
  public DriverPathVariable(ObjectName _variableObject, Field _pathVariable, String _scope) {
    pathVariable = _pathVariable;
    variableObject = _variableObject;
    scope = _scope;
  }

  public Field getPathVariable() {
    return pathVariable;
  }

  public ObjectName getVariableObject() {
    return variableObject;
  }

  public String getVariableName() {
    return pathVariable.getName();
  }

  /**
   * The name and value come from pathVariable, so they reflect any later change made to that
   * Field.
   */
  public String getVariableValue() {
    return pathVariable.getValue();
  }

  public String getScope() {
    return scope;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

}
