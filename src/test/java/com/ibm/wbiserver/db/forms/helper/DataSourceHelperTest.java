/*
 * Runs the database-form layer end to end against an in-memory configuration tree that server()
 * builds once: a cell, a node and a server with one messaging engine whose data store names a
 * schema. The three ordered tests share that tree and build on each other. The first creates and
 * saves the common and messaging-engine data sources, the second lists and updates them, and the
 * third adds a cluster and builds a data source from a design file. The cache manager set up once
 * is checked after each save. The unordered tests cover component specs, command failure, alias
 * numbering and naming patterns.
 */
package com.ibm.wbiserver.db.forms.helper;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.bpm.db.config.metadata.helpers.DatasourceConfigHelper;
import com.ibm.wbiserver.db.cache.SchemaResource;
import com.ibm.wbiserver.db.cache.WBICacheManager;
import com.ibm.wbiserver.db.exceptions.ConfigException;
import com.ibm.wbiserver.db.forms.DataSourceForm;
import com.ibm.wbiserver.db.forms.DataSourceFormFactory;
import com.ibm.wbiserver.db.forms.DbProviderFormFactory;
import com.ibm.wbiserver.db.forms.impl.PatternHelper;
import com.ibm.wbiserver.db.forms.impl.SequenceGenerator;
import com.ibm.wbiserver.db.resources.DbComponent;
import com.ibm.wbiserver.db.resources.DbDataSourceProperty;
import com.ibm.wbiserver.db.resources.DbIDataSource;
import com.ibm.wbiserver.db.resources.DbResourcesFactory;
import com.ibm.wbiserver.db.resources.DbResourcesParser;
import com.ibm.wbiserver.db.utilities.WBIAdminCmdUtil;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.configservice.ConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The forms, persist helpers and cache on the stand-in of the server's configuration (cell1/node1/server1). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DataSourceHelperTest {

	/**
	 * Scope for every form and list call; it names the node and server created in server().
	 */
	static final String SCOPE = "Node=node1:Server=server1";
	/**
	 * One ConfigService serves all tests, so a save in one ordered test is visible to the tests
	 * that follow it.
	 */
	static final ConfigService CS = new ConfigService();
	/**
	 * Assigned once in server() and read after each save to check what the cache holds.
	 */
	static WBICacheManager cache;

	/**
	 * Pairs alternating name and value arguments, so attrs("name", "cell1") gives one attribute;
	 * an odd count fails on kv[i + 1] and a non-String name fails the cast.
	 */
	static AttributeList attrs(Object... kv) {
		AttributeList list = new AttributeList();
		for (int i = 0; i < kv.length; i += 2) list.add(new Attribute((String) kv[i], kv[i + 1]));
		return list;
	}

	@BeforeAll
	static void server() {
		// Set before any helper reads them; "install-root" is also the prefix of the design path
		// used by the cluster test.
		System.setProperty("was.install.root", "install-root");
		System.setProperty("local.cell", "cell1");
		System.setProperty("local.node", "node1");
		Session s = new Session("admin", false);
		// The inner call creates the cell under a null parent, and the outer call hangs the node
		// beneath it.
		ObjectName node = CS.createConfigData(s, CS.createConfigData(s, null, "cells", "Cell", attrs("name", "cell1")),
				"nodes", "Node", attrs("name", "node1"));
		// This engine's data store supplies the SCASYS schema that the messaging-engine form later
		// picks up.
		ObjectName me = CS.createConfigData(s, CS.createConfigData(s, node, "servers", "Server", attrs("name", "server1")),
				"engines", "SIBMessagingEngine", attrs("name", "node1.server1-SCA.SYSTEM.cell1.Bus"));
		CS.createConfigData(s, me, "dataStore", "SIBDatastore",
				attrs("dataSourceName", "jdbc/WBI_SCA_SYS_MEDS", "schemaName", "SCASYS", "createTables", Boolean.TRUE));
		// Commits the tree so that the cache and later sessions can read it.
		CS.save(s, true);
		// The cache uses its own session, and the assertions rely on it seeing only saved changes.
		cache = WBICacheManager.getWBICacheManager(new Session("cache", false));
	}

	@Test
	@Order(1)
	void newFormsArePersistedAndTheCacheFollowsTheSave() throws Exception {
		Session s = new Session("admin", false);
		DataSourceForm common = DataSourceFormFactory.INSTANCE.create("WBI_CommonDB", SCOPE, s);
		assertEquals("DB2_DATASERVER", common.getDbProvider().getDatabaseType().getValue());
		assertEquals("jdbc/WBI_CommonDBDS", common.getAttribute("jndiName").getValue());
		assertEquals("WBI_CommonDB_Auth_Alias", common.getAuthAlias().getName().getValue());
		common.getProperty("serverName").setValue("dbhost");
		common.getDbProvider().getDriverPathValue("DB2_JCC_DRIVER_PATH").setValue("/opt/db2");
		common.getAuthAlias().getUsername().setValue("db2admin");
		common.getAuthAlias().getPassword().setValue("pw");
		// The alias is created in the same session, ahead of the data source that names it.
		AuthAliasHelper.create(s, common.getAuthAlias());
		ObjectName ds = DataSourceHelper.create(s, common);
		// The data source exists only in the unsaved session s, so the cache is still empty here.
		assertTrue(cache.getDataSources().isEmpty());
		CS.save(s, true);

		// After the save, the cache's first entry wraps the object created above.
		assertEquals(ds, ((SchemaResource) cache.getDataSources().get(0)).getResource());
		assertEquals("DB2 Using IBM JCC Driver (XA)", WBIConfigServiceHelper.getProviderTypeForDS(s, ds));
		assertEquals("dbhost", WBIConfigServiceHelper.getDatasourceProperty(s, ds, "serverName"));
		assertEquals("WBI_CommonDB_Auth_Alias", WBIConfigServiceHelper.getAuthAliasForDS(s, ds));

		// a messaging engine's NEW form inherits from the master data source of WBI_CommonDB
		Session s2 = new Session("admin", false);
		// A fresh session builds this form, and it takes serverName and the user from the saved
		// WBI_CommonDB and its schema from the engine's data store.
		DataSourceForm me = DataSourceFormFactory.INSTANCE.create("WBI_SCA_SYS_ME", SCOPE, s2);
		assertEquals("dbhost", me.getProperty("serverName").getValue());
		assertEquals("db2admin", me.getAuthAlias().getUsername().getValue());
		assertEquals("SCASYS", me.getSchemaName().getValue());
		AuthAliasHelper.create(s2, me.getAuthAlias());
		DataSourceHelper.create(s2, me);
		CS.save(s2, true);
		// Both saved data sources are now in the cache, and listCommitted reports the same two.
		assertEquals(2, cache.getDataSources().size());
		assertEquals(2, DataSourceHelper.listCommitted(s2).size());
	}

	@Test
	@Order(2)
	void existingFormsAreReadAndUpdated() throws Exception {
		Session s = new Session("admin", false);
		List forms = DataSourceHelper.list(s, SCOPE);
		assertEquals(2, forms.size());
		// Index 1 holds the engine's form because list returns the forms in creation order.
		DataSourceForm me = (DataSourceForm) forms.get(1);
		assertEquals("WBI_SCA_SYS_ME", me.getComponent().getValue());
		assertEquals("DB2_DATASERVER", me.getDbProvider().getDatabaseType().getValue());
		assertEquals("XA data source", me.getDbProvider().getImplementationType().getValue());
		// The generated alias carries the two-digit sequence suffix _00.
		assertEquals("WBI_SCA_SYS_ME_Auth_Alias_00", me.getAuthAlias().getName().getValue());
		assertEquals("SCASYS", me.getSchemaName().getValue());
		me.getSchemaName().setValue("NEWSCHEMA");
		me.getProperty("databaseName").setValue("NEWDB");
		me.getAuthAlias().getPassword().setValue("newpw");
		// update writes the schema, the property and the password in session s, and the save then
		// makes them readable.
		DataSourceHelper.update(s, me);
		CS.save(s, true);

		assertEquals("NEWDB", WBIConfigServiceHelper.getDatasourceProperty(s, me.getResource(), "databaseName"));
		assertEquals("newpw", WBIConfigServiceHelper.getAttribute(s, me.getAuthAlias().getResource(), "password"));
		// The schema change reaches the engine's data store, as the cache shows.
		assertEquals("NEWSCHEMA", ((SchemaResource) cache.getMEDataStores().get(0)).getSchemaName());
	}

	@Test
	@Order(3)
	void datasourceConfigHelperCreatesTheDatasourceOfADesignAndReadsItBack() throws Exception {
		Session s = new Session("admin", false);
		// A cluster under the cell with one member on node1 gives the design a deployment target.
		ObjectName cluster = CS.createConfigData(s, WBIConfigServiceHelper.getCell(s), "clusters", "ServerCluster",
				attrs("name", "cluster1"));
		CS.createConfigData(s, cluster, "members", "ClusterMember", attrs("memberName", "m1", "nodeName", "node1"));
		String design = "install-root/properties/db/designs/standard.dbDesign";
		ObjectName ds = DatasourceConfigHelper.createDatasource(s, cluster, "WBI_CommonDB", design);
		DatasourceConfigHelper.createEnvironmentVariables(s, cluster, "WBI_CommonDB", design);
		CS.save(s, true);

		assertEquals("DB2 Using IBM JCC Driver (XA)", WBIConfigServiceHelper.getProviderTypeForDS(s, ds));
		// The alias name for a cluster scope adds XAR and the cluster name.
		assertEquals("db2admin", WBIConfigServiceHelper.getAttribute(s, WBIResourceHelper.getAuthAlias(s,
				"WBI_CommonDB_XAR_Auth_Alias_cluster1"), "userId"));
		// The driver path is written as a node-level variable that refers to WAS_INSTALL_ROOT.
		assertEquals("${WAS_INSTALL_ROOT}/jdbcdrivers/DB2", WBIConfigServiceHelper.getWasVariable(s,
				WBIConfigServiceHelper.getNode(s), "DB2_JCC_DRIVER_PATH"));
		Map<String, String> props = DatasourceConfigHelper.getDBDesignProperties(s, ds, "WBI_CommonDB");
		// Six design properties are joined with slashes, so a single assert checks them all.
		assertEquals("DB2/distributed/CMNDB/localhost/50000/db2admin", props.get("name") + "/" + props.get("platform")
				+ "/" + props.get("databaseName") + "/" + props.get("serverName") + "/" + props.get("portNumber")
				+ "/" + props.get("userName"));
		// The deployment-target placeholder is replaced by the cluster's name.
		assertEquals("A_cluster1", DatasourceConfigHelper.replaceDeploymentTarget(cluster, "A_${_DeploymentTarget_}"));
	}

	@Test
	void newFormsKeepWhatTheirComponentsSpecsGive() throws Exception {
		Session s = new Session("admin", false);
		// Changes made here apply in place to the loaded specs, so the finally block undoes each
		// one.
		DbComponent comp = (DbComponent) DbResourcesFactory.load().get("WBI_CommonDB");
		List derbyProps = ((DbIDataSource) comp.getDbProvider("DERBY_EMBEDDED", "XA data source").getDatasources().get(0)).getProps();
		List zosProps = ((DbIDataSource) comp.getDbProvider("DB2UDBOS390", "XA data source").getDatasources().get(0)).getProps();
		// Without the XAR naming entry, the Derby form gets no XAR alias.
		Object xarAlias = comp.getResourceNaming().remove("dsAuthAliasXAR");
		Object dbName = derbyProps.set(0, new DbDataSourceProperty("databaseName", "/profile/databases/CMNDB", "String"));
		zosProps.add(new DbDataSourceProperty("currentSchema", "CMNSCHEMA", "String"));
		try {
			DataSourceForm derby = DataSourceFormFactory.INSTANCE.create(DbProviderFormFactory.INSTANCE.create(
					"WBI_CommonDB", "DERBY_EMBEDDED", "XA data source", SCOPE, s), SCOPE, s);
			assertNull(derby.getXARAuthAlias());
			// A second call also returns null, so the getter does not create an alias on demand.
			assertNull(derby.getXARAuthAlias());
			assertEquals("/profile/databases/CMNDB", derby.getProperty("databaseName").getValue());

			DataSourceForm zos = DataSourceFormFactory.INSTANCE.create(DbProviderFormFactory.INSTANCE.create(
					"WBI_CommonDB", "DB2UDBOS390", "XA data source", SCOPE, s), SCOPE, s);
			zos.getSchemaName().setValue("NEWSCHEMA");
			// Setting the schema name carries over into the currentSchema property added to the
			// z/OS spec.
			assertEquals("NEWSCHEMA", zos.getProperty("currentSchema").getValue());
		} finally {
			comp.getResourceNaming().put("dsAuthAliasXAR", xarAlias);
			derbyProps.set(0, dbName);
			// The added property was appended, so removing the last entry restores the list.
			zosProps.remove(zosProps.size() - 1);
		}
	}

	@Test
	void aFailedCommandEndsInConfigException() {
		Map params = new HashMap();
		params.put("scope", SCOPE);
		ConfigException e = assertThrows(ConfigException.class,
				() -> WBIAdminCmdUtil.invokeAdminCmd("createJDBCProvider", params, new Session()));
		assertInstanceOf(RequiredParameterNotFoundException.class, e.getCause());
	}

	@Test
	void theNextAuthAliasNumberFollowsTheHighestInUse() throws Exception {
		Session s = new Session("admin", false);
		WBIResourceHelper.createAuthAlias(s, "SEQ_Alias00", "u", "p", "d", false);
		WBIResourceHelper.createAuthAlias(s, "SEQ_Alias04", "u", "p", "d", false);
		CS.save(s, true);
		DbComponent comp = new DbComponent("SEQ");
		comp.getResourceNaming().put("dsAuthAlias", "SEQ_Alias${_nn_}");
		comp.getPatterns().put("dsAuthAlias", DbResourcesParser.generatePatterns("SEQ_Alias${_nn_}"));
		// Aliases 00 and 04 exist, so the next number is the highest plus one, giving 05 in two
		// digits, and the gap at 01 is not reused.
		assertEquals("05", SequenceGenerator.generateDsAuthAliasNumber(comp, new Session("admin", false)));
	}

	@Test
	void namingPatternsMatchOnlyNamesMadeFromTheNaming() {
		List patterns = DbResourcesParser.generatePatterns("jdbc/${_DeploymentTarget_}.WPS${_nn_}");
		// The deployment target matches node1.server1, dots included, and ${_nn_} matches 01.
		assertTrue(PatternHelper.matchPatterns("jdbc/node1.server1.WPS01", patterns));
		// The extra leading x breaks the literal jdbc/ prefix.
		assertFalse(PatternHelper.matchPatterns("xjdbc/node1.WPS01", patterns));
		// -BPC differs from the literal .WPS that must follow the target.
		assertFalse(PatternHelper.matchPatterns("jdbc/node1-BPC01", patterns));
		patterns = DbResourcesParser.generatePatterns("jdbc/WBI_SCADS");
		// A naming with no placeholders must match the whole name, so a trailing 2 is rejected.
		assertFalse(PatternHelper.matchPatterns("jdbc/WBI_SCADS2", patterns));
	}
}
