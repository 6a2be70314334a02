/*
 * Stand-in for the launcher's service facade: the launcher's services, one of each, made when the
 * launcher starts. The top view API is this module's own, taken through ARouter.
 */
package com.pridator.service;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.service.analytics.MogoAnalytics;
import com.pridator.service.imageloader.IMogoImageLoader;
import com.pridator.service.imageloader.MogoImageLoader;
import com.pridator.service.intent.IMogoIntentManager;
import com.pridator.service.intent.MogoIntentManager;
import com.pridator.service.map.MogoMapService;
import com.pridator.service.module.MogoRegisterCenter;
import com.pridator.service.network.IMogoNetwork;
import com.pridator.service.network.MogoNetwork;
import com.pridator.service.statusmanager.MogoStatusManager;
import com.pridator.service.windowview.IMogoTopViewManager;

public class MogoServiceApis implements IMogoServiceApis {

    private final MogoStatusManager mStatusManager = new MogoStatusManager();
    private final MogoRegisterCenter mRegisterCenter = new MogoRegisterCenter();
    private final MogoAnalytics mAnalytics = new MogoAnalytics();
    private final MogoMapService mMapService = new MogoMapService(mRegisterCenter);
    private final IMogoNetwork mNetwork = new MogoNetwork();
    private final IMogoImageLoader mImageLoader = new MogoImageLoader();
    private final IMogoIntentManager mIntentManager;

    public MogoServiceApis(Context context) {
        mIntentManager = new MogoIntentManager(context);
    }

    @Override
    public MogoStatusManager getStatusManagerApi() {
        return mStatusManager;
    }

    @Override
    public IMogoIntentManager getIntentManagerApi() {
        return mIntentManager;
    }

    @Override
    public MogoRegisterCenter getRegisterCenterApi() {
        return mRegisterCenter;
    }

    @Override
    public MogoAnalytics getAnalyticsApi() {
        return mAnalytics;
    }

    @Override
    public IMogoNetwork getNetworkApi() {
        return mNetwork;
    }

    @Override
    public IMogoTopViewManager getTopViewManager() {
        return ARouter.getInstance().navigation(IMogoTopViewManager.class);
    }

    @Override
    public IMogoImageLoader getImageLoaderApi() {
        return mImageLoader;
    }

    @Override
    public MogoMapService getMapServiceApi() {
        return mMapService;
    }
}
