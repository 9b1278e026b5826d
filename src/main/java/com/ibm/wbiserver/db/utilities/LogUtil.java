package com.ibm.wbiserver.db.utilities;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class LogUtil {

	//===================================== 
	//  CONSTANTS
	//===================================== 

	public static final String COPYRIGHT =
		"\n\nLicensed Materials - Property of IBM\n5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved." +
		"\nUS Government Users Restricted Rights - Use, duplication, or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp."
		+ "\n\n";

	public static final String RESOURCE_BUNDLE_NAME = "com.ibm.bpm.db.config.resources.BpmDbPIIMessages";

	//===================================== 
	//  STATICS
	//===================================== 
	
	/**
	 *	We cache the ResourceBundle so we don't have to keep looking it up
	 */
	private static Map resourceBundleMap = new HashMap();

	//===================================== 
	//  METHODS
	//===================================== 


	/**
	 *	gets the resource bundle for the default locale and message key
	 *  formats the message with the given parameters
	 */
	public static String getFormattedMessage(String msgId, Object [] params) 
	{
		return getFormattedMessage(Locale.getDefault(), msgId, params);
	}


	/**
	 *	gets the resource bundle for the given locale and message key
	 *  formats the message with the given parameters
	 */
	public static String getFormattedMessage(Locale locale, String msgId, Object [] params) 
	{
		ResourceBundle resBundle = getResourceBundle(locale);
		// Throws MissingResourceException when msgId is not in the bundle. Params fill the
		// numbered placeholders in order, e.g. pattern "{0} of {1}" with {"2", "5"} gives "2 of
		// 5".
		return MessageFormat.format(resBundle.getString(msgId), params);
	}


	//===================================== 
	//  PRIVATE HELPERS
	//===================================== 

	/**
	 *	returns the cached resource bundle for the given locale, loading it on first use
	 */
	private static ResourceBundle getResourceBundle(Locale locale)
	{
		// Keyed by the requested locale, so each distinct locale loads the bundle once; the bundle
		// cached may come from a fallback locale.
		ResourceBundle resourceBundle = (ResourceBundle) resourceBundleMap.get(locale);

		if (resourceBundle == null)
		{
			resourceBundle = ResourceBundle.getBundle(RESOURCE_BUNDLE_NAME, locale);
			resourceBundleMap.put(locale, resourceBundle);
		}

		return resourceBundle;
	}
}
