package com.ibm.wbiserver.db.resources;

import java.util.ArrayList;
import java.util.List;

/**
 * One JDBC provider template with its implementation type, classpath, table-creation flag and the
 * data sources that use it.
 */
public class JdbcProvider
{
	private String template; //template name e.g. WebSphere embedded Cloudscape1.0
	private String implType;
	private String classpath;
	private String creatTable;
	private DbIDataSource datasource;
	private List /*DbIDataSource*/ datasources;
	
	/**
	 * This constructor leaves classpath null.
	 */
	public JdbcProvider(String _template, String _implType, String _creatTable)
	{
		template = _template;
		implType = _implType;
		datasources = new ArrayList();
        creatTable = _creatTable;
	}
	
	public JdbcProvider(String _template, String _implType, String _classpath, String _creatTable)
	{
		template = _template;
		implType = _implType;
		classpath = _classpath;
		datasources = new ArrayList();
        creatTable = _creatTable;
	}

	/**
	 * Appends the data source without checking for duplicates.
	 */
	public void addDataSource(DbIDataSource ds){
		datasources.add(ds);
	}
	
	public String toString(){
		// Writes one line of provider fields, then one line per data source.
		StringBuffer sb = new StringBuffer("template="+template+" implType="+implType+ " classpath="+classpath+"\n");
		sb.append("datasources=");
		for (int i=0; i< datasources.size(); i++){
			DbIDataSource ds = (DbIDataSource)datasources.get(i);
			sb.append("{"+ds+"}\n");
		}
		return sb.toString();
	}

	/**
	 * @return Returns the template.
	 */
	public String getTemplate() {
		return template;
	}

	/**
	 * @param template The template to set.
	 */
	public void setTemplate(String template) {
		this.template = template;
	}

	/**
	 * @return Returns the implType.
	 */
	public String getImplType() {
		return implType;
	}

	/**
	 * @param implType The implType to set.
	 */
	public void setImplType(String implType) {
		this.implType = implType;
	}

	/**
	 * @return Returns the classpath.
	 */
	public String getClasspath() {
		return classpath;
	}

	/**
	 * @param classpath The classpath to set.
	 */
	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}


	/**
	 * @return Returns the datasources.
	 */
	public List getDatasources() {
		// Returns the live list, so changes made by the caller affect this provider.
		return datasources;
	}

	/**
	 * @param datasources The datasources to set.
	 */
	public void setDatasources(List datasources) {
		// Replaces the list reference, so later addDataSource calls append to the list passed in.
		this.datasources = datasources;
	}

	/**
	 * @return Returns the creatTable.
	 */
	public String getCreatTable() {
		return creatTable;
	}

	/**
	 * @param creatTable The creatTable to set.
	 */
	public void setCreatTable(String creatTable) {
		this.creatTable = creatTable;
	}
}
