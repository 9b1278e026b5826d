package com.ibm.bpm.db.config.metadata.helpers;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * NLSHelper is for NLS support for messages.
 * 
 * 
 */
public class NLSHelper {
    
    private static final String SRC_CLASS = NLSHelper.class.getName();
    private static final java.util.logging.Logger logger = java.util.logging.Logger.getLogger(SRC_CLASS);

	/** Resource bundle name */ 
	public static final String BPM_DB_MSG_BUNDLE_NAME = "com.ibm.bpm.db.config.resources.BpmDbPIIMessages";  //$NON-NLS-1$
	public static final String BPM_DB_NONMSG_BUNDLE_NAME = "com.ibm.bpm.db.config.resources.BpmDbPIINonMessages"; //$NON-NLS-1$
	
	/**
	 * Shared instances, one per bundle. Bundles are loaded lazily per locale.
	 */
	public static NLSHelper BPM_DB_MSG = new NLSHelper(BPM_DB_MSG_BUNDLE_NAME);
	public static NLSHelper BPM_DB_NONMSG = new NLSHelper(BPM_DB_NONMSG_BUNDLE_NAME);
	
	/**
	 * Holds each bundle for the life of the instance, so later bundle changes are not seen.
	 */
	private Map<Locale, ResourceBundle> resourceBundleMap = new HashMap<Locale, ResourceBundle>();
	private String bundleName = null;

	public NLSHelper(String bundleName) {
		this.bundleName = bundleName;
	}

	/**
	 * Get localized string
	 * 
	 * @param token - token string
	 * 
	 * @return localized string
	 */
	public String getLocalizedString(String token) {
		return getLocalizedString(token, null);
	}
	
	/**
	 * Get localized string
	 * 
	 * @param param - message arguments
	 * @param token - token string
	 * 
	 * @return localized string
	 */
	public String getLocalizedString(Object[] param, String token) {
		// The resolved text is the MessageFormat pattern, with braces as placeholders and
		// apostrophes quoting. For example, "File {0} missing" with {"a.xml"} gives "File a.xml
		// missing". An unresolved token is itself used as the pattern.
		return MessageFormat.format(getLocalizedString(token, null), param);
	}

	/**
	 * Get localized string
	 * 
	 * @param token - token string
	 * @param locale - locale, or null for the default locale
	 * 
	 * @return localized string
	 */
	public String getLocalizedString(String token, Locale locale) {
	    final String method = "getLocalizedString";
		String localizedStr = token;
		try {
			ResourceBundle resBundle = getResourceBundle(locale);
			// A null token makes getString throw. That is caught below, so the method returns
			// null.
			localizedStr = resBundle.getString(token);
		} catch (Exception e) {
			// If failing to resolve the token, then simply return the token.
		    logger.logp(Level.FINE, SRC_CLASS, method, e.getMessage());
		}
    	return localizedStr;
    }

	/**
	 * Get the resource
	 * @param locale
	 * @return resource bundle
	 */
	public ResourceBundle getResourceBundle(Locale locale) {
	    final String method = "getResourceBundle";
	    // The null locale is replaced with the current default before caching, so a change of
	    // default creates a new cache entry.
	    if (locale == null) {
	        locale = Locale.getDefault();
	    }
		logger.logp(Level.FINE, SRC_CLASS, method, "locale:" + locale);
		
		ResourceBundle resourceBundle = resourceBundleMap.get(locale);
		if (resourceBundle == null) {
			// Throws when no bundle exists. Nothing is cached then, so the next call tries again.
			resourceBundle = ResourceBundle.getBundle(bundleName, locale);
			resourceBundleMap.put(locale, resourceBundle);
		}
	    return resourceBundle;
	}

}
