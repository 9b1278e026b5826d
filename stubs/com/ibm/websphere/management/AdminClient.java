/*
 * Stand-in for the application server's AdminClient (a connection to a remote server).
 * Opaque here: the stand-in has no remote server, a client works on the local configuration.
 */
package com.ibm.websphere.management;

public interface AdminClient {
}
