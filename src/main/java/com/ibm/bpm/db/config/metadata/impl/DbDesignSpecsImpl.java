/*
 * Holds one database design: a name, the name of its master component, and the component specs
 * keyed by instance name. Components are added and removed by instance name. validate first checks
 * that the design is not empty, then gathers the errors of the whole design by asking every
 * component to validate itself.
 */
package com.ibm.bpm.db.config.metadata.impl;

import com.ibm.bpm.db.config.metadata.Constants;
import com.ibm.bpm.db.config.metadata.DbCompMetadataSpecs;
import com.ibm.bpm.db.config.metadata.DbDesignSpecs;
import com.ibm.bpm.db.config.metadata.DbError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DbDesignSpecsImpl 
		implements DbDesignSpecs {
	protected String dbDesignName = null;

	protected String masterComponent = null;

	/**
	 * Keyed by instance name; HashMap gives no iteration order, so toString and validate visit
	 * components in no fixed order.
	 */
	protected Map<String, DbCompMetadataSpecs> compDesigns =
			new HashMap<String, DbCompMetadataSpecs>();

	public DbDesignSpecsImpl() {

	}

	public void addCompDesign(String instanceName, DbCompMetadataSpecs compSpecs) {
		// Adding under an instance name that is already present replaces the earlier specs.
		compDesigns.put(instanceName, compSpecs);
	}

	public Map<String, DbCompMetadataSpecs> getComponentSpecs() {
		// Returns the backing map itself, so changes made through it alter this design.
		return compDesigns;
	}

	public DbCompMetadataSpecs getComponentSpecs(String instanceName) {
		return compDesigns.get(instanceName);
	}

	public String getDbDesignName() {
		return dbDesignName;
	}

	public String getMasterDbComponent() {
		return masterComponent;
	}

	public void removeCompDesign(String instanceName) {
		compDesigns.remove(instanceName);
	}

	public void setDbDesignName(String designName) {
		dbDesignName = designName;
	}

	public void setMasterDbComponent(String dbCompName) {
		masterComponent = dbCompName;
	}

	public String specsLocation() {
		return Constants.BPM_DB_DESIGN_LOCATION;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("------------ db design name = "
				+ dbDesignName + " -------------\n");
		sb.append("dbDesign = "
				+ dbDesignName + "\n");
		
		sb
				.append("masterComponent = "
						+ masterComponent + "\n");

		Iterator<Entry<String, DbCompMetadataSpecs>> it = compDesigns.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, DbCompMetadataSpecs> design = it.next();
			sb.append(design.getValue());
			sb.append('\n');
		}
		return sb.toString();
	}

	/**
	 * Validate the design
	 */
	@Override
	public List<DbError> validate() {
		List<DbError> dbErr = new LinkedList<DbError>();
		// An empty design yields exactly one error, since the loop below then adds nothing.
		if (compDesigns.isEmpty()) {
			dbErr.add(new DbErrorImpl("[Error]", getDbDesignName(),
					masterComponent, "The database design is empty. It contains no database components."));
		}
		Iterator<Entry<String, DbCompMetadataSpecs>> it = compDesigns.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, DbCompMetadataSpecs> entry = it.next();
			DbCompMetadataSpecs compSpecs = entry.getValue();
			// Each component contributes whatever errors its own validate returns, appended after
			// any earlier ones.
			dbErr.addAll(compSpecs.validate());
		}
		return dbErr;
	}

}
