/*
 * Pairs a component name with a resource ObjectName, both fixed in the constructor.
 * DataSourceHelper.buildWBIforms creates one for each datasource whose jndiName matches a
 * component's patterns, then reads both values back to create that datasource's form.
 */
package com.ibm.wbiserver.db.forms.helper;

import javax.management.ObjectName;

/**
 * Pairs a component name with the ObjectName of its resource.
 */
public class ResourceContainer {

	public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Acme Software\n5724-L01, 5655-N53\n"
        + "Copyright Acme Software 2004, 2006.  All rights reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
    
    private ObjectName objectName;
    private String compName;
    
    public ResourceContainer(String _compName, ObjectName _objectName) {
        objectName = _objectName;
        compName = _compName;
    }
    
    @Override
    public String toString() {
        // Renders as compName<objectName>, as seen in the FINEST log of matches; a null field
        // prints as "null".
        return compName + "<" + objectName + ">";
    }
    
    public String getCompName() {
    	return this.compName;
    }
    
    public ObjectName getObjectName() {
    	return this.objectName;
    }
}
