/*
 * Stand-in for the launcher's preference store: the application's default SharedPreferences.
 */
package com.pridator.eagle.core.utilcode.mogo.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsMgr {

    private final SharedPreferences mPreferences;

    private SharedPrefsMgr(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPrefsMgr getInstance(Context context) {
        return new SharedPrefsMgr(context.getApplicationContext());
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
