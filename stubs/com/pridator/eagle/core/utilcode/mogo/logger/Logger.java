/*
 * Stand-in for the launcher's logger: android.util.Log.
 */
package com.pridator.eagle.core.utilcode.mogo.logger;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable throwable, String msg) {
        Log.e(tag, msg, throwable);
    }
}
