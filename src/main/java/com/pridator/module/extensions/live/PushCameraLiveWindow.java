/*
 * Top-area window that plays a camera live stream from pushed cloud road data. It removes itself
 * after a timeout or when the close button is pressed. show passes the RTMP URL to the embedded
 * video view and restarts a 20-second countdown. close cancels the countdown and removes the view
 * from the top view manager. The handler and pending runnable are static, so one countdown is
 * shared by all instances.
 */
package com.pridator.module.extensions.live;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridator.cloud.socket.entity.SocketDownData;
import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.module.extensions.live.impl.ICameraWindow;
import com.pridator.service.imageloader.MogoImageView;

public class PushCameraLiveWindow extends RelativeLayout implements ICameraWindow<SocketDownData.CloudRoadDataProto> {

    private static final String TAG = "PushCameraLiveWindow";

    private CameraLiveGSYVideoView mLiveGSYVideoView;

    private ImageView pushVideoClose;

    private MogoImageView mIvReportHead;

    public PushCameraLiveWindow() {
        // Uses the context stored by ExtensionServiceManager.init, so init must run before this
        // constructor, which CameraLiveManager.getInstance calls.
        this(ExtensionServiceManager.getContext());
    }

    public PushCameraLiveWindow(@NonNull Context context) {
        this(context, null);

    }

    public PushCameraLiveWindow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PushCameraLiveWindow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        Logger.w(TAG, "initView 。。。。。");
        LayoutInflater.from(context).inflate(R.layout.camera_push_live_video, this);
        mLiveGSYVideoView = findViewById(R.id.videoPlayer);
        mIvReportHead = findViewById(R.id.ivReportHead);
        pushVideoClose = findViewById(R.id.pushVideoClose);
        pushVideoClose.setOnClickListener(v -> close());
    }

    @Override
    public void show(SocketDownData.CloudRoadDataProto entity) {
        if (entity != null) {
            Logger.w(TAG, "更新直播信息 show entity = " + entity);
            if (!TextUtils.isEmpty(entity.getRtmpUrl())) {
                Logger.w(TAG, "entity.getRtmpUrl() = " + entity.getRtmpUrl());
                mIvReportHead.setVisibility(INVISIBLE); //播放时候先别显示封面
                // The same RTMP URL is handed to the image loader for the cover view, which stays
                // invisible here.
                MogoApisHandler.getInstance().getApis().getImageLoaderApi().displayImage(entity.getRtmpUrl(), mIvReportHead);
                mLiveGSYVideoView.startLive(entity.getRtmpUrl());
            }
            // Runs for any non-null entity, even one without a URL, so the window still removes
            // itself later.
            countDownV2XEvent();
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void close() {
        if (runnableV2XEvent != null) {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
            runnableV2XEvent = null;
        }
        MogoApisHandler.getInstance().getApis().getTopViewManager().removeViewNoLinkage(PushCameraLiveWindow.this);
    }

    private static final Handler handlerV2XEvent = new Handler();
    private static Runnable runnableV2XEvent;

    public void countDownV2XEvent() {
        // The runnable is created once and reused. A repeat call only cancels the pending post, so
        // each show restarts the timer.
        if (runnableV2XEvent == null) {
            // Captures the instance that created it. close sets the field back to null, so the
            // next countdown captures afresh.
            runnableV2XEvent = () -> MogoApisHandler.getInstance().getApis().getTopViewManager().removeViewNoLinkage(PushCameraLiveWindow.this);
        } else {
            handlerV2XEvent.removeCallbacks(runnableV2XEvent);
        }
        Logger.d(TAG, "V2X=== Window 展示开始倒计时：");
        // 1000 * 20 ms is 20 seconds after the latest show.
        handlerV2XEvent.postDelayed(runnableV2XEvent, 1000 * 20);
    }

}
