/*
 * Drives the entrance's reactions to navigation, map-lock, broadcast and status events through the
 * shared APIs, and checks them by the analytics events tracked and by log lines. Each test starts
 * the entrance before sending anything.
 */
package com.pridator.module.extensions.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.pridator.module.extensions.EntranceTestBase;
import com.pridator.service.statusmanager.MogoStatusManager;
import com.pridator.service.statusmanager.StatusDescriptor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class EntranceEventsTest extends EntranceTestBase {

    private static final String ACTION = "AUTONAVI_STANDARD_BROADCAST_RECV";

    @Test
    public void navigationStartIsTrackedAndShowsTheNaviView() {
        startEntrance();
        apis.getRegisterCenterApi().notifyNavi(true);
        // The whole event list must equal this one entry, so any extra tracking on navigation
        // start fails the test.
        assertEquals(List.of("Navigation_begin"), apis.getAnalyticsApi().getEvents());
        assertTrue(logged("TopViewAnimHelper", "showNaviView"));
    }

    @Test
    public void navigationStopAndItsBroadcastHideTheNaviView() {
        startEntrance();
        // Clearing the log before each step makes the next check see only what that step wrote.
        ShadowLog.clear();
        apis.getRegisterCenterApi().notifyNavi(false);
        assertTrue(logged("TopViewAnimHelper", "hideNaviView"));

        ShadowLog.clear();
        Context app = RuntimeEnvironment.getApplication();
        // A broadcast with KEY_TYPE 10020 and one without KEY_TYPE must not hide the navi view;
        // only the one with 10021 below does. idle(0) lets the queued broadcasts reach their
        // receiver.
        app.sendBroadcast(new Intent(ACTION).putExtra("KEY_TYPE", 10020));
        app.sendBroadcast(new Intent(ACTION));
        idle(0);
        assertFalse(logged("TopViewAnimHelper", "hideNaviView"));
        app.sendBroadcast(new Intent(ACTION).putExtra("KEY_TYPE", 10021));
        idle(0);
        assertTrue(logged("TopViewAnimHelper", "hideNaviView"));
    }

    @Test
    public void mapLockEndsTheOverviewAndStatusChangesReachTheEntrance() {
        startEntrance();
        MogoStatusManager status = apis.getStatusManagerApi();
        status.setDisplayOverview("test", true);
        // Unlocking leaves the overview on; locking ends it.
        apis.getRegisterCenterApi().notifyLockMap(false);
        assertTrue(status.isDisplayOverview());
        apis.getRegisterCenterApi().notifyLockMap(true);
        assertFalse(status.isDisplayOverview());

        status.set("test", StatusDescriptor.UPLOADING, true);
        status.set("test", StatusDescriptor.SEEK_HELPING, true);
        status.setVrMode("test", false);
        // Each change is expected as a log line of the form descriptor=NAME isTrue=value; the
        // DISPLAY_OVERVIEW entry comes from the map lock above.
        for (String change : new String[]{"DISPLAY_OVERVIEW isTrue=false", "UPLOADING isTrue=true",
                "SEEK_HELPING isTrue=true", "VR_MODE isTrue=false"}) {
            assertTrue(change, logged("EntranceFragment", "descriptor=" + change));
        }
    }

    @Test
    public void buildWithoutMapTracksNoNavigation() {
        // Set before startEntrance so the entrance starts as the build without map; then
        // navigation start tracks no event.
        System.setProperty("mogo.mapBased", "false");
        startEntrance();
        apis.getRegisterCenterApi().notifyNavi(true);
        assertTrue(apis.getAnalyticsApi().getEvents().isEmpty());
    }
}
