/*
 * Stand-in for the application server's AppManagement interface: opaque, nothing here calls it.
 */
package com.ibm.websphere.management.application;

/**
 * Declares nothing, unlike the real interface, which has operations such as installApplication and
 * uninstallApplication.
 */
public interface AppManagement {
}
