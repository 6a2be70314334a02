/*
 * Base class for camera live scenarios that stores the latest cloud road data record and an
 * optional camera window for subclasses. Closing tears down the button first, then the window,
 * then the POI points.
 */
package com.pridator.module.extensions.live.impl;

import androidx.annotation.Nullable;

import com.pridator.cloud.socket.entity.SocketDownData;

public abstract class AbsCameraScenario<T> implements ICameraScenario {
    protected String TAG = "AbsCameraScenario";
    private SocketDownData.CloudRoadDataProto mCloudRoadData;

    private ICameraWindow mV2XWindow;

    /**
     * Subclasses set up the scenario from this record, which may be null.
     */
    public abstract void init(@Nullable SocketDownData.CloudRoadDataProto data);

    @Override
    public void close() {
        closeButton();
        closeWindow();
        clearPOI();
    }

    public ICameraWindow getV2XWindow() {
        return mV2XWindow;
    }

    public void setV2XWindow(@Nullable ICameraWindow v2XWindow) {
        mV2XWindow = v2XWindow;
    }

    public SocketDownData.CloudRoadDataProto getmCloudRoadData() {
        return mCloudRoadData;
    }

    public void setmCloudRoadData(SocketDownData.CloudRoadDataProto cloudRoadData) {
        mCloudRoadData = cloudRoadData;
    }
}
