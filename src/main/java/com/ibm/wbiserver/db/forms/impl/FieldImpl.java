package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.forms.Field;

import java.util.List;

/**
 * Field: a name, a value, a type, the values a combo field offers, and whether the
 * value was set since the field was read or written.
 */
public class FieldImpl implements Field {

	String name;
	String value;
	String type;
	List values;
	boolean updateFlag;

	public FieldImpl() {
	}

	public FieldImpl(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public FieldImpl(String name, String type, String value, List values) {
		this.name = name;
		this.type = type;
		this.value = value;
		this.values = values;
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

	public List getValues() {
		return values;
	}

	public void setValue(String _value) {
		if (value == null ? _value != null : !value.equals(_value)) {
			value = _value;
			updateFlag = true;
		}
	}

	public boolean isUpdated() {
		return updateFlag;
	}

	public void resetUpdated() {
		updateFlag = false;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
