/*
 * Stand-in for the launcher's marker options: holds what the marker is drawn with.
 */
package com.pridator.map.marker;

import android.graphics.Bitmap;

public class MogoMarkerOptions {

    private Object data;
    private double latitude;
    private double longitude;
    private float anchorU;
    private float anchorV;
    private Bitmap icon;

    public MogoMarkerOptions data(Object data) {
        this.data = data;
        return this;
    }

    public MogoMarkerOptions latitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public MogoMarkerOptions longitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public void anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
    }

    public void icon(Bitmap icon) {
        this.icon = icon;
    }
}
