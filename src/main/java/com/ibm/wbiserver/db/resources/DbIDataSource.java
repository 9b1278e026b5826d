package com.ibm.wbiserver.db.resources;

import java.util.List;
import java.util.Map;

/**
 * The data source a component's JDBC provider defines: its attributes (jndiName, name,
 * description, dataStoreHelperClassName), its properties and its connection pool settings.
 */
public class DbIDataSource
{
	private Map attrs;
	private List /*DbDataSourceProperty*/ props;
	private Map connPool;

	public Map getAttrs() {
		return attrs;
	}

	public void setAttrs(Map attrs) {
		this.attrs = attrs;
	}

	public List getProps() {
		return props;
	}

	public void setProps(List props) {
		this.props = props;
	}

	public Map getConnPool() {
		return connPool;
	}

	public void setConnPool(Map connPool) {
		this.connPool = connPool;
	}

	public String toString() {
		return "attrs=" + attrs + " props=" + props + " connPool=" + connPool;
	}
}
