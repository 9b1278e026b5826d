package com.ibm.wbiserver.db.cache;

/**
 * Pairs a resource with the schema group and name found in it. It has no equals or hashCode.
 */
public class SchemaResource {

	public static final String COPYRIGHT= "\n\nLicensed Materials - Property of Example Vendor\n5724-L01, 5655-N53\nCopyright Example Vendor 2004, 2006.  All rights reserved.\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

    /** The resource that contains a schema in it's content */
    private Object resource;

    /** The name of the schema group. */
    private String schemaGroup;

	/** The name of the schema. */
	private String schemaName;

	
	public SchemaResource(Object resource, String group, String schema) {
        this.resource = resource;
		schemaGroup = group;
		schemaName = schema;
    } // SchemaResource ctor
    
    
    public Object getResource() {
        return this.resource;
    } // getResource()
	
    public String getSchemaGroup() {
        return this.schemaGroup;
    } // getSchemaGroup()

	public String getSchemaName() {
        return this.schemaName;
	} // getSchemaName()
		
	
    @Override
    public String toString() {
		// Example: group "G1", schema "S1" gives "G1-S1". Null parts print as "null".
		return schemaGroup + "-" + schemaName;
	} // toString()
	
	
} // SchemaResource
