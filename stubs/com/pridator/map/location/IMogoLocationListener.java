/*
 * Stand-in for the launcher's location listener.
 */
package com.pridator.map.location;

public interface IMogoLocationListener {
}
