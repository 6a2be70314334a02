/*
 * Stand-in for the launcher's map listener handler: keeps the map mode the map shows.
 */
package com.pridator.map.listener;

import com.pridator.map.uicontroller.EnumMapUI;

public class MogoMapListenerHandler {

    private static final MogoMapListenerHandler INSTANCE = new MogoMapListenerHandler();

    private EnumMapUI mMapMode;

    public static MogoMapListenerHandler getInstance() {
        return INSTANCE;
    }

    public void onMapModeChanged(EnumMapUI mapMode) {
        mMapMode = mapMode;
    }

    public EnumMapUI getMapMode() {
        return mMapMode;
    }
}
