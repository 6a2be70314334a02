/*
 * Supplies map marker info windows. Each request builds a new MapCameraInfoView from the context
 * and options stored at construction.
 */
package com.pridator.module.extensions.live;

import android.content.Context;
import android.view.View;

import com.pridator.map.marker.IMogoInfoWindowAdapter;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.drawer.marker.MapCameraInfoView;

public class CameraWindow3DAdapter implements IMogoInfoWindowAdapter {

    private Context mContext;
    private MogoMarkerOptions mOptions;

    public CameraWindow3DAdapter(Context context, MogoMarkerOptions options) {
        mContext = context;
        mOptions = options;
    }

    @Override
    public View getInfoWindow(IMogoMarker marker) {
        // A new view is made per call, so nothing is cached between markers.
        return new MapCameraInfoView(mContext, mOptions);
    }
}
