/*
 * Stand-in for the launcher's status manager.
 */
package com.pridator.service.statusmanager;

public interface IMogoStatusManager {

    boolean isDisplayOverview();

    void setDisplayOverview(String tag, boolean isTrue);

    boolean isVrMode();

    void setVrMode(String tag, boolean isTrue);

    boolean isTopContainerReady();

    void setTopContainerReady(String tag, boolean isTrue);

    void setTopViewShow(String tag, boolean isTrue);

    void registerStatusChangedListener(String tag, StatusDescriptor descriptor, IMogoStatusChangedListener listener);

    void unregisterStatusChangedListener(String tag, StatusDescriptor descriptor, IMogoStatusChangedListener listener);
}
