/*
 * Ant task that gathers nested component elements, each holding name/value property elements,
 * adjusts each component's properties for its database type, and keeps them in a map keyed by
 * component name. Ant builds every nested Component fully before it calls addConfiguredComponent,
 * so dbType and the other properties are already present when the per-type rules run. execute then
 * splits the output file into directory and file name and hands these, the design name and the
 * component map to DatasourceConfigHelper.createDBDesignFile.
 */
package com.ibm.bpm.db.ant.tasks;

import com.ibm.bpm.db.config.metadata.helpers.DatasourceConfigHelper;
import com.ibm.wbi.utils.db.WBIDBKeysHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class CreateDBDesignFile extends Task
{
    public static final String COPYRIGHT =
        "\n\n(C) Copyright IBM Corporation 2011.\n\n";

    private String        _dbDesign;
    private File          _outputFile;

    private Map<String, Map<String, String>> _comps
        = new HashMap<String, Map<String, String>>();

    public void execute() throws BuildException
    {
        // The helper takes the directory and bare file name separately; a file given with no
        // directory part yields a null parent here.
        String targetPath = _outputFile.getParent();
        String targetFileName = _outputFile.getName();
        try
        {
            DatasourceConfigHelper.createDBDesignFile(_dbDesign,
                                                      targetPath,
                                                      targetFileName,
                                                      _comps);
        }
        catch(Exception e)
        {
            // Any failure from the helper, checked or runtime, is wrapped so that Ant reports it
            // as a build failure.
            throw new BuildException(e);
        }
    }

    public void setDbdesign(String dbDesign)
    {
        _dbDesign = dbDesign;
    }

    public void setOutputFile(File file)
    {
        _outputFile = file;
    }

    /**
     * Each database-type check below is its own if, not else-if. If dbJDBCClasspath was never
     * given, jdbcClasspath is null and that null is what gets stored under the driver-path keys.
     */
    public void addConfiguredComponent(Component component) {
        String jdbcClasspath = component._props.get("dbJDBCClasspath");
        if (WBIDBKeysHelper.isDB2Distributed(component._dbType)) {
        	// DB2_DATASERVER gets db2_jcc_driver_path in place of db2universal_jdbc_driver_path;
        	// both branches then also set universal_jdbc_driver_path.
        	if ("DB2_DATASERVER".equalsIgnoreCase(component._dbType)) {
        		component._props.put("db2_jcc_driver_path", jdbcClasspath);
        	} else {
        		component._props.put("db2universal_jdbc_driver_path", jdbcClasspath);
        	}
        	component._props.put("universal_jdbc_driver_path",
        			jdbcClasspath);
        }
        if (WBIDBKeysHelper.isDB2zOS(component._dbType)) {
        	/*
             * Provide the values to be substituted in the variables, but do not
             * remove existing properties.
             */
        	String driverType = component._props.get("driverType");
            // Only the exact string "2" matches; any other value, null included, keeps the
            // implType and templateName derived from dbType in Component.addConfiguredProperty.
            // These puts overwrite those derived values.
            if ("2".equals(driverType)) {
            	/*
            	 * For driver type 2, use different implType value and provider template name
            	 */
    			component._props.put("implType", "Connection pool data source");
    			component._props.put("templateName", "DB2 Universal JDBC Driver Provider");
            }
			component._props.put("db2universal_jdbc_driver_path", jdbcClasspath);
        	component._props.put("universal_jdbc_driver_path", jdbcClasspath);
        }
        if (WBIDBKeysHelper.isOracle(component._dbType)) {
        	/*
        	 * The driver type must be 'thin' or 'oci8' for Oracle.
        	 */
        	String driverType = component._props.get("driverType");
        	// Example: ORACLE_THIN becomes thin and ORACLE_OCI becomes oci8; any other value, such
        	// as one already written as thin, is left as it is.
        	if ("ORACLE_THIN".equals(driverType)) {
        		component._props.put("driverType", "thin");
        	} else if ("ORACLE_OCI".equals(driverType)) {
        		component._props.put("driverType", "oci8");
        	}
	    	component._props.put("oracle_jdbc_driver_path", jdbcClasspath );
        }
        if (WBIDBKeysHelper.isSQLServer(component._dbType)) {
        	String dbWinAuth = component._props.get("integratedSecurity");
        	// Matches "true" in any letter case. The keys are removed outright rather than set to
        	// empty, so they are absent from the component's map.
        	if ("true".equalsIgnoreCase(dbWinAuth)) {
        		/*
        		 * If using Windows Authentication, don't create user & password properties
        		 */
				component._props
						.remove("userName");
				component._props
						.remove("password");
        	}
	    	component._props.put("microsoft_jdbc_driver_path", jdbcClasspath );
        }
        // A second component with the same name replaces the first one's properties.
        _comps.put(component._name, component._props);
    }

	/**
	 * Holder that Ant fills through setName/setValue; Component reads its fields directly.
	 */
	public static class Property
    {
        String _name;
        String _value;

        public void setName(String name)
        {
            _name = name;
        }

        public void setValue(String value)
        {
            _value = value;
        }
    }

    public static class Component
    {
        String _name;
        /**
         * This same map object is what addConfiguredComponent edits and stores in _comps.
         */
        Map<String, String> _props = new HashMap<String, String>();
        String _dbType = null;

        public void setName(String name)
        {
            _name = name;
        }

        public void addConfiguredProperty(Property prop) {
            String name = prop._name;
            String value = prop._value;
            // The dbType entry itself is not stored under its own name; it only sets _dbType and
            // the derived keys name, platform, version, implType, templateName and providerType.
            if ("dbType".equalsIgnoreCase(name)) {
            	/*
            	 * The db type is assumed uppercase for the manifest maps.
            	 */
            	_dbType = value.toUpperCase();
            	/*
            	 * Derive the manifest properties from the db type.
            	 */
            	_props.put("name",
            			WBIDBKeysHelper.getDbTypeName(_dbType));
            	// platform becomes "distributed", "zOS" or an empty string.
            	if (WBIDBKeysHelper.isDB2Distributed(_dbType)) {
            		_props.put("platform"
            				, "distributed");
            	} else if (WBIDBKeysHelper.isDB2zOS(_dbType)) {
            		_props.put("platform"
            				, "zOS");
            	} else {
                	_props.put("platform", "");
            	}
            	_props.put("version", "");
            	_props.put("implType",
            			WBIDBKeysHelper.getImplType(_dbType));
            	_props.put("templateName",
            			WBIDBKeysHelper.getProviderTemplate(_dbType));
            	_props.put("providerType",
            			WBIDBKeysHelper.getProviderName(_dbType));
            } else if (value != null && value.startsWith("${") && value.endsWith("}")) {
                // assign a default value for unresolved variables
                _props.put(name, "");
            } else {
            	// Example: a value of ${db.user} is stored as an empty string by the branch above,
            	// while other values are kept unchanged. A later property with the same name,
            	// including a derived key such as implType, overwrites the earlier value, so the
            	// order of the nested properties matters.
            	_props.put(name, value);
            }
        }
    }
}
