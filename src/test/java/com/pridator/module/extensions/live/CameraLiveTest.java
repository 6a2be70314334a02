/*
 * Pushes camera snapshots through MoGoAiCloudRealTime and checks the markers they leave on the map
 * and the live window that a tapped marker opens in the no-linkage top container. The window is
 * expected to play a good stream, offer refresh after a player error, close by its close button or
 * by a countdown, and not open at all for a marker without a stream.
 */
package com.pridator.module.extensions.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.pridator.cloud.socket.entity.SocketDownData;
import com.pridator.map.marker.MogoMarkerOptions;
import com.pridator.module.common.drawer.marker.MapCameraInfoView;
import com.pridator.module.extensions.EntranceTestBase;
import com.pridator.module.extensions.R;
import com.pridator.realtime.api.MoGoAiCloudRealTime;
import com.pridator.service.map.MogoMapService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CameraLiveTest extends EntranceTestBase {

    private static final String STREAM = "rtmp://camera.example/live/1";

    /**
     * A null camera is passed through as well; the marker test pushes one.
     */
    private static void push(SocketDownData.CloudRoadDataProto camera) {
        MoGoAiCloudRealTime.receive(new SocketDownData.LauncherSnapshotProto(camera));
    }

    /**
     * All cameras share one position; only the id and stream URL vary between tests.
     */
    private static SocketDownData.CloudRoadDataProto camera(String uuid, String url) {
        return new SocketDownData.CloudRoadDataProto(uuid, url, 39.98, 116.31);
    }

    private List<MogoMapService.Marker> markers() {
        return apis.getMapServiceApi().getMarkers();
    }

    /** Pushes a camera, taps its marker and answers the window the tap opened. */
    private View openWindow(String url) {
        startEntrance();
        push(camera("camera-1", url));
        apis.getMapServiceApi().tap(markers().get(0));
        idle(1000);
        ViewGroup noLinkage = container(R.id.module_entrance_id_top_container_no_linkage);
        // Exactly one window must sit in the container after a second of looper time.
        assertEquals(1, noLinkage.getChildCount());
        return noLinkage.getChildAt(0);
    }

    @Test
    public void tappedCameraMarkerPlaysTheStreamInTheTopWindow() {
        View window = openWindow(STREAM);
        assertTrue(window instanceof PushCameraLiveWindow);
        // With neither the spinner nor the error panel shown, the stream is taken as playing.
        assertEquals(View.GONE, window.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.clLoadError).getVisibility());
    }

    @Test
    public void markerFollowsTheSnapshotsAndTheVrMode() {
        startEntrance();
        push(camera("camera-1", STREAM));
        MogoMapService.Marker vrMarker = markers().get(0);
        assertTrue(vrMarker.getInfoWindow() instanceof MapCameraInfoView);
        push(camera("camera-1", STREAM));
        // A repeat push of the same camera keeps the same marker object rather than adding a
        // second one.
        assertEquals(List.of(vrMarker), markers());

        apis.getStatusManagerApi().setVrMode("test", false);
        push(camera("camera-1", STREAM));
        assertEquals(1, markers().size());
        // After VR mode is switched off, the next push gives a new marker without an info window
        // in place of the VR one.
        assertNotSame(vrMarker, markers().get(0));
        assertNull(markers().get(0).getInfoWindow());

        // An empty URL and a snapshot without a camera both leave no marker, and a push with a
        // stream brings one back.
        push(camera("camera-2", ""));
        assertTrue(markers().isEmpty());
        push(camera("camera-2", STREAM));
        push(null);
        assertTrue(markers().isEmpty());
        push(camera("camera-2", STREAM));
        assertEquals(1, markers().size());
    }

    @Test
    public void playerErrorShowsTheRefreshWhichPlaysAgainUntilAGoodStreamReplacesIt() {
        // A URL without a host, so the stream cannot play and the error panel shows.
        View window = openWindow("rtmp:///no-host");
        View error = window.findViewById(R.id.clLoadError);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Refresh hides the error and shows the spinner at once; the failure comes back once the
        // looper runs.
        window.findViewById(R.id.tvRefreshButton).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.loading).getVisibility());
        idle(0);
        assertEquals(View.VISIBLE, error.getVisibility());

        window.findViewById(R.id.pushVideoClose).performClick();
        idle(1000);
        // The checks below read the window and error views kept from the first opening, so the
        // same window is expected to play the new camera's stream.
        push(camera("camera-2", STREAM));
        apis.getMapServiceApi().tap(markers().get(0));
        idle(1000);
        assertEquals(View.GONE, window.findViewById(R.id.loading).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void closeMarkAndTheCountdownRemoveTheWindow() {
        View window = openWindow(STREAM);
        window.findViewById(R.id.pushVideoClose).performClick();
        idle(1000);
        ViewGroup noLinkage = container(R.id.module_entrance_id_top_container_no_linkage);
        assertEquals(0, noLinkage.getChildCount());

        // Tapping the marker again reopens the window; it is still up 19 s later and gone by 21 s,
        // so the countdown closes it in between.
        apis.getMapServiceApi().tap(markers().get(0));
        idle(19000);
        assertEquals(1, noLinkage.getChildCount());
        idle(2000);
        assertEquals(0, noLinkage.getChildCount());
    }

    @Test
    public void tapWithoutStreamOnlyShowsTheToast() {
        startEntrance();
        // A marker added straight through the map API carries no camera data and so no stream URL;
        // the tap must only raise the toast and open no window.
        apis.getMapServiceApi().tap((MogoMapService.Marker) apis.getMapServiceApi()
                .addMarker("TYPE_PUSH_CAMERA_DATA", new MogoMarkerOptions()));
        idle(1000);
        assertEquals("直播流地址为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) container(R.id.module_entrance_id_top_container_no_linkage)).getChildCount());
    }
}
