package com.ibm.wbiserver.db.resources;

import com.ibm.bpm.db.config.metadata.MetadataSpecs;
import com.ibm.bpm.db.config.metadata.MetadataSpecsFactory;
import com.ibm.wbi.utils.configservice.WBIConfigServiceHelper;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Loads the database components from the component specs of the install root.
 */
public class DbResourcesFactory
{
	private static final String SOURCE_CLASS = DbResourcesFactory.class.getName();
	private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);

	private static Map components;

	/**
	 * The database components by component name (e.g. WBI_CommonDB -> DbComponent), mapped
	 * from the specs of the install root; a component whose specs name a parent takes its
	 * database types from the parent's specs.
	 */
	public static synchronized Map load() {
		if (components == null) {
			Map<String, DbComponent> map = new HashMap<String, DbComponent>();
			try {
				Map<String, MetadataSpecs> specsMap =
						MetadataSpecsFactory.INSTANCE.getSpecsMap(WBIConfigServiceHelper.getWasHome());
				for (MetadataSpecs specs : specsMap.values()) {
					String parent = specs.getProvider().getParent();
					MetadataSpecs parentSpecs = parent == null || parent.length() == 0 ? null
							: specsMap.get(parent.toLowerCase());
					DbSpecsMapper.mapSpecs2Dbcomponent(specs.clone(),
							parentSpecs == null ? null : parentSpecs.clone(), map);
				}
			} catch (Exception e) {
				LOGGER.logp(Level.SEVERE, SOURCE_CLASS, "load", "Loading the database component specs failed: " + e.getMessage(), e);
				FFDCFilter.processException(e, SOURCE_CLASS, "49", DbResourcesFactory.class);
			}
			components = map;
		}
		return components;
	}
}
