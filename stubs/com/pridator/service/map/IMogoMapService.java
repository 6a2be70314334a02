/*
 * Stand-in for the launcher's map service.
 */
package com.pridator.service.map;

import android.content.Context;

import com.pridator.map.marker.IMogoMarkerManager;

public interface IMogoMapService {

    IMogoMarkerManager getMarkerManager(Context context);
}
