/*
 * Stand-in for the launcher's broadcast manager: one BroadcastReceiver per action, registered
 * while that action has listeners, hands each broadcast to them.
 */
package com.pridator.service.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MogoIntentManager implements IMogoIntentManager {

    private final Context mContext;
    private final Map<String, Receiver> mReceivers = new HashMap<>();

    public MogoIntentManager(Context context) {
        mContext = context;
    }

    @Override
    public void registerIntentListener(String action, IMogoIntentListener listener) {
        Receiver receiver = mReceivers.get(action);
        if (receiver == null) {
            receiver = new Receiver();
            mReceivers.put(action, receiver);
            mContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_EXPORTED);
        }
        if (!receiver.listeners.contains(listener)) {
            receiver.listeners.add(listener);
        }
    }

    @Override
    public void unregisterIntentListener(String action, IMogoIntentListener listener) {
        Receiver receiver = mReceivers.get(action);
        if (receiver != null && receiver.listeners.remove(listener) && receiver.listeners.isEmpty()) {
            mReceivers.remove(action);
            mContext.unregisterReceiver(receiver);
        }
    }

    private static class Receiver extends BroadcastReceiver {

        private final List<IMogoIntentListener> listeners = new ArrayList<>();

        @Override
        public void onReceive(Context context, Intent intent) {
            for (IMogoIntentListener listener : new ArrayList<>(listeners)) {
                listener.onIntentReceived(intent.getAction(), intent);
            }
        }
    }
}
