/*
 * Stand-in for the application server's WorkSpace: only its node metadata accessor is used.
 */
package com.ibm.ws.sm.workspace;

import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessor;

public class WorkSpace {

	public ManagedObjectMetadataAccessor getManagedObjectMetadataAccessor() {
		return new ManagedObjectMetadataAccessor();
	}
}
