/*
 * Stand-in for the launcher's service facade.
 */
package com.pridator.service;

import com.pridator.service.analytics.IMogoAnalytics;
import com.pridator.service.imageloader.IMogoImageLoader;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.map.IMogoMapService;
import com.pridator.service.module.IMogoRegisterCenter;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.service.statusmanager.IMogoStatusManager;
import com.pridator.service.windowview.IMogoTopViewManager;

public interface IMogoServiceApis {

    IMogoStatusManager getStatusManagerApi();

    IMogoIntentManager getIntentManagerApi();

    IMogoRegisterCenter getRegisterCenterApi();

    IMogoAnalytics getAnalyticsApi();

    IMogoNetwork getNetworkApi();

    IMogoTopViewManager getTopViewManager();

    IMogoImageLoader getImageLoaderApi();

    IMogoMapService getMapServiceApi();
}
