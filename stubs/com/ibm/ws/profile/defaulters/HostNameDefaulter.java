/*
 * Stand-in for the profile tool's HostNameDefaulter: defaults a host name
 * argument to this machine's host name.
 */
package com.ibm.ws.profile.defaulters;

import com.ibm.wsspi.profile.defaulters.GenericDefaulter;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostNameDefaulter extends GenericDefaulter {

	public boolean runDefaulter() throws UnknownHostException {
		sDefaultedValue = InetAddress.getLocalHost().getHostName();
		return true;
	}

	public String getDefaultHostName() {
		return sDefaultedValue;
	}
}
