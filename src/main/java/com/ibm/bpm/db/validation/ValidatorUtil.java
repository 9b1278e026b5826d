package com.ibm.bpm.db.validation;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Helpers of the database validators.
 */
public class ValidatorUtil {

	/** @return true if hostName is an IPv6 address literal (without brackets), which a JDBC URL must enclose in [] */
	public static boolean isValidIpv6Address(String hostName) {
		if (hostName == null || hostName.indexOf(':') < 0) {
			return false;
		}
		try {
			// an address literal is parsed, not looked up
			return InetAddress.getByName(hostName) instanceof Inet6Address;
		} catch (UnknownHostException e) {
			return false;
		}
	}
}
