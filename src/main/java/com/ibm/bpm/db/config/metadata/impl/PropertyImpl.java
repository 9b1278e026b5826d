/*
 * Wraps one property XML element: its attributes are copied into fields at construction, and value
 * changes are written back to the element's value attribute. For properties marked encrypt, the
 * field holds decoded text, while the element and getEncodedValue carry the
 * WBIPasswordUtil-encoded form. validate checks that a required value is present and that
 * boolean-typed values read true or false.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.DbError;
import com.ibm.bpm.db.config.metadata.Property;
import com.ibm.wbi.utils.WBIPasswordUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Element;

public class PropertyImpl implements Property {

	private static String SRC_CLASS = PropertyImpl.class.getName();
	private static Logger logger = Logger.getLogger(SRC_CLASS);

	private String name;
	private String value;
	private String type;
	private String displayName;
	private String defaultValue;
	private String mappedTo;
	private boolean editable;
	private boolean optional;
	private String ref;
	private boolean encoded;
	private String[] choices = null;
	private String description;

	private String section;
    private boolean local;
	private String custom;
	private Element propertyElement;
	private String version;
	
	
	/**
	 * Absent attributes come back from getAttribute as empty strings, so the trims cannot fail.
	 * editable defaults to true when empty. optional, private and custom are read untrimmed, and
	 * Boolean.parseBoolean gives false for both "" and " true".
	 */
	public PropertyImpl(Element propertyElement, String section) {
		this.propertyElement = propertyElement;
		this.section = section;
		name = propertyElement.getAttribute("name").trim();
		value = propertyElement.getAttribute("value").trim();
		type = propertyElement.getAttribute("type").trim();
		displayName = propertyElement.getAttribute("displayName").trim();
		defaultValue = propertyElement.getAttribute("default").trim();
		mappedTo = propertyElement.getAttribute("mappedTo").trim();
		String editable_str = propertyElement.getAttribute("editable").trim();
		editable = editable_str.length() == 0 ? true : Boolean.parseBoolean(editable_str);
		optional = Boolean.parseBoolean(propertyElement
				.getAttribute("optional"));
		local = Boolean.parseBoolean(propertyElement
				.getAttribute("private"));
		custom = propertyElement.getAttribute("custom");
		ref = propertyElement.getAttribute("ref").trim();

		String encode = propertyElement.getAttribute("encrypt").trim();
		encoded = encode.length() == 0 ? false : Boolean.parseBoolean(encode);
		// Decoding once here keeps value as plain text for getValue and validate.
		if (encoded && value.length() != 0)
			value = WBIPasswordUtil.decode(value);

		String choicesStr = propertyElement.getAttribute("choices")
				.trim();
		if (choicesStr.length() != 0) {
			// Split without trimming, so "a, b" gives "a" and " b".
			choices = choicesStr.split(",");
		}
		description = propertyElement.getAttribute("description").trim();
		version = propertyElement.getAttribute("version").trim();
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getMappedTo() {
		return mappedTo;
	}

	public void setMappedTo(String mappedTo) {
		this.mappedTo = mappedTo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOptional() {
		return optional;
	}

	public void setOptional(boolean optional) {
		this.optional = optional;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public Element getPropertyElement() {
		return propertyElement;
	}

	public void setPropertyElement(Element propertyElement) {
		this.propertyElement = propertyElement;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * An empty value is returned unencoded.
	 */
	public String getEncodedValue() {
		if (encoded && value.length() != 0)
			return WBIPasswordUtil.encode(value);
		return value;
	}

	/**
	 * Takes plain text. The field keeps it, and the element receives the encoded form when the
	 * property is encrypted.
	 */
	public void setValue(String value) {
		this.value = value;
		String val = encoded ? WBIPasswordUtil.encode(value) : this.value;
		propertyElement.setAttribute("value", val);
	}

	/**
	 * Takes the stored form. It is decoded into the field when encrypted and written to the
	 * element unchanged; readProperties passes every chosen value through here.
	 */
	public void setEncodedValue(String encodedVal) {
		String val = encoded ? WBIPasswordUtil.decode(encodedVal) : encodedVal;
		this.value = val;
		propertyElement.setAttribute("value", encodedVal);
	}

	@Override
	public String toString() {
		// Shows the encoded form for encrypted properties, matching what the element holds.
		String val = encoded ? WBIPasswordUtil.encode(value) : value;
		StringBuffer sb = new StringBuffer("<property name=\"" + name
				+ "\" displayName=\"" + displayName + "\" value=\"" + val
				+ "\" defaultValue=\"" + defaultValue + "\" type=\"" + type
				+ "\" mappedTo=\"" + mappedTo + "\" editable=\"" + editable
				+ "\" optional=\"" + optional + "\" private=\"" + local
				+ "\" custom=\"" + custom + "\">");
		return sb.toString();
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}

	public String[] getChoices() {
		return choices;
	}

	public void setChoices(String[] choices) {
		this.choices = choices;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public boolean isEncoded() {
		return encoded;
	}

	/**
	 * Returns null when the property passes; ref properties are never checked.
	 */
	public DbError validate() {

		// do not perform validation if it is a 'ref' property
		if (ref.length() > 0)
			return null;

		// not allow empty value for required property
		if (isOptional() == false) {
			if (value == null || value.length() == 0) {
				DbError err = new DbErrorImpl("[Error]",
						section, "required property '" + name + "' for "
								+ mappedTo + " is empty.");
				logger.logp(Level.FINE, SRC_CLASS, "validate", err.toString());
				return err;
			}
		}

		// The comparison ignores case, so "TRUE" passes. An optional boolean left empty still
		// fails here, since "" is neither value.
		if (type.equalsIgnoreCase("boolean")) {
			if (value.equalsIgnoreCase("true")
					|| value.equalsIgnoreCase("false")) {
				return null;
			} else {
				DbError err = new DbErrorImpl("[Error]",
						section, "boolean property '" + name
								+ " is not set to a boolean value (true/false). Actual value = " + value);
				logger.logp(Level.FINE, SRC_CLASS, "validate", err.toString());
				return err;
			}
		}

		return null;
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
 
}
