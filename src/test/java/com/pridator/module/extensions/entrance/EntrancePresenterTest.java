/*
 * Checks the switch that the entrance fetches from the config server each time it resumes and
 * stores under KEY in the default shared preferences. Each test runs its own ConfigServer, and the
 * serial number set before a resume picks which answer comes back.
 */
package com.pridator.module.extensions.entrance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pridator.cloud.config.ConfigServer;
import com.pridator.module.extensions.EntranceTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class EntrancePresenterTest extends EntranceTestBase {

    private static final String KEY = "KEY_SERVER_REPORTSTRATEGY_SWITCH";
    private static final String TAG = "EntrancePresenter";
    private ConfigServer server;

    @Before
    public void startServer() throws Exception {
        server = new ConfigServer();
        System.setProperty("mogo.network.baseUrl", server.getBaseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("mogo.network.baseUrl");
        System.clearProperty("mogo.cloud.sn");
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * The first call starts the entrance; later ones pause and resume it, so a new fetch runs with
     * the serial number just set.
     */
    private void resumeAs(String sn) {
        System.setProperty("mogo.cloud.sn", sn);
        if (controller == null) {
            startEntrance();
        } else {
            controller.pause().resume();
        }
    }

    @Test
    public void everyResumeStoresTheServedSwitch() throws Exception {
        resumeAs("SN-CAR-0001");
        // The fetch ends off the main thread, so the test waits for its log line before reading
        // the preference.
        awaitLog(TAG, "strategy.open = true");
        assertTrue(prefs().getBoolean(KEY, false));
        resumeAs("SN-CAR-0002");
        awaitLog(TAG, "strategy.open = false");
        assertFalse(prefs().getBoolean(KEY, true));
    }

    @Test
    public void answersWithoutASwitchLeaveTheStoredOne() throws Exception {
        // Stored as true first; three answers that carry no usable switch must leave it true: no
        // config, no strategy, and a 404 for a serial number the server has no entry for.
        prefs().edit().putBoolean(KEY, true).commit();
        resumeAs("SN-CAR-0004");
        awaitLog(TAG, "config == null");
        resumeAs("SN-CAR-0003");
        awaitLog(TAG, "strategy == null");
        resumeAs("SN-UNKNOWN");
        awaitLog(TAG, "HTTP 404");
        assertTrue(prefs().getBoolean(KEY, false));
    }
}
