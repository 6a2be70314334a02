/*
 * Stand-in for the launcher's build switches: map-based unless the system property
 * mogo.mapBased says false.
 */
package com.pridator.commons.debug;

public class DebugConfig {

    public static boolean isMapBased() {
        return Boolean.parseBoolean(System.getProperty("mogo.mapBased", "true"));
    }
}
