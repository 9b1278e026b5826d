package com.ibm.wbiserver.db.forms.impl;

import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.cache.WBICacheManager;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.websphere.management.Session;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

/**
 * Helper class to get list of datasources and JMS connection factories which
 * are associated with an auth alias
 */
public class WBIAuthAliasResources {

	/**
	 * Gets the list of datasources and jms connection factories that is
	 * associated with this auth alias. This is determined by the list of
	 * datasource auth alias and jms auth alias patterns, and the configuration
	 * of the data sources and queue connection factories.
	 * 
	 * @param session
	 *            session object
	 * @param alias
	 *            Name of auth alias
	 * @param dbcomp
	 *            Reference to DbComponent object which contains the list of
	 *            patterns for datasource and jms auth aliases.
	 * 
	 * @return list of objectnames for datasources and queue connection
	 *         factories which are associated with this auth alias.
	 * 
	 * @throws ConfigException
	 *             when there is an error in getting the list datasources or
	 *             queue connection factories
	 */
	public static List getReferringResources(Session session, String alias, DbComponent dbcomp)
			throws ConfigException {
		// Every path returns this list. An alias that matches neither pattern set yields an empty
		// list.
		List list = new ArrayList();
		Map patterns = dbcomp.getPatterns();
		WBICacheManager cacheMgr = WBICacheManager.getWBICacheManager(session);

		// Get the list of auth alias patterns which are associated with
		// datasources

		List patternList1 = (List) patterns.get("dsAuthAlias");

		// does the alias match any of the datasource auth alias
		// patterns?
		if (PatternHelper.matchPatterns(alias, patternList1)) {

			// Get the list of all datasources
			List dataSources = cacheMgr.getDataSources();

			// has this auth alias been assigned to any of data sources?
			Iterator iter = dataSources.iterator();

			// A datasource is included when its own auth alias matches any datasource pattern, not
			// only when it equals the given alias.
			while (iter.hasNext()) {
				SchemaResource res = (SchemaResource) iter.next();
				ObjectName ds = (ObjectName) res.getResource();

				// get the auth alias that is associated with datasource

				String authalias = WBIConfigServiceHelper.getAuthAliasForDS(session, ds);

				// if there is an auth alias and it matches one of the
				// datasource auth alias patterns
				// then add this datasource to the list

				if ((authalias != null) && (authalias.length() > 0)
						&& (PatternHelper.matchPatterns(authalias, patternList1))) {
					list.add(ds);
				}
			}

			
			//Message engine data sources can also be associated with an auth alias.
			//So for ME data sources, get the list of all of them and find if they
			//are associated with this auth alias passed in as parameter
			List meDataStores = cacheMgr.getMEDataStores();

			Iterator iter1 = meDataStores.iterator();

			while (iter1.hasNext()) {
				SchemaResource res = (SchemaResource) iter1.next();
				ObjectName ds = (ObjectName) res.getResource();
								
				String authalias = WBIConfigServiceHelper.getAttribute(session, ds,
						"authAlias");

				// Unlike the datasource loop, message engine data stores match only by exact,
				// case-sensitive equality with the given alias.
				if ((authalias != null) && (authalias.length() > 0)
						&& (authalias.equals(alias))) {
					list.add(ds);
				}
			}

			// Returning here means an alias that matches a datasource pattern is never searched
			// among JMS factories.
			return list;
		}

		// Get the list of auth alias patterns which are associated with
		// JMS factories
		List patternList2 = (List) patterns.get("jmsAuthAlias");

		// does the alias match any of the jms auth alias patterns?
		if (PatternHelper.matchPatterns(alias, patternList2)) {

			// Get the list of all jms connection factories
			List jmsFactories = cacheMgr.getJMSConnFactories();

			// has this auth alias been assigned to any of jms factories?
			Iterator iter = jmsFactories.iterator();

			// As with datasources, a factory is included when its authDataAlias matches any JMS
			// pattern. Factories with a null or empty alias are skipped.
			while (iter.hasNext()) {
				SchemaResource res = (SchemaResource) iter.next();
				ObjectName jmsFactory = (ObjectName) res.getResource();

				// get the auth alias that is associated with jms factory

				String authDataAlias = WBIConfigServiceHelper.getAttribute(session, jmsFactory,
						"authDataAlias");

				// if there is an authDataAlias and it matches one of the
				// jms auth alias patterns
				// then add this queue connection factory to the list
				if ((authDataAlias != null) && (authDataAlias.length() > 0)
						&& (PatternHelper.matchPatterns(authDataAlias, patternList2))) {
					list.add(jmsFactory);
				}
			}

			return list;
		}

		return list;
	}
}
