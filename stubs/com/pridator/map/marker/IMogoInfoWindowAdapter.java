/*
 * Stand-in for the launcher's marker info window adapter.
 */
package com.pridator.map.marker;

import android.view.View;

public interface IMogoInfoWindowAdapter {

    View getInfoWindow(IMogoMarker marker);
}
