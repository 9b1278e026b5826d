package com.ibm.bpm.profile;

/**
 * Marker interface of the BPM profile plug-ins (defaulters and validators).
 */
public interface ProfileConstants {
}
