/*
 * Describes a named database design: which component is the master, and the component specs keyed
 * by component name.
 */
package com.ibm.bpm.db.config.metadata;

import java.util.Map;

public interface DbDesignSpecs extends DbSpecs {	

	String getDbDesignName();

	void setDbDesignName(String name);

	String getMasterDbComponent();

	void setMasterDbComponent(String componentName);

	Map<String, DbCompMetadataSpecs> getComponentSpecs();

	DbCompMetadataSpecs getComponentSpecs(String componentName);

	/**
	 * Components are added and removed by name, so the name passed here is the key that
	 * getComponentSpecs(String) later looks up.
	 */
	void addCompDesign(String componentName, DbCompMetadataSpecs compSpecs);

	void removeCompDesign(String name);
}
