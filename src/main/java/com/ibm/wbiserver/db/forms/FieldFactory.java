package com.ibm.wbiserver.db.forms;

import com.ibm.wbiserver.db.forms.impl.FieldFactoryImpl;

/**
 * Define the interface of a Field class which is used to create a Field for use in a dataform
 */
public interface FieldFactory {
	
	/**
	 * The factory is created once by FieldFactoryImpl.init() on first access to this field, and
	 * every Field creation goes through this shared instance.
	 */
	FieldFactory INSTANCE = FieldFactoryImpl.init();

	/** 
	 * Create a field.
	 *
	 * @param  name  the Field name.
	 * @param  value the Field value.
	 * @param  type  the Field type.
	 * 
	 * @return Field the newly created Field.
	 */
	public abstract Field create(
		String name, 
		String value, 
		String type);
	
	/** 
	 * Create a Field without an explicit type.
	 *
	 * @param  name  the Field name.
	 * @param  value the Field value.
	 * 
	 * @return Field the newly created Field.
	 */
	public abstract Field create(
		String name, 
		String value);

} // FieldFactory
