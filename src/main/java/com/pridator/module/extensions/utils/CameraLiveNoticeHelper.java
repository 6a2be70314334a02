/*
 * Listens to real-time cloud snapshots and keeps a single map marker for the snapshot's camera
 * feed. Each snapshot with a stream URL is compared with the uuid of the camera last drawn and
 * with the current VR mode. A new camera or a mode change redraws the marker with the VR or the
 * normal icon; otherwise nothing is redrawn. Tapping a camera-type marker starts the live stream
 * from the latest stored camera data. init must run first, because drawing uses the context it
 * stores, and release undoes both registrations.
 */
package com.pridator.module.extensions.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.pridator.cloud.socket.entity.SocketDownData;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.eagle.core.utilcode.mogo.toast.TipToast;
import com.pridator.map.marker.IMogoMarker;
import com.pridator.map.marker.IMogoMarkerClickListener;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.live.CameraLiveManager;
import com.pridator.module.extensions.live.CameraWindow3DAdapter;
import com.pridator.module.extensions.live.PushDataType;
import com.pridator.realtime.api.MoGoAiCloudRealTime;
import com.pridator.realtime.socket.IMogoCloudOnMsgListener;

public class CameraLiveNoticeHelper implements IMogoCloudOnMsgListener {

    /**
     * Camera record from the most recent snapshot that had a stream URL; it is read by the marker
     * click handler.
     */
    private SocketDownData.CloudRoadDataProto mCloudRoadData;
    private static final String TAG = "CameraLiveNoticeHelper";
    /**
     * Static, so one marker reference is shared by every instance; remove() does not null it, so
     * it keeps pointing at the removed marker until the next add.
     */
    private static IMogoMarker mMogoMarker;
    private Context mContext;
    /**
     * VR state as read from the status manager on the latest snapshot.
     */
    private volatile boolean isVrMode;
    /**
     * Uuid of the camera the current marker was drawn for, or null when no marker is meant to be
     * shown.
     */
    private volatile String mCurrentUuid;
    /**
     * Whether the current marker was drawn with the VR icon; compared with isVrMode to detect a
     * mode switch.
     */
    private volatile boolean isVrModeMarker;

    public void init(Context context) {
        Logger.d(TAG, "init ======= ");
        this.mContext = context;
        MoGoAiCloudRealTime.registerOnMsgListener(this);
        MogoApisHandler.getInstance().getApis().getRegisterCenterApi()
                .registerMogoMarkerClickListener(PushDataType.TYPE_PUSH_CAMERA_DATA, new IMogoMarkerClickListener() {
                    @Override
                    public boolean onMarkerClicked(IMogoMarker mogoMarker) {
                        // Uses the latest snapshot's camera data, not the data attached to the
                        // clicked marker; an empty URL shows a toast instead of starting the
                        // stream.
                        if (mCloudRoadData != null && !TextUtils.isEmpty(mCloudRoadData.getRtmpUrl())) {
                            CameraLiveManager.getInstance().init(mCloudRoadData);
                        } else {
                            Logger.e(TAG, " onMarkerClicked mCloudRoadData == null ");
                            TipToast.shortTip("直播流地址为空");
                        }
                        return false;
                    }
                });
    }

    public void release() {
        // Unregistering comes first, so later snapshots no longer reach renderMarker once the
        // state below is cleared.
        MoGoAiCloudRealTime.unRegisterOnMsgListener(this);
        MogoApisHandler.getInstance().getApis().getRegisterCenterApi()
                .unregisterMogoMarkerClickListener(PushDataType.TYPE_PUSH_CAMERA_DATA);
        mCloudRoadData = null;
        removeCameraMarker();
        // Clearing the uuid makes a later init draw the marker again even for the same camera.
        mCurrentUuid = null;
        mContext = null;
    }

    private void addVrCameraMarker(SocketDownData.CloudRoadDataProto cloudRoadData) {
        Log.e(TAG, "addVrCameraMarker --lat = " + cloudRoadData.getLat() +
                "--lon =" + cloudRoadData.getLon() +
                "--uuid = " + cloudRoadData.getUuid() +
                "---rtmpUrl =" + cloudRoadData.getRtmpUrl());
        if(!TextUtils.isEmpty(cloudRoadData.getRtmpUrl())) {
            // The previous marker is removed before adding, so only one camera marker is on the
            // map.
            removeCameraMarker();

            MogoMarkerOptions optionsVr = new MogoMarkerOptions().data(cloudRoadData)
                    .latitude(cloudRoadData.getLat())
                    .longitude(cloudRoadData.getLon());
            // Centers the icon on the coordinate instead of hanging it from its bottom edge.
            optionsVr.anchor(0.5f, 0.5f);
            Bitmap bitmap_vr = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_space, null);
            optionsVr.icon(bitmap_vr);
            mMogoMarker = MogoApisHandler.getInstance().getApis().getMapServiceApi().getMarkerManager(mContext).addMarker(PushDataType.TYPE_PUSH_CAMERA_DATA, optionsVr);
            if(mMogoMarker != null) {
                // Only the VR marker gets a 3D info window, shown at once; the normal marker has
                // none.
                mMogoMarker.setInfoWindowAdapter(new CameraWindow3DAdapter(AbsMogoApplication.getApp(), optionsVr));
                mMogoMarker.showInfoWindow();
                mMogoMarker.setOwner(PushDataType.TYPE_PUSH_CAMERA_DATA);
            }
        }
    }

    private void addNormalCameraMarker(SocketDownData.CloudRoadDataProto cloudRoadData) {
        Log.e(TAG, "addNormalCameraMarker  --lat = " + cloudRoadData.getLat() +
                " --lon =" + cloudRoadData.getLon() +
                "--uuid = " + cloudRoadData.getUuid() +
                "---rtmpUrl =" + cloudRoadData.getRtmpUrl());
        if(!TextUtils.isEmpty(cloudRoadData.getRtmpUrl())) {
            removeCameraMarker();
            if(mMogoMarker != null) {
                mMogoMarker.hideInfoWindow();
            }
            MogoMarkerOptions optionsNormal = new MogoMarkerOptions().data(cloudRoadData)
                    .latitude(cloudRoadData.getLat())
                    .longitude(cloudRoadData.getLon());
            optionsNormal.anchor(0.5f, 0.5f);
            Bitmap bitmap_normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.module_camera_normal_traffic, null);
            optionsNormal.icon(bitmap_normal);
            mMogoMarker = MogoApisHandler.getInstance().getApis().getMapServiceApi().getMarkerManager(mContext).addMarker(PushDataType.TYPE_PUSH_CAMERA_DATA, optionsNormal);
            if(mMogoMarker != null) {
                mMogoMarker.setOwner(PushDataType.TYPE_PUSH_CAMERA_DATA);
            }
        }
    }

    private void removeCameraMarker() {
        if(mMogoMarker != null) {
            mMogoMarker.remove();
        }
    }

    private void renderMarker(SocketDownData.LauncherSnapshotProto obj){
        if (obj!=null){
            // The mode is read on every snapshot, so a toggle is noticed on the next message even
            // when the camera is unchanged.
            isVrMode = MogoApisHandler.getInstance().getApis().getStatusManagerApi().isVrMode();
            if(obj.getCamera()!=null&& !TextUtils.isEmpty(obj.getCamera().getRtmpUrl())){
                // Stored before any redraw decision, so clicks use the newest URL even when the
                // marker is kept.
                mCloudRoadData = obj.getCamera();
                Log.d(TAG, "onMsgReceived getRtmpUrl = " + mCloudRoadData.getRtmpUrl() +
                        "--- isVrMode = " + isVrMode +
                        " ---isVrModeMarker = " + isVrModeMarker +
                        ">>>>mCurrentUuid = " + mCurrentUuid +
                        ">>>mCloudRoadData.getUuid() = " + mCloudRoadData.getUuid());
                // Same uuid and same mode keeps the marker; same uuid with a changed mode redraws
                // it in the new mode; a new uuid redraws it in the current mode. Example: the
                // marker was drawn for uuid A in normal mode, the user turns VR on, and the next
                // snapshot for A takes branch 2.
                if(TextUtils.equals(mCurrentUuid, mCloudRoadData.getUuid())) {
                    if(isVrMode == isVrModeMarker) {
                        Log.d(TAG, "-------------1------------");
                    } else {
                        if(isVrMode) {
                            Log.d(TAG, "-------------2------------");
                            addVrCameraMarker(mCloudRoadData);
                            isVrModeMarker = true;
                        } else {
                            Log.d(TAG, "-------------3------------");
                            addNormalCameraMarker(mCloudRoadData);
                            isVrModeMarker = false;
                        }
                    }
                } else {
                    mCurrentUuid = mCloudRoadData.getUuid();
                    if(isVrMode) {
                        Log.d(TAG, "-------------4------------");
                        addVrCameraMarker(mCloudRoadData);
                        isVrModeMarker = true;
                    } else {
                        Log.d(TAG, "-------------5------------");
                        addNormalCameraMarker(mCloudRoadData);
                        isVrModeMarker = false;
                    }

                }
            }else {
                if(obj.getCamera()!=null){
                    Log.e(TAG, "onMsgReceived RtmpUrl() = " + obj.getCamera().getRtmpUrl());
                }else {
                    Log.e(TAG, "obj.getCamera() == null ----------- ");
                }
                // Missing camera or empty stream URL removes the marker and forgets its uuid, so
                // the same camera is drawn again when it returns.
                removeCameraMarker();
                mCurrentUuid = null;
            }
        }else {
            // A null snapshot leaves the marker and all state untouched.
            Log.e(TAG, "onMsgReceived  obj == null ");
        }
    }


    @Override
    public void onMsgSend(long id) {

    }

    @Override
    public void onMsgReceived(SocketDownData.LauncherSnapshotProto mogoSnapshotSetData) {
        renderMarker(mogoSnapshotSetData);
    }
}
