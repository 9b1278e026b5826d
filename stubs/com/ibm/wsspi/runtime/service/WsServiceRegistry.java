/*
 * Stand-in for the application server's service registry: the stand-in server runs one
 * service, Admin.
 */
package com.ibm.wsspi.runtime.service;

import com.ibm.ws.management.service.Admin;

import java.util.HashMap;
import java.util.Map;

public class WsServiceRegistry {

	private static final Map<Class<?>, Object> SERVICES = new HashMap<Class<?>, Object>();

	static {
		SERVICES.put(Admin.class, new Admin());
	}

	public static Object getService(Object caller, Class<?> serviceClass) {
		return SERVICES.get(serviceClass);
	}
}
