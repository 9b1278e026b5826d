/*
 * Derives string settings from a DbProviderForm. The db type name and provider name both come from
 * the form's database type value through WBIDBKeysHelper, and the class path and native path lists
 * are joined into single strings. Each call reads the form again, which serves its cached fields.
 */
package com.ibm.wbiserver.db.resources;

import com.ibm.wbi.utils.db.WBIDBKeysHelper;
import com.ibm.wbiserver.db.forms.DbProviderForm;

import java.util.Iterator;
import java.util.List;

public class JdbcProviderHelper
{
	private DbProviderForm form;
	
	public JdbcProviderHelper(DbProviderForm _form) {
		this.form = _form;
	}
	
	public String getDBType() {
		String dbtype = form.getDatabaseType().getValue();
		return WBIDBKeysHelper.getDbTypeName(dbtype);
	}
	
	public String getProviderType() {
		String dbtype = form.getDatabaseType().getValue();
		return WBIDBKeysHelper.getProviderName(dbtype);
	}
	
	public String getClasspath() {
        List list = form.getClasspath().getValues();
        return convertListToString(list);
	}
	
	public String getNativePath() {
        List list = form.getNativepath().getValues();
        return convertListToString(list);
	}
	
	/**
	 * Every entry, including the last, is followed by a semicolon, so [a.jar, b.jar] gives
	 * a.jar;b.jar; and an empty list gives an empty string.
	 */
	private String convertListToString(List list) {
		StringBuffer sb = new StringBuffer();
		
		for(Iterator iter = list.iterator(); iter.hasNext(); ) {
			Object path = iter.next();
			sb.append(path + ";");
		}
		
		return sb.toString();
	}
}
