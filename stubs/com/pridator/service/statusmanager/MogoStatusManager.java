/*
 * Stand-in for the launcher's status manager: one flag per descriptor; a setter that changes a
 * flag tells that descriptor's listeners.
 */
package com.pridator.service.statusmanager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MogoStatusManager implements IMogoStatusManager {

    private final Set<StatusDescriptor> mTrue = EnumSet.noneOf(StatusDescriptor.class);
    private final Map<StatusDescriptor, List<IMogoStatusChangedListener>> mListeners = new EnumMap<>(StatusDescriptor.class);

    public boolean is(StatusDescriptor descriptor) {
        return mTrue.contains(descriptor);
    }

    public void set(String tag, StatusDescriptor descriptor, boolean isTrue) {
        if (isTrue ? !mTrue.add(descriptor) : !mTrue.remove(descriptor)) {
            return;
        }
        List<IMogoStatusChangedListener> listeners = mListeners.get(descriptor);
        if (listeners != null) {
            for (IMogoStatusChangedListener listener : new ArrayList<>(listeners)) {
                listener.onStatusChanged(descriptor, isTrue);
            }
        }
    }

    @Override
    public boolean isDisplayOverview() {
        return is(StatusDescriptor.DISPLAY_OVERVIEW);
    }

    @Override
    public void setDisplayOverview(String tag, boolean isTrue) {
        set(tag, StatusDescriptor.DISPLAY_OVERVIEW, isTrue);
    }

    @Override
    public boolean isVrMode() {
        return is(StatusDescriptor.VR_MODE);
    }

    @Override
    public void setVrMode(String tag, boolean isTrue) {
        set(tag, StatusDescriptor.VR_MODE, isTrue);
    }

    @Override
    public boolean isTopContainerReady() {
        return is(StatusDescriptor.TOP_CONTAINER_READY);
    }

    @Override
    public void setTopContainerReady(String tag, boolean isTrue) {
        set(tag, StatusDescriptor.TOP_CONTAINER_READY, isTrue);
    }

    @Override
    public void setTopViewShow(String tag, boolean isTrue) {
        set(tag, StatusDescriptor.TOP_VIEW_SHOW, isTrue);
    }

    @Override
    public void registerStatusChangedListener(String tag, StatusDescriptor descriptor, IMogoStatusChangedListener listener) {
        List<IMogoStatusChangedListener> listeners = mListeners.computeIfAbsent(descriptor, d -> new ArrayList<>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterStatusChangedListener(String tag, StatusDescriptor descriptor, IMogoStatusChangedListener listener) {
        List<IMogoStatusChangedListener> listeners = mListeners.get(descriptor);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
