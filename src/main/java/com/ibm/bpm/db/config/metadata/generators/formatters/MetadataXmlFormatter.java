/*
 * Writes MetadataSpecs as XML by handing the stream to the specs' own writeMetadata, so the XML
 * layout is produced by the specs rather than here. Any other DbSpecs type raises
 * MetadataException, and specs without a database type produce no output.
 */
package com.ibm.bpm.db.config.metadata.generators.formatters;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbSpecs;
import com.ibm.bpm.db.config.metadata.DbTypeKey;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;

import java.io.OutputStream;

public class MetadataXmlFormatter extends FormatterBaseImpl {
    private String format = XML_FORMAT;
    private String suffix = ".xml";

    public OutputStream generate(DbSpecs dbSpecs, OutputStream os) throws MetadataException {
        if (!(dbSpecs instanceof MetadataSpecs)) {
            throw new MetadataException("Specs type" + dbSpecs.getClass().getName() + "is not the formatter expected. Expecting MetadataSpecs.");
        }

        MetadataSpecs specs = (MetadataSpecs)dbSpecs;

        DbTypeKey dbTypeKey = specs.getDbTypeKey();
        // A null type key returns the stream untouched instead of failing, so the caller gets
        // empty output for specs not yet bound to a database type.
        if (dbTypeKey == null) {
            return os;
        }

        specs.writeMetadata(os);

        return os;
    }

    public String getFormatType() {
        return format;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }


}
