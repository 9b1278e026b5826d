/*
 * Common contract for specs objects: each reports the location it came from and validates itself
 * into a list of DbError entries.
 */
package com.ibm.bpm.db.config.metadata;

import java.util.List;

public interface DbSpecs {

	String specsLocation();

	List<DbError> validate();

}
