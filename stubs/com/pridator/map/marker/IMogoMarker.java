/*
 * Stand-in for the launcher's map marker.
 */
package com.pridator.map.marker;

public interface IMogoMarker {

    void setInfoWindowAdapter(IMogoInfoWindowAdapter adapter);

    void showInfoWindow();

    void hideInfoWindow();

    void setOwner(String owner);

    void remove();
}
