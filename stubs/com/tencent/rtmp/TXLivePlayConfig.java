/*
 * Stand-in for the live player SDK's settings.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setConnectRetryCount(int count) {
    }
}
