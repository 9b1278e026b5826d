/*
 * Holds a DOM element together with its parsed property and custom property lists for one section
 * of a dbType. Both lists are kept non-null: a null argument becomes an immutable empty list, and
 * the add methods swap that list for a mutable copy before appending.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.DbTypeContents;
import com.ibm.bpm.db.config.metadata.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

public class BaseDbTypeContents implements DbTypeContents {

    private Element element;
    public List<Property> properties;
    public List<Property> customProperties;

    /**
     * Every constructor chains here, so custom properties always start empty until the parser sets
     * them.
     */
    public BaseDbTypeContents(Element _element, List<Property> _properties) {
        element = _element;
        setProperties(_properties);
        setCustomProperties(null);
    }

    public BaseDbTypeContents(Element _element) {
        this(_element, null);
    }

    public BaseDbTypeContents() {
        this(null, null);
    }

    public Element getElement() {
        return element;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public List<Property> getProperties() {
        return properties;
    }

    public void setProperties(List<Property> _properties) {
        if (_properties != null) {
            properties = _properties;
        } else {
            properties = Collections.emptyList();
        }
    }

    public void addProperties(List<Property> _properties) {
        // An empty list may be the immutable fallback, so it is replaced by a copy rather than
        // appended to. A non-empty list given to setProperties is appended to in place, which
        // changes the caller's list too.
        if (properties.isEmpty()) {
            properties = new ArrayList<Property>(_properties);
        } else {
            properties.addAll(_properties);
        }
    }

    public List<Property> getCustomProperties() {
        return customProperties;
    }

	public void setCustomProperties(List<Property> _customProperties) {
		if (_customProperties != null) {
			customProperties = _customProperties;
		} else {
			customProperties = Collections.emptyList();
		}
	}
   
    public void addCustomProperties(List<Property> _customProperties) {
        if (customProperties.isEmpty()) {
			customProperties = new ArrayList<Property>(_customProperties);
        } else {
            customProperties.addAll(_customProperties);
        }
    }
}
