/*
 * Stand-in for the application server's message-store DDL generator
 * (com.ibm.ws.sib.msgstore.persistence.DDLGenerator), run through main() by SibMeDDLProvider.
 * It prints to System.out the DDL of a messaging engine's data store for the -system, -schema,
 * -user, -platform and -version it is given, then ends with System.exit like the tool does:
 * 0 when done, 1 on a missing or unsupported argument. Other -name value pairs are accepted and ignored.
 */
package com.ibm.ws.sib.msgstore.persistence;

import java.util.HashMap;
import java.util.Map;

public class DDLGenerator {

	public static void main(String[] args) {
		Map<String, String> opts = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i += 2)
			opts.put(args[i].replaceFirst("^-", "").toLowerCase(), args[i + 1]);

		String system = opts.getOrDefault("system", "").toLowerCase();
		String bigint, varchar, blob;
		if (system.equals("db2") || system.equals("derby")) {
			bigint = "BIGINT"; varchar = "VARCHAR"; blob = "BLOB(1G)";
		} else if (system.equals("oracle")) {
			bigint = "NUMBER(19)"; varchar = "VARCHAR2"; blob = "BLOB";
		} else if (system.equals("sqlserver")) {
			bigint = "BIGINT"; varchar = "VARCHAR"; blob = "IMAGE";
		} else {
			System.err.println("DDLGenerator: unsupported or missing -system: " + system);
			System.exit(1);
			return;
		}
		String schema = opts.getOrDefault("schema", "IBMWSSIB");
		String user = opts.get("user");

		System.out.println("-- DDL for the message store, system=" + system + " platform="
				+ opts.getOrDefault("platform", "") + " version=" + opts.getOrDefault("version", ""));
		if (!system.equals("derby"))
			System.out.println("CREATE SCHEMA " + schema + (user == null ? "" : " AUTHORIZATION " + user) + ";");
		String[][] tables = {
				{ "SIBOWNER", "ME_UUID " + varchar + "(16), INC_UUID " + varchar + "(16), VERSION INTEGER, MIGRATION_VERSION INTEGER" },
				{ "SIBCLASSMAP", "CLASSID INTEGER NOT NULL, URI " + varchar + "(2048) NOT NULL, PRIMARY KEY(CLASSID)" },
				{ "SIBLISTING", "ID INTEGER NOT NULL, SCHEMA_NAME " + varchar + "(10), TABLE_NAME " + varchar + "(10), PRIMARY KEY(ID)" },
				{ "SIBKEYS", "ID " + varchar + "(50) NOT NULL, UNIQUEID " + bigint + ", PRIMARY KEY(ID)" },
				{ "SIB000", "ID " + bigint + " NOT NULL, STREAM_ID " + bigint + ", DATA " + blob + ", PRIMARY KEY(ID)" } };
		for (String[] table : tables) {
			System.out.println("CREATE TABLE " + schema + "." + table[0] + " (" + table[1] + ");");
			if (user != null)
				System.out.println("GRANT ALL PRIVILEGES ON " + schema + "." + table[0] + " TO " + user + ";");
		}
		System.exit(0);
	}
}
