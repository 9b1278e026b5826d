/*
 * Holds one data source property, fixed at construction with no setters: the name, the value, the
 * type and, for a choice, the values offered.
 */
package com.ibm.wbiserver.db.resources;

import java.util.List;

/**
 * A data source property: its name, value, type and, for a choice, the values offered.
 */
public class DbDataSourceProperty
{
	private String name;
	private String value;
	private String type;
	private List listOfValues;

	public DbDataSourceProperty(String _name, String _value, String _type) {
		// A property without a choice gets a null list, so getListOfValues returns null, not an
		// empty list.
		this(_name, _value, _type, null);
	}

	public DbDataSourceProperty(String _name, String _value, String _type, List _listOfValues) {
		name = _name;
		value = _value;
		type = _type;
		listOfValues = _listOfValues;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getType() {
		return type;
	}

	public List getListOfValues() {
		return listOfValues;
	}

	/**
	 * The offered values are left out, so a property of name "a", value "1" and type "t" prints as
	 * a=1(t).
	 */
	public String toString() {
		return name + "=" + value + "(" + type + ")";
	}
}
