/*
 * Stand-in for the launcher's marker tap listener.
 */
package com.pridator.map.marker;

public interface IMogoMarkerClickListener {

    boolean onMarkerClicked(IMogoMarker marker);
}
