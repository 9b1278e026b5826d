/*
 * Extends DbSpecs with a component's place in a design: links to its parent and master components,
 * an instance name and component type, and string maps of variables and defaults. It also has
 * operations that push those values into the specs, the configuration and the runtime, plus access
 * to its MetadataSpecs.
 */
package com.ibm.bpm.db.config.metadata;

import com.ibm.bpm.db.config.exceptions.MetadataException;

import java.util.List;
import java.util.Map;

public interface DbCompMetadataSpecs extends DbSpecs {

	DbCompMetadataSpecs getParent();

	void setParent(DbCompMetadataSpecs parent);

	DbCompMetadataSpecs getMasterComponent();

	void setMasterComponent(DbCompMetadataSpecs masterComponent);

	String getDbInstanceName();

	void setDbInstanceName(String name);

	String getDbComponentType();

	void setDbComponentType(String dbComponentType);

	Map<String, String> getVariables();

	void setVariables(Map<String, String> properties);

	void addVariable(String name, String value);

	/**
	 * Reports problems both ways: as returned DbError entries and as a thrown MetadataException.
	 * Callers must handle both.
	 */
	List<DbError> updateVariables2Specs() 
			throws MetadataException;

	Map<String, String> getDefaults();

	void addDefault(String name, String value);

	void updateDefaults2DbConfig() throws MetadataException;

	void updateDefaults2DbRuntime() throws MetadataException;

	/**
	 * Declared to throw, unlike the setter below, so reading the specs can fail where storing them
	 * cannot.
	 */
	MetadataSpecs getMetadataSpecs() throws MetadataException;

	void setMetadataSpecs(MetadataSpecs metadataSpecs);

}
