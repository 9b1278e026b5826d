/*
 * Identifies a JDBC provider by its provider type, implementation type and template name. It also
 * carries a data store helper class name and an optional display name, and neither of these
 * affects equality or hashing.
 */
package com.ibm.bpm.db.config.metadata;

public class DbProviderKey implements Comparable<DbProviderKey> {

	private String providerType;
	private String implType;
	private String templateName;
	private String dataStoreHelperClassName;
	private String key;
	/**
	 * The key joins the three parts with " # ". For example, ("P", "XA", "T") encodes to "P # XA #
	 * T".
	 */
	public final static String KEY_SEPARATOR = " # ";
	// UI
	private String displayName;

	/**
	 * Each part is trimmed and null becomes empty, so the key always has two separators.
	 */
	public DbProviderKey(String _providerType, String _implType, 
			String _templateName, String _dataStoreHelperClassName) {

		this.providerType = _providerType == null ? "" : _providerType.trim();
		this.implType = _implType == null ? "" : _implType.trim();
		this.templateName = _templateName == null ? "" : _templateName.trim();
		this.dataStoreHelperClassName = _dataStoreHelperClassName == null ? "" :
			_dataStoreHelperClassName.trim();

		encode();
	}

	/**
	 * The helper class name is left out of the key, so two keys that differ only in that name are
	 * equal.
	 */
	private void encode() {
		key = providerType
				+ KEY_SEPARATOR
				+ implType
				+ KEY_SEPARATOR + templateName;
	}

	

	/**
	 * Returns the display name when it is set and non-empty, otherwise the raw key.
	 */
	public String toString() {

		if (displayName != null && displayName.length() != 0) {
			return displayName;
		} else {
			return key;
		}
	}

	/**
	 * Lower-cases the key first, so keys that differ only in case hash the same.
	 */
	public int hashCode() {

		return key.toLowerCase().hashCode();
	}

	/**
	 * Equality is decided by comparing the case-insensitive hash codes, not the key strings
	 * themselves.
	 */
	public boolean equals(Object obj) {

		if (!(obj instanceof DbProviderKey))
			return false;

		DbProviderKey ikey = (DbProviderKey) obj;
		return this.hashCode() == ikey.hashCode();
	}	
	
	/**
	 * A case-sensitive substring test, looser than equals. For example, "P # XA # T" contains "P #
	 * XA # " (an empty template), so a key with an empty template matches any template for the
	 * same provider and implementation type.
	 */
	public boolean equalsInclusive(DbProviderKey ikey) {
		
		return this.getKey().contains(ikey.getKey());
	}	
	

	public String getKey() {
		return key;
	}

	/**
	 * Orders keys by toString, so a set display name changes the sort position without changing
	 * equality.
	 */
	public int compareTo(DbProviderKey o) {

		return this.toString().compareTo(o.toString());
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDataStoreHelperClassName() {
		return dataStoreHelperClassName;
	}

	/**
	 * Unlike the constructor, stores the value as given: no trimming, and null is not replaced.
	 */
	public void setDataStoreHelperClassName(String dataStoreHelperClassName) {
		this.dataStoreHelperClassName = dataStoreHelperClassName;
	}

	public String getImplType() {
		return implType;
	}

	public String getProviderType() {
		return providerType;
	}

	public String getTemplateName() {
		return templateName;
	}


}
