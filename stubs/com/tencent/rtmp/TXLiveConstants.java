/*
 * Stand-in for the live player SDK's event codes: positive codes report progress, negative ones
 * errors.
 */
package com.tencent.rtmp;

public class TXLiveConstants {

    public static final int PLAY_EVT_PLAY_BEGIN = 1;
    public static final int PLAY_EVT_PLAY_LOADING = 2;
    public static final int PLAY_ERR_NET_DISCONNECT = -1;
}
