/*
 * Wraps a muted RTMP live player in a rounded layout that shows a spinner while loading and an
 * error panel with a refresh button on failure. startLive stores the URL and starts playback, and
 * player events then switch between spinner, video and error panel. A negative event stops the
 * stream. The stored URL is shared state: the refresh button and re-attachment to a window both
 * replay it. Detachment stops playback and makes the spinner visible again.
 */
package com.pridator.module.extensions.live;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pridator.eagle.core.utilcode.mogo.logger.Logger;
import com.pridator.eagle.core.widget.LiveRoundLayout;
import com.pridator.module.extensions.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CameraLiveGSYVideoView extends LiveRoundLayout {

    private static final String TAG = "CameraLiveGSYVideoView";

    private TXCloudVideoView mTxcVideoView;

    @Nullable
    private TXLivePlayer mLivePlayer;

    private ProgressBar mLoading;

    private ConstraintLayout mClLoadError;

    private TextView mTvRefreshButton;

    /**
     * Last non-empty URL passed to startLive; it stays null until then, so neither refresh nor
     * onAttachedToWindow starts anything before the first real start.
     */
    private String mLiveUrl;

    public CameraLiveGSYVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CameraLiveGSYVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraLiveGSYVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the layout's views as children here, which lets the
        // findViewById calls below resolve them.
        LayoutInflater.from(context).inflate(R.layout.camera_view_video_layout_normal, this);
        mTxcVideoView = findViewById(R.id.txcVideoView);
        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setPlayerView(mTxcVideoView);
        // Playback starts muted, and nothing in this class turns the sound back on.
        mLivePlayer.setMute(true);
        //初始化直播播放器配置
        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        // Lets the player retry the connection up to 30 times.
        txLivePlayConfig.setConnectRetryCount(30);
        mLivePlayer.setConfig(txLivePlayConfig);
        mLivePlayer.enableHardwareDecode(true);
        mLoading = findViewById(R.id.loading);
        mLoading.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(context, R.color.module_live_video_progress_bar_loading_color), PorterDuff.Mode.MULTIPLY);
        mClLoadError = findViewById(R.id.clLoadError);
        mTvRefreshButton = findViewById(R.id.tvRefreshButton);
        mTvRefreshButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoading.setVisibility(View.VISIBLE);
                mClLoadError.setVisibility(View.GONE);
                if (mLiveUrl != null) {
                    startLive(mLiveUrl);
                }
            }
        });
    }

    public void startLive(String liveUrl) {
        if (mLivePlayer != null) {
            // Empty or null URLs are ignored without touching mLiveUrl, so an earlier valid URL
            // stays available for refresh and re-attach.
            if (TextUtils.isEmpty(liveUrl)) return;
            mLiveUrl = liveUrl;
            playLiveVideo(liveUrl);
        }
    }

    private void playLiveVideo(String liveUrl) {
        try {
            if (mLivePlayer != null) {
                // The listener is set after startPlay, so events fired in between are not handled;
                // each call also replaces the previous listener. The view is bound again because
                // every stop tears it down.
                mLivePlayer.setPlayerView(mTxcVideoView);
                // Any exception thrown while binding or starting lands in the catch below, which
                // shows the error panel.
                mLivePlayer.startPlay(liveUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP); // RTMP 播放
                mLivePlayer.setPlayListener(new ITXLivePlayListener() {
                    @Override
                    public void onPlayEvent(int i, Bundle bundle) {
                        Logger.w(TAG, "直播信息= \n播放器：onPlayEvent==" + i + "\nbundle===" + bundle);
                        Logger.d(TAG, "liveUrl = " + liveUrl);
                        // Loading events bring the spinner back and hide the error panel; the
                        // begin event hides both so only the video shows.
                        if (i == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                            mLoading.setVisibility(View.VISIBLE);
                            mClLoadError.setVisibility(View.GONE);
                        } else if (i == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                            mLoading.setVisibility(View.GONE);
                            mClLoadError.setVisibility(View.GONE);
                        } else if (i < 0) {
                            stopLive(mLiveUrl);
                            mLoading.setVisibility(View.GONE);
                            mClLoadError.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle bundle) {
                        Logger.w(TAG, "播放器：onNetStatus===bundle===" + bundle);
                    }
                });
            }
        } catch (Exception e) {
            // Handled like a failed event: the spinner is hidden and the error panel shown.
            e.printStackTrace();
            Logger.w(TAG, "播放器：onNetStatus  e = " + e);
            mLoading.setVisibility(View.GONE);
            mClLoadError.setVisibility(View.VISIBLE);
        }
    }

    public void stopLive(String liveUrl) {
        try {
            //心跳
            Logger.w(TAG, "心跳：关闭直播...");
            mLivePlayer.pause();
            mLivePlayer.stopPlay(true);
            // This tears down the video view after every stop, including on detach; a later
            // startLive binds the same view to the player again.
            mTxcVideoView.onDestroy();
        } catch (Exception e) {
            // Exceptions while stopping are swallowed, so callers such as onDetachedFromWindow
            // always carry on.
            e.printStackTrace();
            // do nothing
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the stored stream when the view returns to a window, pairing with the stop in
        // onDetachedFromWindow.
        if (mLiveUrl != null) {
            startLive(mLiveUrl);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before calling super. The spinner is made visible so a later attach that restarts
        // the stream begins in the loading state.
        stopLive(mLiveUrl);
        mLoading.setVisibility(View.VISIBLE);
        super.onDetachedFromWindow();
    }
}
