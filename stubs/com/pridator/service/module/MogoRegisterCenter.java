/*
 * Stand-in for the launcher's register center: keeps the listeners by key, and the launcher's
 * navigation, map and marker-tap events reach them.
 */
package com.pridator.service.module;

import android.view.MotionEvent;

import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MogoRegisterCenter implements IMogoRegisterCenter {

    private final Map<String, IMogoNaviListener> mNaviListeners = new LinkedHashMap<>();
    private final Map<String, IMogoMapListener> mMapListeners = new LinkedHashMap<>();
    private final Map<String, IMogoMarkerClickListener> mMarkerClickListeners = new LinkedHashMap<>();

    @Override
    public void registerMogoNaviListener(String key, IMogoNaviListener listener) {
        mNaviListeners.put(key, listener);
    }

    @Override
    public void unregisterMogoNaviListener(String key) {
        mNaviListeners.remove(key);
    }

    @Override
    public void registerMogoMapListener(String key, IMogoMapListener listener) {
        mMapListeners.put(key, listener);
    }

    @Override
    public void unregisterMogoMapListener(String key) {
        mMapListeners.remove(key);
    }

    @Override
    public void registerMogoMarkerClickListener(String key, IMogoMarkerClickListener listener) {
        mMarkerClickListeners.put(key, listener);
    }

    @Override
    public void unregisterMogoMarkerClickListener(String key) {
        mMarkerClickListeners.remove(key);
    }

    /** The launcher's navigation started or stopped. */
    public void notifyNavi(boolean started) {
        for (IMogoNaviListener listener : new ArrayList<>(mNaviListeners.values())) {
            if (started) {
                listener.onStartNavi();
            } else {
                listener.onStopNavi();
            }
        }
    }

    /** The map was touched. */
    public void notifyMapTouch(MotionEvent event) {
        for (IMogoMapListener listener : new ArrayList<>(mMapListeners.values())) {
            listener.onTouch(event);
        }
    }

    /** The map was locked to the car or unlocked. */
    public void notifyLockMap(boolean isLock) {
        for (IMogoMapListener listener : new ArrayList<>(mMapListeners.values())) {
            listener.onLockMap(isLock);
        }
    }

    /** A marker was tapped: the listener registered under its owner gets it. */
    public boolean notifyMarkerClicked(String owner, IMogoMarker marker) {
        IMogoMarkerClickListener listener = mMarkerClickListeners.get(owner);
        return listener != null && listener.onMarkerClicked(marker);
    }
}
