/*
 * Stand-in for the launcher's camera info window on the map: a plain view.
 */
package com.pridator.module.common.drawer.marker;

import android.content.Context;
import android.widget.FrameLayout;

import com.pridator.map.marker.MogoMarkerOptions;

public class MapCameraInfoView extends FrameLayout {

    public MapCameraInfoView(Context context, MogoMarkerOptions options) {
        super(context);
    }
}
