/*
 * Starts the module the way the launcher does, under Robolectric: the launcher's Application
 * (robolectric.properties) registers the routes and inits ARouter; this takes the entrance through
 * ARouter, shows it in an activity, lets it resume and fetch its config from the config server
 * stand-in, pushes one camera snapshot, taps its marker and writes a PNG of the screen.
 */
package com.pridator.module.extensions.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.cloud.config.ConfigServer;
import com.pridator.cloud.socket.entity.SocketDownData;
import com.pridator.map.listener.MogoMapListenerHandler;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.R;
import com.pridator.realtime.api.MoGoAiCloudRealTime;
import com.pridator.service.MogoServiceApis;
import com.pridator.service.map.MogoMapService;
import com.pridator.service.module.IMogoModuleProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The Robolectric runner provides the Android classes on the JVM, and native graphics mode makes
 * drawing the decor view into a bitmap paint real pixels, which the PNG written at the end depends
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntranceExample {

    /**
     * Runs this class's single test through JUnit so it can be launched as a plain program;
     * JUnitCore.main exits the JVM with the result when the test ends.
     */
    public static void main(String[] args) {
        JUnitCore.main(EntranceExample.class.getName());
    }

    @Test
    public void start() throws Exception {
        // The server and both properties come first: the config request the entrance makes once it
        // resumes reads the base URL and serial number, and the fragment resumes as soon as it is
        // committed below.
        ConfigServer server = new ConfigServer();
        System.setProperty("mogo.network.baseUrl", server.getBaseUrl());
        System.setProperty("mogo.cloud.sn", "SN-CAR-0001");
        System.out.println("config server stand-in at " + server.getBaseUrl() + ", serial number SN-CAR-0001");

        // setup() takes the activity through create, start and resume, so a fragment added to it
        // later goes straight to resumed.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        IMogoModuleProvider provider = (IMogoModuleProvider) ARouter.getInstance().build("/extension/entrance").navigation();
        System.out.println("ARouter /extension/entrance -> " + provider.getClass().getName());
        // init with the activity comes before createFragment, the same order
        // EntranceTestBase.startEntrance uses.
        provider.init(activity);
        Fragment fragment = provider.createFragment(activity, null);
        System.out.println("createFragment -> " + fragment.getClass().getSimpleName());
        // commitNow attaches the fragment synchronously, so its view exists on the next lines;
        // idling the main looper then runs what its start-up posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        MogoServiceApis apis = (MogoServiceApis) MogoApisHandler.getInstance().getApis();
        System.out.println("fragment resumed: " + fragment.isResumed()
                + ", top containers: " + (fragment.getView().findViewById(R.id.module_entrance_id_top_container) != null)
                + " " + (fragment.getView().findViewById(R.id.module_entrance_id_top_container_no_linkage) != null));
        System.out.println("VR mode: " + apis.getStatusManagerApi().isVrMode()
                + ", map mode: " + MogoMapListenerHandler.getInstance().getMapMode()
                + ", top container ready: " + apis.getStatusManagerApi().isTopContainerReady());

        String key = "KEY_SERVER_REPORTSTRATEGY_SWITCH";
        // Polls for the switch that the config answer stores from another thread: at most 100
        // rounds of 50 ms, about 5 s, each idling the looper so posted callbacks run; if the
        // switch never comes, the loop just ends and null is printed.
        for (int i = 0; i < 100 && !PreferenceManager.getDefaultSharedPreferences(activity).contains(key); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("stored " + key + " = " + PreferenceManager.getDefaultSharedPreferences(activity).getAll().get(key));

        // One camera in one snapshot should give one marker; get(0) throws if none was added.
        MoGoAiCloudRealTime.receive(new SocketDownData.LauncherSnapshotProto(
                new SocketDownData.CloudRoadDataProto("camera-1", "rtmp://camera.example/live/1", 39.98, 116.31)));
        MogoMapService.Marker marker = apis.getMapServiceApi().getMarkers().get(0);
        System.out.println("snapshot pushed: markers on the map " + apis.getMapServiceApi().getMarkers().size()
                + ", info window " + (marker.getInfoWindow() == null ? "none" : marker.getInfoWindow().getClass().getSimpleName()));
        apis.getMapServiceApi().tap(marker);
        // One second of looper time lets the window opened by the tap finish appearing before its
        // container is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewGroup noLinkage = fragment.getView().findViewById(R.id.module_entrance_id_top_container_no_linkage);
        // getChildAt returns null for an empty container, which the printout below handles.
        View window = noLinkage.getChildAt(0);
        System.out.println("marker tapped: no-linkage container shows " + (window == null ? "nothing" : window.getClass().getSimpleName())
                + ", spinner " + (window == null ? "-" : window.findViewById(R.id.loading).getVisibility() == View.VISIBLE ? "shown" : "hidden"));

        View decor = activity.getWindow().getDecorView();
        // The decor view has its size from setup's layout pass; createBitmap throws if either side
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; opening the stream fails if
        // target does not exist there.
        File png = new File("target/entrance.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png.getAbsolutePath());
        controller.pause().stop().destroy();
        server.stop();
    }
}
