/*
 * Holds the output settings shared by the formatters: the character encoding, chosen from the
 * os.name system property, and the header, footer and comment flags, which all start true and are
 * switched by the print methods.
 */
package com.ibm.bpm.db.config.metadata.generators.formatters;

import com.ibm.bpm.db.config.metadata.generators.MetadataFormatter;

public abstract class FormatterBaseImpl implements MetadataFormatter {
    private String osType;
    protected String encoding;
    protected boolean header;
    protected boolean footer;
    protected boolean comment;

    public FormatterBaseImpl() {
        this.osType = System.getProperty("os.name");
        // z/OS needs EBCDIC output
        this.encoding = (osType.equalsIgnoreCase("OS/390")) ? "IBM-1047" : "ASCII";
        this.header = true;
        this.footer = true;
        this.comment = true;
    }
    
    public void printComments(boolean whether) {
        this.comment = whether;
    }

    public void printFooter(boolean whether) {
        this.footer = whether;
    }

    public void printHeader(boolean whether) {
        this.header = whether;
    }    

}
