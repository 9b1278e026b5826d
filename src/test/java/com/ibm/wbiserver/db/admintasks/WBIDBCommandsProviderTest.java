/*
 * Drives the admin commands through CommandMgr, all in one configuration session S. The session
 * works on a cell1/node1/server1 tree that setup builds only when it is not there yet, and S is
 * discarded after the last test. Tests run in @Order order and pass results on through static
 * fields: the provider from test 1, the alias from test 2 and the data source from test 4 feed the
 * show commands in test 5. Running one test alone or reordering them breaks the later ones. Every
 * command goes through run, which sets the session, target and parameter pairs, then validates,
 * executes and rethrows a failure.
 */
package com.ibm.wbiserver.db.admintasks;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.wbiserver.db.cache.WBICacheManager;
import com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper;
import com.ibm.wbiserver.db.utilities.WBIResourceHelper;

import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The admin commands, created by the framework's CommandMgr through WBIDBCommandsProvider from their metadata, on
 * cell1/node1/server1 in one session that is discarded at the end (the stand-in configuration is JVM-wide).
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WBIDBCommandsProviderTest {

	static final String SCOPE = "Node=node1:Server=server1";
	static final ConfigService CS = new ConfigService();
	static final Session S = new Session("admin", false);
	/**
	 * Set by tests 1, 2 and 4 and read by later tests. They stay null until those tests have run.
	 */
	static ObjectName provider, alias, ds;

	@BeforeAll
	static void server() {
		System.setProperty("was.install.root", "install-root");
		System.setProperty("local.cell", "cell1");
		System.setProperty("local.node", "node1");
		// The tree is built only if resolving the server scope finds nothing, so a tree already
		// present in the shared ConfigService is reused rather than created twice.
		if (CS.resolve(S, "Cell=cell1:" + SCOPE).length == 0) {
			ObjectName node = CS.createConfigData(S, CS.createConfigData(S, null, "cells", "Cell", attrs("cell1")),
					"nodes", "Node", attrs("node1"));
			CS.createConfigData(S, node, "servers", "Server", attrs("server1"));
		}
	}

	@AfterAll
	static void discard() {
		// Nothing in this class calls save. Every object created here lives in session S, which is
		// discarded here.
		CS.discard(S);
	}

	static AttributeList attrs(String name) {
		AttributeList list = new AttributeList();
		list.add(new Attribute("name", name));
		return list;
	}

	/** Runs a command with its target and parameters (name, value, ...); returns its result. */
	static Object run(AdminCommand cmd, Object target, String... params) throws Exception {
		cmd.setConfigSession(S);
		if (target != null) cmd.setTargetObject(target);
		// Parameters come as name, value pairs. An odd count fails on the last name with an index
		// error.
		for (int i = 0; i < params.length; i += 2) cmd.setParameter(params[i], params[i + 1]);
		((AbstractAdminCommand) cmd).validate();
		cmd.execute();
		CommandResult result = cmd.getCommandResult();
		// A failed result does not throw by itself. Its exception is rethrown so the test fails or
		// assertThrows can see it.
		if (!result.isSuccessful()) throw (Exception) result.getException();
		return result.getResult();
	}

	static Object run(String command, Object target, String... params) throws Exception {
		// Creates a fresh command by name for each run.
		return run(CommandMgr.getCommandMgr().createCommand(command), target, params);
	}

	@Test
	@Order(1)
	void createWBIJDBCProviderCreatesTheComponentsProviderOnTheTargetsScope() throws Exception {
		ObjectName server = CS.resolve(S, SCOPE)[0];
		// The target is the server object, so the provider is created in the server's scope.
		// db2_dataserver with XA data source gives the XA JCC provider type checked below.
		provider = (ObjectName) run("createWBIJDBCProvider", server, "componentName", "WBI_BPC",
				"providerType", "db2_dataserver", "implType", "XA data source");
		assertEquals("DB2 Using IBM JCC Driver (XA)", WBIConfigServiceHelper.getAttribute(S, provider, "providerType"));
		assertEquals("cells/cell1/nodes/node1/servers/server1",
				ConfigServiceHelper.getConfigDataId(provider).getContextUri());
	}

	@Test
	@Order(2)
	void createWBIAuthAliasIsFoundAgainByGetWBIAuthAlias() throws Exception {
		// With no target, the scope comes from deploymentTarget. The first DB alias for WBI_BPC is
		// numbered 00.
		alias = (ObjectName) run("createWBIAuthAlias", null, "componentName", "WBI_BPC", "authTarget", "DB",
				"deploymentTarget", SCOPE, "username", "bpcuser", "password", "pw");
		assertEquals("WBI_BPC_Auth_Alias_00", WBIConfigServiceHelper.getAttribute(S, alias, "alias"));
		assertEquals("bpcuser", WBIConfigServiceHelper.getAttribute(S, alias, "userId"));
		// the cache follows saved changes: the server tells it of the changed security document
		WBICacheManager.getWBICacheManager(S).configChanged(new ConfigRepositoryEvent(
				new ConfigChangeNotifier[] { new ConfigChangeNotifier("cells/cell1/security.xml") }));
		// A second DB alias for the same component, after the change event, takes the next number,
		// 01.
		ObjectName second = (ObjectName) run("createWBIAuthAlias", null, "componentName", "WBI_BPC", "authTarget", "DB",
				"deploymentTarget", SCOPE, "username", "bpcuser2", "password", "pw");
		assertEquals("WBI_BPC_Auth_Alias_01", WBIConfigServiceHelper.getAttribute(S, second, "alias"));
		// getWBIAuthAlias with the same component, auth target and scope returns the first alias,
		// 00, not the newer 01.
		assertEquals(alias, run("getWBIAuthAlias", null, "componentName", "WBI_BPC", "authTarget", "DB",
				"deploymentTarget", SCOPE));
		// A DB_XAR alias carries no sequence number. Its name ends in the deployment target
		// node1.server1.
		ObjectName xar = (ObjectName) run("createWBIAuthAlias", null, "componentName", "WBI_CommonDB",
				"authTarget", "DB_XAR", "deploymentTarget", SCOPE, "username", "xaruser", "password", "pw");
		assertEquals("WBI_CommonDB_XAR_Auth_Alias_node1.server1", WBIConfigServiceHelper.getAttribute(S, xar, "alias"));
		// A JMS alias of WBI_SCA gets a description naming the SCA messaging destinations.
		ObjectName jms = (ObjectName) run("createWBIAuthAlias", null, "componentName", "WBI_SCA", "authTarget", "JMS",
				"deploymentTarget", SCOPE, "username", "jmsuser", "password", "pw");
		assertEquals("Authentication alias of the SCA messaging destinations",
				WBIConfigServiceHelper.getAttribute(S, jms, "description"));
	}

	@Test
	@Order(4)
	void createWBIDatasourceOnAProviderTakesTheStepRows() throws Exception {
		AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("createWBIDatasource");
		// Command step rows are set by index. Row 0 becomes one resource property,
		// databaseName=BPEDB, on the data source.
		CommandStep step = ((TaskCommand) cmd).getCommandStep("configureResourceProperties");
		step.setParameter("name", "databaseName", 0);
		step.setParameter("type", "java.lang.String", 0);
		step.setParameter("value", "BPEDB", 0);
		// The target is the provider from test 1, and the managed alias is alias 00 from test 2.
		ds = (ObjectName) run(cmd, provider, "componentName", "WBI_BPC",
				"componentManagedAuthenticationAlias", "WBI_BPC_Auth_Alias_00");
		assertEquals("BPEDB", WBIConfigServiceHelper.getDatasourceProperty(S, ds, "databaseName"));
		assertEquals("WBI_BPC_Auth_Alias_00", WBIConfigServiceHelper.getAttribute(S, ds, "authDataAlias"));
		// The XA recovery alias is named after the server scope and takes the user of alias 00,
		// bpcuser.
		assertEquals("WBI_BPC_XAR_Auth_Alias_node1.server1", WBIConfigServiceHelper.getAttribute(S, ds, "xaRecoveryAuthAlias"));
		assertEquals("bpcuser", WBIConfigServiceHelper.getAttribute(S, WBIResourceHelper.getAuthAlias(S,
				"WBI_BPC_XAR_Auth_Alias_node1.server1"), "userId"));
	}

	@Test
	@Order(3)
	void createWBIDatasourceWithAProviderTypeAndNoProviderUsesTheDeploymentTarget() throws Exception {
		// With no target object, the provider type together with deploymentTarget places the new
		// data source in the server scope.
		ObjectName sca = (ObjectName) run("createWBIDatasource", null, "componentName", "WBI_SCA",
				"deploymentTarget", SCOPE, "providerType", "DB2_DATASERVER", "implType", "XA data source",
				"componentManagedAuthenticationAlias", "WBI_BPC_Auth_Alias_00");
		// The JNDI name follows the component: WBI_SCA gives jdbc/WBI_SCADS.
		assertEquals("jdbc/WBI_SCADS", WBIConfigServiceHelper.getAttribute(S, sca, "jndiName"));
		assertEquals("cells/cell1/nodes/node1/servers/server1",
				ConfigServiceHelper.getConfigDataId(sca).getContextUri());
		// a new XA recovery alias takes the managed alias's user; an existing one keeps its own
		assertEquals("bpcuser", WBIConfigServiceHelper.getAttribute(S, WBIResourceHelper.getAuthAlias(S,
				"WBI_SCA_XAR_Auth_Alias_node1.server1"), "userId"));
		// WBI_CommonDB's XAR alias already exists from test 2 with user xaruser, so it keeps that
		// user and does not take bpcuser.
		run("createWBIDatasource", null, "componentName", "WBI_CommonDB", "deploymentTarget", SCOPE,
				"providerType", "DERBY_EMBEDDED", "componentManagedAuthenticationAlias", "WBI_BPC_Auth_Alias_00");
		assertEquals("xaruser", WBIConfigServiceHelper.getAttribute(S, WBIResourceHelper.getAuthAlias(S,
				"WBI_CommonDB_XAR_Auth_Alias_node1.server1"), "userId"));
	}

	@Test
	@Order(5)
	void theShowCommandsReturnTheFields() throws Exception {
		// Each show command returns a Map of field names to values. dbType comes back as
		// DB2_DATASERVER, although test 1 passed db2_dataserver.
		Map db = (Map) run("showWBIJDBCProviderProperties", provider, "componentName", "WBI_BPC", "scope", SCOPE);
		assertEquals("DB2_DATASERVER", db.get("dbType"));
		Map auth = (Map) run("showWBIAuthAliasProperties", alias, "componentName", "WBI_BPC");
		assertEquals("bpcuser", auth.get("userId"));
		Map props = (Map) run("showWBIDatasourceProperties", ds, "componentName", "WBI_BPC");
		assertEquals("BPEDB", props.get("databaseName"));
	}

	@Test
	void missingParametersAreReported() {
		// With only componentName and no target, run must end in
		// RequiredParameterNotFoundException, thrown either from validate or rethrown from the
		// result.
		assertThrows(RequiredParameterNotFoundException.class, () -> run("createWBIDatasource", null,
				"componentName", "WBI_SCA"));
	}
}
