/*
 * Stand-in for the launcher's register center of navigation, map and marker-tap listeners.
 */
package com.pridator.service.module;

import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.navi.IMogoNaviListener;

public interface IMogoRegisterCenter {

    void registerMogoNaviListener(String key, IMogoNaviListener listener);

    void unregisterMogoNaviListener(String key);

    void registerMogoMapListener(String key, IMogoMapListener listener);

    void unregisterMogoMapListener(String key);

    void registerMogoMarkerClickListener(String key, IMogoMarkerClickListener listener);

    void unregisterMogoMarkerClickListener(String key);
}
