/*
 * Holds a process-wide Context set by the first init call; PushCameraLiveWindow's no-argument
 * constructor reads it.
 */
package com.pridator.module.extensions.live;

import android.content.Context;

public class ExtensionServiceManager {

    private static boolean isInit;

    private static Context mContext;

    private ExtensionServiceManager() {
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (!isInit) {
            // Later calls are ignored, so the first context passed is the one kept.
            isInit = true;
            mContext = context;
        }
    }

    public static Context getContext() {
        return mContext;
    }
}
