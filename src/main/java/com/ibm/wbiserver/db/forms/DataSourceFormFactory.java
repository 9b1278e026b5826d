package com.ibm.wbiserver.db.forms;

import com.ibm.wbiserver.db.exceptions.FormFactoryException;
import com.ibm.wbiserver.db.forms.impl.DataSourceFormFactoryImpl;
import com.ibm.websphere.management.Session;

import java.util.List;

import javax.management.ObjectName;

/**
 * Define the interface of a DataSourceFormFactory class which is used to create a DataSourceForm form
 * that will provide a user the capability to manipulate WBServer DataSources
 */
public interface DataSourceFormFactory {

	/**
	 * This is the one shared factory, built by DataSourceFormFactoryImpl.init() when the interface
	 * is first initialized. DataSourceHelper.buildWBIforms casts this field to
	 * DataSourceFormFactoryImpl, so init() must keep returning that class or the cast fails with
	 * ClassCastException. The create overloads differ only in parameter types, so a literal null
	 * can be ambiguous. For example, create("x", null, session) matches both the String-scope and
	 * the ObjectName form and will not compile. create(null, "x", session) matches both the
	 * String-name and the DbProviderForm form. Callers have to cast the null to pick one. The
	 * scope default of "cell" and the NEW, EXISTING or UNKNOWN state rules are promised by the
	 * create methods below and enforced in the implementation.
	 */
	DataSourceFormFactory INSTANCE = DataSourceFormFactoryImpl.init();
	
	/** 
	 * Create a DataSourceForm to manage the existing WBI DataSource with the specified name.
	 * 
	 * If the name provided is non-null and does not already exist, then an error will be produced.
	 * If the name provided is null or invalid then an error will be produced.
	 * If the scope provided is null then the default scope of "cell" is assumed.
	 * 
	 * @param  name                 the logical name of the target datasource.
	 * @param  scopeStr             the scope of the datasource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DataSourceForm       a datasource form with a state of EXISTING.
	 * 
	 * @throws FormFactoryException if the datasource form can not be created.
	 */
	public abstract DataSourceForm create(
		String     name, 
		String     scopeStr, 
		Session    session) throws FormFactoryException;
	
	/** 
	 * Create a DataSourceForm to manage a new WBI DataSource based on the provided provider.
	 * 
	 * The name of the DataSource to create will be auto-generated and based on the databaseType
	 * associated with the provider.  If the provider is created directly from a WBI template then
	 * the generated name may be suitable to the caller.
	 * 
	 * @param  provider             the DbProvider to associated with the new DataSource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DataSourceForm       a datasource form with a state of NEW.
	 * 
	 * @throws FormFactoryException if the datasource name can not be auto-generated.
	 */
	public abstract DataSourceForm create(
		DbProviderForm  provider,
		Session         session) throws FormFactoryException;

	/** 
	 * Create a DataSourceForm to manage a new WBI DataSource with the name provided and 
	 * associated with the specified DbProvider form. 
	 * 
	 * If the name provided is non-null and does not already exist, then a DataSourceForm will be 
	 * created and returned with a state of NEW.
	 * If the name provided is non-null and exists, then a NEW state form will be created and returned
	 * with the attributes from the existing DataSource. 
	 * If the name provided is null or invalid then an error will be produced.
	 * 
	 * @param  provider             the DbProvider form to associated with the DataSource.
	 * @param  name                 the logical name of the datasource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DataSourceForm       a datasource form with a state of NEW.
	 * 
	 * @throws FormFactoryException if the datasource form can not be created.
	 */
	public abstract DataSourceForm create(
		DbProviderForm  provider,
		String          name, 
		Session         session) throws FormFactoryException;

	/** 
	 * Create a DataSourceForm to manage the existing WBI DataSource associated with the specified name and resource.
	 * 
	 * If the name provided is non-null and does not already exist, then an error will be produced.
	 * If the name provided is non-null and exists and is a WBI DataSource, then an EXISTING
	 * state form will be created and returned.
	 * If the name provided is null or invalid then an error will be produced.   
	 * If a DataSource object name and scope are provided but the object can not be located
	 * then an error will be produced.
	 *
	 * @param  name                 the logical name of the target datasource.
	 * @param  dataSourceObject     the ObjectName description of the target datasource resource.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DataSourceForm       a datasource form with a state of EXISTING.
	 * 
	 * @throws FormFactoryException if the datasource form can not be created.
	 */
	public abstract DataSourceForm create(
		String          name,
		ObjectName      dataSourceObject,
		Session         session) throws FormFactoryException;

	/** 
	 * Create a DataSourceForm to manage a new WBI DataSource based on the template form provided.
	 * 
	 * The template datasource form must be the result of using one of the other create calls.
	 * The name of the new DataSource form is provided by the caller. The name parm can
	 * not be null and can not already be defined to the runtime configuration.  
	 * Only the databaseName and password attributes of the template form will be preserved in the 
	 * new form, the remaining property references will remain unchanged.
	 * 
	 * @param  template             the form on which to base the new datasource form.
	 * @param  name                 the logical name of the target datasource.
	 * @param  attributes           the DataSource attributes that represent the DB specific details of the impl.
	 * @param  session              the AdminService session object.
	 * 
	 * @return DataSourceForm       a datasource form with a state of NEW.
	 * 
	 * @throws FormFactoryException if the datasource form can not be created.
	 */
	public abstract DataSourceForm create(
		DataSourceForm  template, 
		String      name,  
		List        attributes,
		Session     session) throws FormFactoryException;
		
	
} // DataSourceFormFactory
