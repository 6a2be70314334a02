/*
 * Checks what starting the entrance sets up and that destroying it undoes it: the two top
 * containers, VR mode, the VR map mode, the ready flag and the broadcast receiver. After destroy,
 * the navigation, map-lock and status calls that EntranceEventsTest shows reaching the entrance
 * must leave no trace.
 */
package com.pridator.module.extensions.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pridator.map.listener.MogoMapListenerHandler;
import com.pridator.map.uicontroller.EnumMapUI;
import com.pridator.module.extensions.EntranceTestBase;
import com.pridator.module.extensions.R;
import com.pridator.service.statusmanager.MogoStatusManager;
import com.pridator.service.statusmanager.StatusDescriptor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class EntranceFragmentTest extends EntranceTestBase {

    @Test
    public void entranceShowsInVrModeAndLeavesNoListenerBehind() {
        // Clears the map mode first so that Type_VR below can only have been set by the start.
        MogoMapListenerHandler.getInstance().onMapModeChanged(null);
        startEntrance();
        MogoStatusManager status = apis.getStatusManagerApi();
        assertNotNull(container(R.id.module_entrance_id_top_container));
        assertNotNull(container(R.id.module_entrance_id_top_container_no_linkage));
        assertTrue(status.isVrMode());
        assertEquals(EnumMapUI.Type_VR, MogoMapListenerHandler.getInstance().getMapMode());
        assertTrue(status.isTopContainerReady());
        Intent broadcast = new Intent("AUTONAVI_STANDARD_BROADCAST_RECV");
        // At least one receiver for the broadcast action exists while the entrance lives; the last
        // check expects none after destroy.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(broadcast).isEmpty());

        // Destroyed inside the test, so the base class's teardown skips it.
        controller.pause().stop().destroy();
        assertFalse(status.isTopContainerReady());
        ShadowLog.clear();
        apis.getRegisterCenterApi().notifyNavi(true);
        assertTrue(apis.getAnalyticsApi().getEvents().isEmpty());
        status.setDisplayOverview("test", true);
        apis.getRegisterCenterApi().notifyLockMap(true);
        assertTrue(status.isDisplayOverview());
        for (StatusDescriptor descriptor : StatusDescriptor.values()) {
            // Flips every descriptor so each one is a change the entrance would have logged.
            status.set("test", descriptor, !status.is(descriptor));
        }
        assertFalse(logged("EntranceFragment", "descriptor="));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(broadcast).isEmpty());
    }
}
