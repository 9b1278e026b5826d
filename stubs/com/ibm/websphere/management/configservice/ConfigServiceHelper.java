/*
 * Stand-in for the application server's ConfigServiceHelper: reads the parts of the
 * configuration ObjectNames of the stand-in ConfigService and handles AttributeLists.
 */
package com.ibm.websphere.management.configservice;

import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

public class ConfigServiceHelper {

	public static ConfigDataId getConfigDataId(ObjectName name) {
		return new ConfigDataId(ConfigService.unquote(name.getKeyProperty(ConfigService.ID)));
	}

	/** The cell, node, server and cluster that hold the object, from its context URI. */
	public static Properties getObjectLocation(ObjectName name) {
		Properties props = new Properties();
		String[] tokens = getConfigDataId(name).getContextUri().split("/");
		for (int i = 0; i + 1 < tokens.length; i += 2) {
			String key = tokens[i].substring(0, tokens[i].length() - 1);
			props.setProperty(key, tokens[i + 1]);
		}
		return props;
	}

	public static ObjectName createObjectName(ConfigDataId id, String type) {
		try {
			if (id == null) {
				return new ObjectName(ConfigService.DOMAIN + ":" + ConfigService.TYPE + "=" + type + ",*");
			}
			return new ObjectName(ConfigService.DOMAIN + ":" + ConfigService.ID + "=" + ConfigService.quote(id.toString())
					+ "," + ConfigService.TYPE + "=" + type);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String getDisplayName(ObjectName name) {
		return ConfigService.unquote(name.getKeyProperty(ConfigService.NAME));
	}

	public static Object getAttributeValue(AttributeList list, String name) {
		for (Object a : list) {
			if (((Attribute) a).getName().equals(name)) return ((Attribute) a).getValue();
		}
		return null;
	}

	public static void setAttributeValue(AttributeList list, String name, Object value) {
		for (int i = 0; i < list.size(); i++) {
			if (((Attribute) list.get(i)).getName().equals(name)) {
				list.set(i, new Attribute(name, value));
				return;
			}
		}
		list.add(new Attribute(name, value));
	}
}
