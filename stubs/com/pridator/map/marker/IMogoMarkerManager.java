/*
 * Stand-in for the launcher's marker manager.
 */
package com.pridator.map.marker;

public interface IMogoMarkerManager {

    IMogoMarker addMarker(String owner, MogoMarkerOptions options);
}
