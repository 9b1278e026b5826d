/*
 * Identifies a database type by name, platform and version, encoded as one dash-joined key.
 * Hashing and equality ignore case.
 */
package com.ibm.bpm.db.config.metadata;

public class DbTypeKey implements Comparable<DbTypeKey> {

	private String dbTypeName;
	private String platform;
	private String version;
	private String key;
	public final static String KEY_SEPARATOR = "-";
	public final static String VERSIONS_SEPARATOR = ",";

	/**
	 * The setters trim each part and turn null into empty. ("DB2", "zOS", "9") encodes to
	 * "DB2-zOS-9", and ("Derby", "", "") encodes to "Derby".
	 */
	public DbTypeKey(String _dbTypeName, String _platform, String _version) {

		this.setDbTypeName(_dbTypeName);
		this.setPlatform(_platform);
		this.setVersion(_version);
		
		encode();
	}
	
	/**
	 * Parses the given key into its parts. Parts that are missing from the key stay null, not
	 * empty, because their setters are never called.
	 */
	public DbTypeKey(String _key) {
		
		this.key = _key;
		decode();
	}

	/**
	 * Empty or null platform and version parts are skipped along with their dash.
	 */
	private void encode() {
		key = dbTypeName
				+ (platform == null || platform.length() == 0 ? "" : KEY_SEPARATOR
						+ platform)
				+ (version == null || version.length() == 0 ? "" : KEY_SEPARATOR
						+ version);
	}
	
	/**
	 * Positions are fixed: the second part is always treated as the platform. A key built from
	 * ("Oracle", "", "11g") is "Oracle-11g", and decoding it gives platform "11g" with no version.
	 * A fourth part, as in "DB2-zOS-9-1", is dropped.
	 */
	private void decode() {
		
		String[] parts = key.split(KEY_SEPARATOR);
		setDbTypeName(parts[0]);
		if (parts.length > 1)
			setPlatform(parts[1]);
		if (parts.length > 2)
			setVersion(parts[2]);
	}	

	public void setDbTypeName(String _dbTypeName) {
		
		this.dbTypeName = _dbTypeName == null ? "" : _dbTypeName.trim();
	}

	public void setPlatform(String _platform) {
		
		this.platform =  _platform == null ? "" : _platform.trim();
	}	

	public void setVersion(String _version) {
		
		this.version =  _version == null ? "" : _version.trim();
	}	

	public String toString() {

		return getKey();
	}

	public int hashCode() {

		return getKey().toLowerCase().hashCode();
	}

	/**
	 * Compares the lower-cased hash codes, so "db2-zOS" and "DB2-zos" are equal.
	 */
	public boolean equals(Object obj) {

		if (!(obj instanceof DbTypeKey))
			return false;

		DbTypeKey ikey = (DbTypeKey) obj;
		return this.hashCode() == ikey.hashCode();
	}	
	
	/**
	 * Re-encodes on every call, so changes made through the setters show up in the key, the hash
	 * and the ordering.
	 */
	public String getKey() {
		
		encode();
		return key;
	}	
	
	public String getPlatform() {
		return platform;
	}

	public String getDbTypeName() {
		return dbTypeName;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Compares the key strings with case, unlike equals, so keys that are equal can still sort
	 * apart.
	 */
	public int compareTo(DbTypeKey o) {

		return this.toString().compareTo(o.toString());
	}

}
