/*
 * Stand-in for the launcher's cloud channel: a received snapshot reaches every registered
 * listener.
 */
package com.pridator.realtime.api;

import com.pridator.cloud.socket.entity.SocketDownData;
import com.pridator.realtime.socket.IMogoCloudOnMsgListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoGoAiCloudRealTime {

    private static final List<IMogoCloudOnMsgListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void registerOnMsgListener(IMogoCloudOnMsgListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unRegisterOnMsgListener(IMogoCloudOnMsgListener listener) {
        LISTENERS.remove(listener);
    }

    /** The channel received a snapshot. */
    public static void receive(SocketDownData.LauncherSnapshotProto snapshot) {
        for (IMogoCloudOnMsgListener listener : LISTENERS) {
            listener.onMsgReceived(snapshot);
        }
    }
}
