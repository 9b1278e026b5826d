package com.ibm.bpm.db.config.metadata;

import org.w3c.dom.Element;

/**
 * Defines the operations (getters and setters) for each property (variable) used
 * in the metadata specifications.
 */
public interface Property {

    /**
     * String forms of the property types, for use with getType and setType. Only these three are
     * declared here.
     */
    public static final String TYPE_BOOLEAN = "boolean";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_INTEGER = "integer";

    public String getDefaultValue();
    
    public void setDefaultValue(String value);
    
    public String getDisplayName();
    
    public void setDisplayName(String displayName);
    
    public boolean isEditable();
    
    public void setEditable(boolean editable);
    
    public String getMappedTo();
    
    public void setMappedTo(String mappedTo);
    
    public String getName();
    
    public void setName(String name);
    
    public boolean isOptional();
    
    public void setOptional(boolean optional);
    
    public boolean isLocal();
    
    public void setLocal(boolean local);
    
    public String getCustom();
    
    public void setCustom(String custom);
    
    public Element getPropertyElement();
    
    public void setPropertyElement(Element propEle);
    
    public String getType();
    
    public void setType(String type);
    
    public String getValue();
    
    public void setValue(String value);
    
    public String getRef();
    
    public void setRef(String ref);
    
    public String[] getChoices();
    
    public void setChoices(String[] choices);
    
    public String getDescription();
    
    public void setDescription(String description);

    /**
     * Validates the input for the property. This method is to be used
     * when the property is created through the process of reading the
     * meta-data xmls.
     */
    public DbError validate();

    /**
	 * Set property section.
	 * @param section
	 */
	public void setSection(String section);

	/**
	 * Get property section.
	 * @return section
	 */
	public String getSection();
	
	/**
	 * is encoded value (used for exposed secret properties like passwords)
	 * 
	 */
	public boolean isEncoded();
	/**
	 * get the encoded value associated with being isEncoded returning true
	 * 
	 */
	public String getEncodedValue();
        /**
         * set the encoded value
         * @param encodedValue
         */
        public void setEncodedValue(String encodedValue);
        
        public String getVersion();
        
        public void setVersion(String version);
}
