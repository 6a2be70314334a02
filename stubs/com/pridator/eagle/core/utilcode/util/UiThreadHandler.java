/*
 * Stand-in for the launcher's UI thread handler: a Handler on the main looper.
 */
package com.pridator.eagle.core.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public class UiThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
