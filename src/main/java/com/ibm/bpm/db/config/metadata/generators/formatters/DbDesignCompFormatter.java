/*
 * Writes one database-design component to a stream as line-based text: a "[begin]" line naming the
 * component type and instance, a section of key=value settings, optionally the full property
 * listing of the component's metadata specs, and an "[end]" line. generate fixes that order, and
 * the private writers share the stream along with the encoding and comment flag inherited from
 * FormatterBaseImpl. Each IOException from the stream is rethrown as MetadataException, so callers
 * see one exception type.
 */
package com.ibm.bpm.db.config.metadata.generators.formatters;

import com.ibm.bpm.db.config.exceptions.MetadataException;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecs;

import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DbDesignCompFormatter extends FormatterBaseImpl {
    private String format = DB_DESIGN;
    /**
     * Empty by default, unlike the ".xml" suffix of the XML formatter; callers can replace it
     * through setSuffix.
     */
    private String suffix = "";

    public OutputStream generate(DbSpecs dbSpecs, OutputStream os) throws MetadataException {
        // Only component specs carry the parent, variables and defaults read below, so any other
        // DbSpecs is rejected before anything reaches the stream.
        if (!(dbSpecs instanceof DbCompMetadataSpecs)) {
            throw new MetadataException("Specs type" + dbSpecs.getClass().getName() + "is not the formatter expected. Expecting DbCompMetadataSpecs.");
        }

        DbCompMetadataSpecs specs = (DbCompMetadataSpecs)dbSpecs;

        writeHeader(specs, os);

        // These explanatory lines come before the settings, and writeSection prints them only
        // while the comment flag is on.
        String[] headerStrs = new String[] {
                "#[optional] variable.propertyName: db property to be exposed in db design. The propertyName(s) should be a subset of its db metadata specs.",
                "#  If no variable is specified, all properties defined in the metadata specs are exposed. Otherwise, only specified variables are exposed.",
                "#[optional] parent: the parent of this db component. Overlap db properties values will be set from the parent except the ones specified in variables.",
                "#[optional] default.propertName=value : specify default value which takes precedence over the default value specified in metadata specs."
        };

        Map<String,String> variables = specs.getVariables();
        Map<String,String> defaults = specs.getDefaults();
        // A component without a parent adds no parentComponent line; a parent whose instance name
        // is "P" adds "parentComponent=P".
        String parent = (specs.getParent()==null)?null:specs.getParent().getDbInstanceName();
        List<String> specsProps = new LinkedList<String>();
        if (parent != null) {
            specsProps.add("parentComponent="+parent);
        }

        // ddl_outDir is always emitted, and a null directory becomes an empty value, giving the
        // line "ddl_outDir=".
        String ddlOutDir = specs.getMetadataSpecs().getDDLOutputDir();
        specsProps.add("ddl_outDir="+ (ddlOutDir == null ? "":ddlOutDir) );
        
        // Each map entry becomes one line, e.g. key "dbName" with value "X" gives
        // "variable.dbName=X"; the map's iteration order decides the line order, and defaults
        // follow the same pattern with the "default." prefix.
        for (Map.Entry<String,String> entry : variables.entrySet()) {
            specsProps.add("variable."+ entry.getKey() + "=" +entry.getValue());
        }

        for (Map.Entry<String,String> entry : defaults.entrySet()) {
            specsProps.add("default."+ entry.getKey() + "=" +entry.getValue());
        }

        if (specsProps.size() > 0) {
            writeSection(os, specsProps, headerStrs);
        }

        // Without explicit variables, all metadata specs properties are exposed
        if (variables.isEmpty()) {
            MetadataSpecs metaSpecs = specs.getMetadataSpecs();
            // The nested formatter writes into the same stream with its comments, header and
            // footer turned off, so its property lines land between this component's settings and
            // its "[end]" line.
            MetadataPropertiesFormatter metadaFormatter = new MetadataPropertiesFormatter();
            metadaFormatter.printComments(false);
            metadaFormatter.printHeader(false);
            metadaFormatter.printFooter(false);
            metadaFormatter.generate(metaSpecs, os);
        }

        writeFooter(specs, os);
        return os;
    }

    /**
     * Writes a separator rule and then "[begin] = type : name", e.g. "[begin] = T : N" for type T
     * and instance N; the header flag is not consulted here.
     */
    private void writeHeader(DbCompMetadataSpecs specs, OutputStream os) throws MetadataException {        
        try {
            String dbInstanceName = specs.getDbInstanceName();
            String dbCompType = specs.getDbComponentType();
            os.write("#----------------------------------------------------------------------------------------".getBytes(encoding));
            os.write("\n".getBytes(encoding));
            os.write(("[begin] = " + dbCompType + " : " + dbInstanceName).getBytes(encoding));
            os.write("\n".getBytes(encoding));
        }
        catch(IOException e) {
            throw new MetadataException(e);
        }
    }

    /**
     * Mirrors writeHeader in reverse order (blank line, "[end] = type : name", separator rule), so
     * each component block closes with the same rule that opened it.
     */
    private void writeFooter(DbCompMetadataSpecs specs, OutputStream os) throws MetadataException {        
        try {
            String dbInstanceName = specs.getDbInstanceName();
            String dbCompType = specs.getDbComponentType();
            os.write("\n".getBytes(encoding));
            os.write(("[end] = " + dbCompType + " : " + dbInstanceName).getBytes(encoding));
            os.write("\n".getBytes(encoding));
            os.write("#----------------------------------------------------------------------------------------".getBytes(encoding));
            os.write("\n".getBytes(encoding));
        }
        catch(IOException e) {
            throw new MetadataException(e);
        }
    }


    /**
     * Starts with a blank line that separates the settings from the "[begin]" line. When header
     * text is given and comments are on, it prints each header line plus one trailing blank line,
     * then one line per setting.
     */
    private void writeSection(OutputStream os, List<String> specsProps, String[] headerStrs) throws MetadataException {
        try {
            os.write("\n".getBytes(encoding));
            if (headerStrs != null && comment) {
                for (String str : headerStrs) {
                    os.write(str.getBytes(encoding));
                    os.write("\n".getBytes(encoding));
                }
                os.write("\n".getBytes(encoding));
            }
            for (String str : specsProps) {
                os.write(str.getBytes(encoding));
                os.write("\n".getBytes(encoding));
            }            
        }
        catch(IOException e) {
            throw new MetadataException(e);
        }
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
