/*
 * Turns the XML sections of a dbType definition into BaseDbTypeContents objects, with one parse
 * method per section, and hands each stored element back unchanged when writing. Each section
 * parser finds its element and collects every descendant property element. It wraps each one in a
 * PropertyImpl tagged with the section name and sorts it into regular and custom lists through
 * classifyProperty. The data source parser skips properties whose parent is one of the other
 * sections, so those properties are not counted twice.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.DbTypeContents;
import com.ibm.bpm.db.config.metadata.DbTypeContentsParser;
import com.ibm.bpm.db.config.metadata.Property;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BaseDbTypeContentsParser implements DbTypeContentsParser {

	public DbTypeContents parseDatabaseObjects(Element element) {
		DbTypeContents contents = new BaseDbTypeContents(element);
		// getElementsByTagName matches all descendants, so properties at any depth below the
		// element are included without section filtering.
		NodeList propertiesElements = element.getElementsByTagName("property");
		if (propertiesElements == null) {
			return contents;
		}
		List<Property> properties = new ArrayList<Property>();
		List<Property> customProperties = new ArrayList<Property>();
		for (int i = 0; i < propertiesElements.getLength(); i++) {
			Element propertyElement = (Element) propertiesElements.item(i);
			// The second argument records which section the property came from.
			Property property = new PropertyImpl(propertyElement,"databaseObjects");
			classifyProperty(property, properties, customProperties);
		}
		contents.setProperties(properties);
		contents.setCustomProperties(customProperties);
		return contents;
	}

	/**
	 * Keeps only the element; no properties are extracted for this section.
	 */
	public DbTypeContents parseAppServerResources(Element element) {
		DbTypeContents contents = new BaseDbTypeContents(element);
		return contents;
	}

	public DbTypeContents parseDataSourceProperties(Element dataSrcElement) {

		DbTypeContents contents = new BaseDbTypeContents();
		contents.setElement(dataSrcElement);
		
		NodeList propertiesElements = dataSrcElement
				.getElementsByTagName("property");
		if (propertiesElements == null) {
			return contents;
		}
		
		List<Property> properties    = new ArrayList<Property>();
		List<Property> customProperties = new ArrayList<Property>();
		
		for (int i = 0; i < propertiesElements.getLength(); i++) {
			Element propertyElement = (Element) propertiesElements.item(i);
			
    		// Only the immediate parent is checked. Those four sections have their own parse
    		// methods, so skipping them here keeps their properties out of the data source lists.
    		String parentName = propertyElement.getParentNode().getNodeName();
    		if ("variables".equals(parentName) || 
    				"authAlias".equals(parentName) ||
    				"jdbcProvider".equals(parentName) || 
    				"connectionPool".equals(parentName)) {
    			continue;
    		}			
			
			Property property = new PropertyImpl(propertyElement,"dataSourceProperties");
			classifyProperty(property, properties, customProperties);
		}
		contents.setProperties(properties);
		contents.setCustomProperties(customProperties);
		return contents;
	}

	public DbTypeContents parseJdbcProviderProperties(Element dataSrcElement) {

		DbTypeContents contents = new BaseDbTypeContents();
		
		NodeList providerNodeList = dataSrcElement
				.getElementsByTagName("jdbcProvider");
		// Without a jdbcProvider element, the result has a null element and immutable empty lists.
		if (providerNodeList == null || providerNodeList.getLength() == 0) {
			return contents;
		}
		
		// Only the first jdbcProvider in document order is used; any later ones are ignored.
		Element providerElement = (Element) providerNodeList.item(0);
		contents.setElement(providerElement);
		
		NodeList propertiesElements = providerElement
				.getElementsByTagName("property");
		if (propertiesElements == null) {
			return contents;
		}
		List<Property> properties    = new ArrayList<Property>();
		List<Property> customProperties = new ArrayList<Property>();
		
		for (int i = 0; i < propertiesElements.getLength(); i++) {
			Element propertyElement = (Element) propertiesElements.item(i);
			Property property = new PropertyImpl(propertyElement, "jdbcProvider");
			classifyProperty(property, properties, customProperties);
		}
		contents.setProperties(properties);
		contents.setCustomProperties(customProperties);
		return contents;
	}

	public DbTypeContents parseVariableProperties(Element dataSrcElement) {

		DbTypeContents contents = new BaseDbTypeContents();
		
		NodeList variablesNodeList = dataSrcElement.getElementsByTagName("variables");
		if (variablesNodeList == null || variablesNodeList.getLength() == 0) {
			return contents;
		}
		// As with jdbcProvider, only the first variables element is parsed.
		Element variablesElement = (Element) variablesNodeList.item(0);
		contents.setElement(variablesElement);
		
		NodeList propertiesElements = variablesElement.getElementsByTagName("property");
		if (propertiesElements == null) {
			return contents;
		}
		List<Property> properties    = new ArrayList<Property>();
		List<Property> customProperties = new ArrayList<Property>();
		
		for (int i = 0; i < propertiesElements.getLength(); i++) {
			Element propertyElement = (Element) propertiesElements.item(i);
			Property property = new PropertyImpl(propertyElement,"variables");
			classifyProperty(property, properties, customProperties);
		}
		contents.setProperties(properties);
		contents.setCustomProperties(customProperties);
		return contents;
	}

	public DbTypeContents parseAuthAliasProperties(Element dataSrcElement) {
		
		DbTypeContents contents = new BaseDbTypeContents();
		
		NodeList authAliasNodeList = dataSrcElement.getElementsByTagName("authAlias");
		if (authAliasNodeList == null || authAliasNodeList.getLength() == 0) {
			return contents;
		}
		Element authAliasElement = (Element) authAliasNodeList.item(0);
		contents.setElement(authAliasElement);
		
		NodeList propertiesElements = authAliasElement.getElementsByTagName("property");
		if (propertiesElements == null) {
			return contents;
		}
		List<Property> properties    = new ArrayList<Property>();
		List<Property> customProperties = new ArrayList<Property>();
		
		for (int i = 0; i < propertiesElements.getLength(); i++) {
			Element propertyElement = (Element) propertiesElements.item(i);
			Property property = new PropertyImpl(propertyElement,"authAlias");
			classifyProperty(property, properties, customProperties);
		}
		contents.setProperties(properties);
		contents.setCustomProperties(customProperties);
		return contents;
	}

	public DbTypeContents parseConnPoolProperties(Element dataSrcElement) {
		
		DbTypeContents contents = new BaseDbTypeContents();
		
		NodeList connPoolNodeList = dataSrcElement.getElementsByTagName("connectionPool");
		if (connPoolNodeList == null || connPoolNodeList.getLength() == 0) {
			return contents;
		}
		
		// Only the first connectionPool element counts. Its properties also stay out of the data
		// source lists because of the parent filter there.
		Element connPoolElement = (Element) connPoolNodeList.item(0);
		contents.setElement(connPoolElement);
		
		NodeList propertiesElements = connPoolElement.getElementsByTagName("property");
		if (propertiesElements == null) {
			return contents;
		}
		List<Property> properties    = new ArrayList<Property>();
		List<Property> customProperties = new ArrayList<Property>();
		
		for (int i = 0; i < propertiesElements.getLength(); i++) {
			Element propertyElement = (Element) propertiesElements.item(i);
			Property property = new PropertyImpl(propertyElement,"connectionPool");
			classifyProperty(property, properties, customProperties);
		}
		contents.setProperties(properties);
		contents.setCustomProperties(customProperties);
		return contents;
	}

	/**
	 * Returns the element stored at parse time as it is; changes made to the property lists are
	 * not written back into it.
	 */
	public Element writeAppServerResources(DbTypeContents contents) {
		return contents.getElement();
	}

	public Element writeDatabaseObjects(DbTypeContents contents) {
		return contents.getElement();
	}

	private void classifyProperty(Property property, List<Property> properties, List<Property> customProperties) {
		// A property with a non-empty custom value and an empty mappedTo lands only in
		// customProperties. With both set, it lands in both lists. With custom null or empty, it
		// lands only in properties.
		if (isSet(property.getCustom())) {
			customProperties.add(property);
			if (isSet(property.getMappedTo())) {
				properties.add(property);
			}
		} else {
			properties.add(property);
		}
	}

	/**
	 * Null and empty strings are both treated as unset.
	 */
	private boolean isSet(String attr) {
		return (attr != null && !attr.isEmpty());
	}

}
