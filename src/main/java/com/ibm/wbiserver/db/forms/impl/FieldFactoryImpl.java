package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.forms.FieldFactory;

/**
 *  Field Factory implementation.
 */
public class FieldFactoryImpl implements FieldFactory {

	/**
	 * Constructs a Field with the specified name, type, and value for this new field.  
	 */
	public Field create(String name, String type, String value) {
		FieldImpl field = new FieldImpl(name, value);
		// The two-argument constructor leaves type unset, so it is assigned here.
		field.type = type;
		return field;
	}
	 
	/**
	 * Constructs a Field with the given name and value for this new field.  
	 */
	public Field create(final String name, final String value) {
			return new FieldImpl(name, value);
	}

  /**
   * Returns a new instance on every call, so no factory is shared.
   */
  public static FieldFactoryImpl init() {
    return new FieldFactoryImpl();
  }
}
