package com.ibm.bpm.db.config.metadata.generators;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbSpecs;

import java.io.OutputStream;

/**
 * Writes DbSpecs to a stream in one format. Header, footer and comment output are toggled per
 * formatter instance before generate is called.
 */
public interface MetadataFormatter {
    /**
     * Values returned by getFormatType: MetadataXmlFormatter reports XML_FORMAT and
     * DbDesignCompFormatter reports DB_DESIGN.
     */
    public static final String XML_FORMAT = "xml";
    public static final String PROPERTIES_FORMAT = "properties";
    public static final String DB_DESIGN = "dbDesign";

    /**
     * Get format type
     */
    public String getFormatType();
    
    /**
     * Write the content of dbspecs into the stream in the format of this formatter.
     */
    public OutputStream generate(DbSpecs dbSpecs, OutputStream os) throws MetadataException;
    
    /**
     * Get the default suffix associated with this formatter, e.g. ".properties" ".xml"
     */
    public String getSuffix();
    
    /**
     * Set the suffix associated with this formatter, e.g. ".properties" ".xml"
     */
    public void setSuffix(String suffix);
    

    /**
     * Enable or disable the generation of section headers
     */
    public void printHeader(boolean whether);
    
    
    /**
     * Enable or disable the generation of section Footers
     */
    public void printFooter(boolean whether);
    
    /**
     * Enable or disable the generation of comments
     */
    public void printComments(boolean whether);

}
