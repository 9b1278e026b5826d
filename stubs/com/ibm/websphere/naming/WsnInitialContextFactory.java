/*
 * Stand-in for the application server's naming service (JNDI initial-context factory).
 * The real host serves the data sources configured on the server; this stand-in binds a
 * Derby DataSource under each name listed in the system property "derby.jndi"
 * (name=database pairs, comma separated, e.g. jdbc/BPMDB=/tmp/bpmdb) and serves lookups of
 * those names. The provider URL, if any, is not used: all names live in this JVM.
 */
package com.ibm.websphere.naming;

import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import org.apache.derby.jdbc.EmbeddedDataSource;

public class WsnInitialContextFactory implements InitialContextFactory {

	private static final Map<String, Object> BINDINGS = new ConcurrentHashMap<String, Object>();

	public Context getInitialContext(Hashtable<?, ?> environment) {
		String names = System.getProperty("derby.jndi", "");
		for (String pair : names.split(",")) {
			int idx = pair.indexOf('=');
			if (idx > 0) {
				EmbeddedDataSource ds = new EmbeddedDataSource();
				ds.setDatabaseName(pair.substring(idx + 1).trim());
				ds.setCreateDatabase("create");
				BINDINGS.putIfAbsent(pair.substring(0, idx).trim(), ds);
			}
		}
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class<?>[] { Context.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "lookup":
						Object bound = BINDINGS.get(String.valueOf(args[0]));
						if (bound == null) {
							throw new NameNotFoundException(String.valueOf(args[0]));
						}
						return bound;
					case "close":
						return null;
					default:
						throw new OperationNotSupportedException(method.getName());
					}
				});
	}
}
