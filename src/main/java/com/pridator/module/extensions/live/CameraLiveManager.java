/*
 * Singleton scenario that shows the pushed camera live window in the top view area for one cloud
 * road data message. getInstance builds the instance lazily with double-checked locking and gives
 * it a PushCameraLiveWindow. Each init closes a window already marked shown, stores the new data
 * and shows the window again with it. The isShowWindow flag tracks that state across calls. The
 * POI and button hooks do nothing here.
 */
package com.pridator.module.extensions.live;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pridator.cloud.socket.entity.SocketDownData;
import com.pridator.commons.AbsMogoApplication;
import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.live.impl.AbsCameraScenario;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

public class CameraLiveManager extends AbsCameraScenario<SocketDownData.CloudRoadDataProto> implements IMogoTopViewStatusListener {

    private static final String TAG = "CameraLiveManager";

    private static CameraLiveManager mCameraLiveManager;

    private CameraLiveManager() {
    }

    public static CameraLiveManager getInstance() {
        if (mCameraLiveManager == null) {
            synchronized (CameraLiveManager.class) {
                if (mCameraLiveManager == null) {
                    mCameraLiveManager = new CameraLiveManager();
                    // The window is attached once at creation, so every later init reuses the same
                    // view.
                    mCameraLiveManager.setV2XWindow(new PushCameraLiveWindow());
                }
            }
        }
        return mCameraLiveManager;
    }

    private boolean isShowWindow;

    @Override
    public void init(@Nullable SocketDownData.CloudRoadDataProto cloudRoadData) {
        Log.d(TAG, "CameraLiveManager init -----> isShowWindow = " + isShowWindow);
        // A window already shown is closed before the new data replaces it.
        if (isShowWindow) {
            close();
        }
        setmCloudRoadData(cloudRoadData);
        show();
    }

    @Override
    public void drawPOI() {
    }

    @Override
    public void clearPOI() {

    }

    @Override
    public void show() {
        showWindow();
    }

    @Override
    public void showButton() {

    }

    @Override
    public void closeButton() {

    }

    @Override
    public void showWindow() {
        Log.d(TAG, "CameraLiveManager showWindow getV2XWindow = " + getV2XWindow());
        if (getV2XWindow() != null) {
            // Width fills the parent; height is read from a dimension resource in pixels and
            // truncated to an int by the cast.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (AbsMogoApplication.getApp().getResources().getDimension(R.dimen.module_video_window_height_content)));
            // Passing this as the status listener routes the add and remove animation callbacks to
            // the methods below, which only log.
            MogoApisHandler.getInstance().getApis().getTopViewManager().addViewNoLinkage(getV2XWindow().getView(), layoutParams, this);
            getV2XWindow().show(getmCloudRoadData());
            // Set only when a window exists, so init closes only after a show that actually ran.
            isShowWindow = true;
        }
    }

    @Override
    public void closeWindow() {
        if (getV2XWindow() != null) {
            getV2XWindow().close();
        }
        // Cleared even when there is no window, so the next init does not close again.
        isShowWindow = false;
    }

    @Override
    public void onViewAdded(View view) {
        Logger.d(TAG, "展示 Window 动画结束");
    }

    @Override
    public void onViewRemoved(View view) {
        Logger.d(TAG, "关闭 Window 动画结束");
    }

    @Override
    public void beforeViewAddAnim(View view) {
        Logger.d(TAG, "展示 Window 开始");
    }

    @Override
    public void beforeViewRemoveAnim(View view) {

    }
}
