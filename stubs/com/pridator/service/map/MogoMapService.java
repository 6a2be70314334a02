/*
 * Stand-in for the launcher's map, which is not rebuilt: it keeps the markers it shows, builds a
 * marker's info window from its adapter, and hands a tap on a marker to the register center.
 */
package com.pridator.service.map;

import android.content.Context;
import android.view.View;

import com.pridator.map.marker.IMogoInfoWindowAdapter;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerManager;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.service.module.MogoRegisterCenter;

import java.util.ArrayList;
import java.util.List;

public class MogoMapService implements IMogoMapService, IMogoMarkerManager {

    private final MogoRegisterCenter mRegisterCenter;
    private final List<Marker> mMarkers = new ArrayList<>();

    public MogoMapService(MogoRegisterCenter registerCenter) {
        mRegisterCenter = registerCenter;
    }

    @Override
    public IMogoMarkerManager getMarkerManager(Context context) {
        return this;
    }

    @Override
    public IMogoMarker addMarker(String owner, MogoMarkerOptions options) {
        Marker marker = new Marker(owner, options);
        mMarkers.add(marker);
        return marker;
    }

    /** The markers on the map now. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers);
    }

    /** The user tapped a marker. */
    public boolean tap(Marker marker) {
        return mRegisterCenter.notifyMarkerClicked(marker.mOwner, marker);
    }

    public class Marker implements IMogoMarker {

        private final MogoMarkerOptions mOptions;
        private String mOwner;
        private IMogoInfoWindowAdapter mAdapter;
        private View mInfoWindow;

        Marker(String owner, MogoMarkerOptions options) {
            mOwner = owner;
            mOptions = options;
        }

        /** The info window shown now, or null. */
        public View getInfoWindow() {
            return mInfoWindow;
        }

        @Override
        public void setInfoWindowAdapter(IMogoInfoWindowAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void showInfoWindow() {
            mInfoWindow = mAdapter == null ? null : mAdapter.getInfoWindow(this);
        }

        @Override
        public void hideInfoWindow() {
            mInfoWindow = null;
        }

        @Override
        public void setOwner(String owner) {
            mOwner = owner;
        }

        @Override
        public void remove() {
            mInfoWindow = null;
            mMarkers.remove(this);
        }
    }
}
