/*
 * Hosts the module's top container layout and ties it to navigation, map, status and intent
 * events. initViews fetches the service facade and status manager, builds the presenter, binds the
 * two animation helpers to the container and registers the intent and SEEK_HELPING listeners.
 * onActivityCreated reads those fields to register navi and map listeners under the key "entrance"
 * plus three status listeners, then switches into VR mode. onResume and onDestroyView set and
 * clear the top-container-ready flag, and onDestroy removes every registration made earlier.
 */
package com.pridator.module.extensions.entrance;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridator.commons.debug.DebugConfig;
import com.pridator.commons.mvp.MvpFragment;
import com.pridator.eagle.core.data.map.MogoLatLng;
import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.eagle.core.utilcode.util.UiThreadHandler;
import com.pridator.map.listener.IMogoMapListener;
import com.pridator.map.listener.MogoMapListenerHandler;
import com.pridator.map.navi.IMogoNaviListener;
import com.pridator.map.uicontroller.EnumMapUI;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.utils.CameraLiveNoticeHelper;
import com.pridator.module.extensions.utils.NoMapTopViewShaderHelper;
import com.pridator.module.extensions.utils.TopViewAnimHelper;
import com.pridator.module.extensions.utils.TopViewNoLinkageAnimHelper;
import com.pridator.service.IMogoServiceApis;
import com.pridator.service.intent.IMogoIntentListener;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.statusmanager.IMogoStatusChangedListener;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.statusmanager.StatusDescriptor;

import java.util.HashMap;

public class EntranceFragment extends MvpFragment<EntranceView, EntrancePresenter> implements EntranceView,
        IMogoNaviListener, IMogoMapListener, IMogoStatusChangedListener, IMogoIntentListener {

    private static final String TAG = "EntranceFragment";

    /**
     * Set in initViews and read by onActivityCreated, the navigation callbacks and onDestroy, so
     * those calls need initViews to have run first.
     */
    private IMogoServiceApis mApis;
    private IMogoRegisterCenter mMogoRegisterCenter;
    private EntrancePresenter mEntrancePresenter;
    private IMogoStatusManager mStatusManager;
    
    /**
     * Static, so one value is shared by every instance; onDestroyView resets it to false.
     */
    public static boolean isClickShare;

    /**
     * When run, it turns the overview display off, and does nothing if the overview is already
     * off; a touch-down on the map removes any pending run of it.
     */
    private final Runnable mLockCarRunnable = new Runnable() { // 锁车定时运行
        @Override
        public void run() {
            if (!mStatusManager.isDisplayOverview()) {
                return;
            }
            mStatusManager.setDisplayOverview(TAG, false);
        }
    };
    private final CameraLiveNoticeHelper mCameraLiveNoticeHelper = new CameraLiveNoticeHelper();

    @Override
    protected int getLayoutId() {
        return R.layout.module_ext_layout_entrance;
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    protected void initViews() {
        mApis = MogoApisHandler.getInstance().getApis();
        mCameraLiveNoticeHelper.init(getContext());
        mEntrancePresenter = new EntrancePresenter(getContext(), this);
        mStatusManager = mApis.getStatusManagerApi();
        // The container may be missing from the layout, and the animation helpers are bound only
        // when it is found; onDestroyView later clears both helpers.
        ConstraintLayout containerView = findViewById(R.id.module_entrance_id_top_motion_layout);
        if (containerView != null) {
            TopViewAnimHelper.getInstance().init(containerView);
            TopViewNoLinkageAnimHelper.getInstance().init(containerView);
        }
        // Removed only in onDestroy, so this listener keeps receiving intents after the view is
        // destroyed until the fragment itself is destroyed.
        mApis.getIntentManagerApi().registerIntentListener(AUTONAVI_STANDARD_BROADCAST_RECV, this);
        listenSeekNumber();
    }

    @Override
    public void onMapChanged(MogoLatLng coordinate, float zoom, float tilt, float bearing) {

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only ACTION_DOWN has an effect; move, up and the other actions leave any pending lock
        // runnable in place.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                UiThreadHandler.removeCallbacks(mLockCarRunnable);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    protected EntrancePresenter createPresenter() {
        // Returns the instance built in initViews, so it must be called after initViews.
        return mEntrancePresenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both listeners are keyed by the string "entrance", the same key onDestroy uses to
        // unregister them.
        mMogoRegisterCenter = mApis.getRegisterCenterApi();
        mMogoRegisterCenter.registerMogoNaviListener("entrance", this);
        mMogoRegisterCenter.registerMogoMapListener("entrance", this);
        // SEEK_HELPING is registered separately in listenSeekNumber; onDestroy unregisters all
        // four descriptors.
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.UPLOADING, this);
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.DISPLAY_OVERVIEW, this);
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.VR_MODE, this);

        Logger.d(TAG, "进入vr模式");
        // Each time the activity is created, VR mode is set in the status manager and the map
        // listeners are told the map switched to the VR type.
        MogoApisHandler.getInstance().getApis().getStatusManagerApi().setVrMode(TAG, true);
        MogoMapListenerHandler.getInstance().onMapModeChanged(EnumMapUI.Type_VR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ready flag is set only when it is currently false; onDestroyView clears it, so a new
        // view sets it again on its next resume.
        if (mStatusManager.isTopContainerReady()) {
            return;
        }
        mStatusManager.setTopContainerReady(TAG, true);
    }

    @Override
    public void onDestroyView() {
        mCameraLiveNoticeHelper.release();
        super.onDestroyView();
        // The static share flag and the top-container flag are reset when the view goes, not in
        // onDestroy, so a recreated view starts from false.
        isClickShare = false;
        mStatusManager.setTopContainerReady(TAG, false);
        TopViewAnimHelper.getInstance().removeAllView();
        TopViewAnimHelper.getInstance().clear();
        TopViewNoLinkageAnimHelper.getInstance().removeAllView();
        TopViewNoLinkageAnimHelper.getInstance().clear();
        NoMapTopViewShaderHelper.getInstance().release();
        mCameraLiveNoticeHelper.release();
    }

    @Override
    public void onIntentReceived(String intentStr, Intent intent) {
        // Intents without KEY_TYPE read as 0 and are ignored; for type 10021 the handler runs the
        // same stop-navigation path as the navi callback and logs any exception instead of
        // throwing it.
        int type = intent.getIntExtra("KEY_TYPE", 0);
        if (type == 10021) {
            try {
                onStopNavi();
            } catch (Exception e) {
                Logger.e(TAG, e, "onIntentReceived -> 10021");
            }
        }
    }

    @Override
    public void onStartNavi() {
        // When DebugConfig does not report map-based mode, starting navigation changes no top
        // views and sends no analytics event.
        if (!DebugConfig.isMapBased()) {
            return;
        }
        TopViewAnimHelper.getInstance().showNaviView();
        // Sends the Navigation_begin event with an empty property map.
        mApis.getAnalyticsApi().track("Navigation_begin", new HashMap<>());
    }

    @Override
    public void onStopNavi() {
        if (!DebugConfig.isMapBased()) {
            return;
        }
        TopViewAnimHelper.getInstance().hideNaviView();
    }

    @Override
    public void onLockMap(boolean isLock) {
        // Locking the map leaves the overview display if it is on; unlocking changes nothing.
        if (isLock && mStatusManager.isDisplayOverview()) {
            mStatusManager.setDisplayOverview(TAG, false);
        }
    }

    @Override
    public void onStatusChanged(StatusDescriptor descriptor, boolean isTrue) {
        // For every registered descriptor the change is only logged; no UI reacts here.
        Logger.d(TAG, "descriptor=" + descriptor + " isTrue=" + isTrue);
    }

    /**
     * 监听求助数字
     */
    private void listenSeekNumber() {
        mStatusManager.registerStatusChangedListener(TAG, StatusDescriptor.SEEK_HELPING, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each group is null-checked because onDestroy can run before initViews or
        // onActivityCreated has set these fields.
        if (mMogoRegisterCenter != null) {
            mMogoRegisterCenter.unregisterMogoNaviListener("entrance");
            mMogoRegisterCenter.unregisterMogoMapListener("entrance");
        }
        if (mStatusManager != null) {
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.UPLOADING, this);
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.DISPLAY_OVERVIEW, this);
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.SEEK_HELPING, this);
            mStatusManager.unregisterStatusChangedListener(TAG, StatusDescriptor.VR_MODE, this);
        }
        if (mApis != null && mApis.getIntentManagerApi() != null) {
            mApis.getIntentManagerApi().unregisterIntentListener(AUTONAVI_STANDARD_BROADCAST_RECV, this);
        }
    }

    private static final String AUTONAVI_STANDARD_BROADCAST_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
}
