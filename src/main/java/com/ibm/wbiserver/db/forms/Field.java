package com.ibm.wbiserver.db.forms;

import java.util.List;

/**
 * Define the interface of a field element that enables a user to manipulate a single field of in a wbiForm.
 */
public interface Field {

	/**
	 * Retrieve the name associated with the field.
	 *
	 * @return String the name associated with the field.
	 */
	public abstract String       getName();

	/**
	 * Retrieve the value associated with the field.
	 *
	 * @return String the value of the field.
	 */
	public abstract String       getValue();
	
	/**
	 * Retrieve the type associated with the field.
	 * 
	 * @return String the type of the field.
	 */
	public abstract String       getType();
	
	/**
	 * Retrieve the list of values associated with a combo field.  
	 * If the field is not a combo field then null will be returned.
	 * 
	 * @return List the list of values associated with the combo field.
	 */
	public abstract List         getValues();
	
	/**
	 * Set the value of the field.  
	 * 
	 * @param value the new value of the field.
	 */
	public abstract void         setValue(String value);

}
