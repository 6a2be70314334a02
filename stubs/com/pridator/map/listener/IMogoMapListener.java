/*
 * Stand-in for the launcher's map listener.
 */
package com.pridator.map.listener;

import android.view.MotionEvent;

import com.pridator.eagle.core.data.map.MogoLatLng;

public interface IMogoMapListener {

    void onMapChanged(MogoLatLng coordinate, float zoom, float tilt, float bearing);

    void onTouch(MotionEvent motionEvent);

    void onLockMap(boolean isLock);
}
