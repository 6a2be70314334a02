/*
 * Stand-in for the cloud channel's message listener.
 */
package com.pridator.realtime.socket;

import com.pridator.cloud.socket.entity.SocketDownData;

public interface IMogoCloudOnMsgListener {

    void onMsgSend(long id);

    void onMsgReceived(SocketDownData.LauncherSnapshotProto snapshot);
}
