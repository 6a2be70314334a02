/*
 * Stand-in for the live player SDK, which is not rebuilt: it decodes nothing. startPlay posts to
 * the main looper a loading event, then the begin event for an rtmp:// address with a host, else
 * an error event; it plays one stream at a time, so startPlay, like stopPlay, drops the events of
 * the play before it that are not yet sent.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener mListener;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setMute(boolean mute) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mListener = listener;
    }

    public int startPlay(String url, int type) {
        mHandler.removeCallbacksAndMessages(null);
        Uri uri = Uri.parse(url);
        boolean playable = "rtmp".equals(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
        post(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
        post(playable ? TXLiveConstants.PLAY_EVT_PLAY_BEGIN : TXLiveConstants.PLAY_ERR_NET_DISCONNECT);
        return 0;
    }

    private void post(int event) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onPlayEvent(event, null);
            }
        });
    }

    public void pause() {
    }

    public int stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacksAndMessages(null);
        return 0;
    }
}
