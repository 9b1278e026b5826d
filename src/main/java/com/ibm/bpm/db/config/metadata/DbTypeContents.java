/*
 * Holds the properties and custom properties parsed from one database section, along with the DOM
 * element they were read from. The set methods replace a list and the add methods append to it.
 */
package com.ibm.bpm.db.config.metadata;

import java.util.List;

import org.w3c.dom.Element;

public interface DbTypeContents {
	
	List<Property> getProperties();

	void setProperties(List<Property> properties);

	Element getElement();

	void setElement(Element element);

	void addProperties(List<Property> properties2);

	List<Property> getCustomProperties();

	void setCustomProperties(List<Property> properties);

	void addCustomProperties(List<Property> customProperties);
}
