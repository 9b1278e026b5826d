/*
 * Looks up the installed runtime version through WASDirectory, rooted at the was.install.root
 * system property, by reading the WBI product version and falling back to the ESB version when it
 * is absent; any exception is logged and passed to FFDC.
 */
package com.ibm.wbiserver.db.utilities;

import com.ibm.websphere.logging.WsLevel;
import com.ibm.websphere.product.WASDirectory;
import com.ibm.ws.ffdc.FFDCFilter;

import java.util.logging.Level;
import java.util.logging.Logger;

public class WBIInfraUtil {
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "5724-L01, 5655-N53\nCopyright IBM Corporation 2004, 2006.  All rights reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication, or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
  
    // Name of this class, to be used in the logger
    private static String SRC_CLASS = WBIInfraUtil.class.getName();

    // The logger
    private static Logger logger = Logger.getLogger(SRC_CLASS);
    
    /**
     * Returns null both when neither product version exists and when the lookup throws, so callers
     * cannot tell the two cases apart.
     */
    public static String getCurrentRTVersion() {
        final String SRC_METHOD = "getCurrentVersion()";
        logger.entering(SRC_CLASS, SRC_METHOD);
        WASDirectory wasDir;
        String wbiVersion = null;
        try {
        	
            String installRoot = System.getProperty("was.install.root");

            wasDir = new WASDirectory(installRoot);
            wbiVersion = wasDir.getVersion("WBI");

            // ESB is consulted only when no WBI version was found, so a WBI version takes
            // precedence.
            if (wbiVersion == null) {
                wbiVersion = wasDir.getVersion("ESB");
            }

            // If null is returned, then this is not a WBI(WPS) or ESB installation.
            if (wbiVersion == null) {
                logger.logp(Level.FINE, SRC_CLASS, SRC_METHOD, "This is not a WBI(WPS) or ESB runtime. Hence NO versioninfo.");
            }

        } catch (Exception e) {
            String errorMsg = "Error occurred when obtaining websphere process server install directory.";
            // log the error
            logger.logp(WsLevel.FINE, SRC_CLASS, SRC_METHOD, errorMsg, e.getMessage());
            FFDCFilter.processException(e, SRC_METHOD, "525", SRC_CLASS);
        }
        // Logged on every path, including after an exception, when the value is null.
        logger.logp(WsLevel.FINER, SRC_CLASS, SRC_METHOD, "current wbi version:" + wbiVersion);
        logger.exiting(SRC_CLASS, SRC_METHOD);
        return wbiVersion;
    }
}
