package com.ibm.wbiserver.db.cache.impl;

import com.ibm.wbiserver.db.cache.ContextUri;
import com.ibm.wbiserver.db.cache.ResourceReader;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cache of a handler: the resources read from the configuration (WCCM), kept by the
 * context (cell, cluster, node, server) that holds them; several resources per context.
 */
public class WccmResourceCache {

	private final ResourceReader reader;

	/** ContextUri -> List of resources */
	private final Map entries = new LinkedHashMap();

	public WccmResourceCache(ResourceReader reader) {
		this.reader = reader;
	}

	public synchronized void add(ContextUri key, Object value) {
		List values = (List) entries.get(key);
		if (values == null) {
			values = new ArrayList();
			entries.put(key, values);
		}
		values.add(value);
	}

	public synchronized List getAllValues() {
		List all = new ArrayList();
		for (Iterator iter = entries.values().iterator(); iter.hasNext();) {
			all.addAll((List) iter.next());
		}
		return all;
	}

	/**
	 * Re-reads the context of the changed document through the reader; its resources
	 * replace the cached ones of that context.
	 */
	public void update(ConfigChangeNotifier change) {
		ContextUri key = reader.uri2ContextUri(change.getUri());
		if (key == null) {
			return;
		}
		List values = reader.read(key);
		synchronized (this) {
			if (values == null || values.isEmpty()) {
				entries.remove(key);
			} else {
				entries.put(key, new ArrayList(values));
			}
		}
	}

	@Override
	public synchronized String toString() {
		return entries.toString();
	}
}
