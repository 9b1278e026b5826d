/*
 * Maps database type keys and names through a shared helper and keeps a static registry of
 * template names, each mapped to a database type and an implementation kind (XA or connection
 * pool). Callers register templates with addDbtype2template before they look up a type or
 * implementation for them. It also expands ${_name_} variables in strings and picks the
 * directory-like name of a database from a data source form according to the database type.
 */
package com.ibm.wbiserver.db.utilities;

import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.Field;
import com.ibm.wbiserver.db.resources.DbInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class WBIDBParseUtil {

    //===================================== 
    //  CONSTANTS
    //===================================== 

    public static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved." +
        "\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp."
        + "\n\n";

    private static String SOURCE_CLASS = WBIDBParseUtil.class.getName();
    
    private static Logger logger = Logger.getLogger(SOURCE_CLASS);
    
    public static final String XA_DATA_SOURCE = "XA data source";
    public static final String CONN_POOL_DATA_SOURCE = "Connection pool data source";
    
    //===================================== 
    //  STATICS
    //===================================== 
    
    private static Map dbtype2template = new HashMap(); 

    //===================================== 
    //  METHODS
    //===================================== 

    public static String getDbTypeName(String dbtype) {
        return WBIDBKeysHelper.getDbTypeName(dbtype);
    }
    
    public static String getDbTypeKey(String dbtypeName) {
        return WBIDBKeysHelper.getDbTypeKey(dbtypeName);
    }

    public static String getProviderName(String dbtype) {
        return WBIDBKeysHelper.getProviderName(dbtype);
    }

    /**
     * @param template
     * @param dbtype
     * @param xa
     */
    public static void addDbtype2template(String template, String dbtype, String xa) {
        // Entries are keyed by template, so registering the same template again replaces its
        // earlier type and XA value.
        dbtype2template.put(template, new DbInfo(dbtype, xa));
        // The log message includes the whole registry at FINEST level each time a template is
        // added.
        logger.logp(Level.FINEST, SOURCE_CLASS, "addDbtype2template", ">>>>>>>>>>>>>>> dbtype2template>>>>>>>>>>>>>>>>> \n" + dbtype2template);
    }

    /**
     * @param template
     */
    public static String getDbType(String template) {
        // The template must already be registered; an unknown template has no entry to read the
        // type from.
        return ((DbInfo)dbtype2template.get(template)).dbtype;
    }

    /**
     * @param template
     */
    public static String getImplType(String template) {
        DbInfo dbinfo = (DbInfo)dbtype2template.get(template);
        // An unregistered template is not an error here; it falls back to the connection pool
        // value.
        if ( dbinfo == null) {
            // optimistically return type connection pooling datasource
            return CONN_POOL_DATA_SOURCE;
        }
        return dbinfo.xa;
    }
    

    /**
     * Implement a method to determine if the variable is a system variable
     * @param varName
     * @return true if the name starts and ends with '_'
     */
    public static boolean isSystemVariable(String varName) {
        // For example, "_HOME_" is a system variable and "HOME_" is not; a lone "_" also counts,
        // since it both starts and ends with '_'.
        return (varName.startsWith("_") && varName.endsWith("_"));        
    }
    

    /**
     * If there are dynamic variables within a string,
     * find them, and replace them with the values from
     * the given lookup table.
     * A variable is indicated by a leading sequence of ${_ and a trailing _}
     * @param var
     * @param variables
     * @return the string with variables substituted
     */
    public static String substitueVariables(String var, Map variables) {
        if ( var == null) {
            return null;
        }
        
        int len = var.length();
        int pos = 0;
        StringBuffer sb = new StringBuffer (var.length() );
        while ( pos < len) {
            // Trace for "a${_HOME_}/b": start=1 and end=8, so varName is "HOME" and pos jumps to
            // 10; the next pass finds no marker and appends "/b", giving "a/opt/b" when HOME maps
            // to "/opt".
            int start = var.indexOf("${_", pos);
            if ( start != -1) {
                int end = var.indexOf("_}", start);
                // An opening ${_ with no later _} anywhere in the string aborts the whole
                // substitution.
                if ( end == -1) {
                    // illegal sequence present
                    throw new RuntimeException("missing closing parenthesis '}' in " + var);
                }
                String varName = var.substring(start + 3, end); // skip the leading ${_
                String actualValue = (String)variables.get( varName );
                sb.append( var.substring(pos, start) );
                // A name missing from the map gives a null value, which StringBuffer appends as
                // the text "null".
                sb.append( actualValue );
                pos = end + 2;
            }
            
            else {
                // Once no marker remains, the rest of the string is copied and pos = len ends the
                // loop.
                sb.append( var.substring(pos, len) );
                pos = len;
            }
        }
        return sb.toString();
    }
    
    public static String getDBDir(DataSourceForm form, String dbTypeDir){
        String dbDir = form.getDatabaseName();
        // For Informix the result comes from the form's schemaName property rather than the
        // database name, and it is null if that property is absent.
        if ("Informix".equals(dbTypeDir)){
            Field schema = form.getProperty("schemaName");
            dbDir = (schema == null) ? null : schema.getValue();
        }else if ("Derby".equals(dbTypeDir)){
            // For Derby the database name may be a path, so only its last segment is kept:
            // "/x/y/BPEDB" and "C:\db\BPEDB" both give "BPEDB". A '/' is looked for first, and '\'
            // only if there is none.
            int index = dbDir.lastIndexOf('/');
            if (index == -1){
                index = dbDir.lastIndexOf('\\');
            }
            if (index >= 0){
                dbDir = dbDir.substring(index +1);
            }
        }else if ("DB2iSeries".equals(dbTypeDir)) {
            // DB2iSeries uses the form's schema name field, and gets null if that field is absent;
            // any other type returns the database name unchanged.
            Field scheamField = form.getSchemaName();
            dbDir = (scheamField == null) ? null : scheamField.getValue();
        }
        
        return dbDir;
    }
}
