/*
 * Starts the entrance as the launcher does: the launcher's Application (robolectric.properties)
 * inits ARouter, the entrance comes through "/extension/entrance" and is shown in an activity.
 */
package com.pridator.module.extensions;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pridator.module.common.MogoApisHandler;
import com.pridator.service.MogoServiceApis;
import com.pridator.service.module.IMogoModuleProvider;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public abstract class EntranceTestBase {

    /**
     * Taken once per test instance from the process-wide handler, so every subclass drives the
     * same service facade.
     */
    protected final MogoServiceApis apis = (MogoServiceApis) MogoApisHandler.getInstance().getApis();
    protected ActivityController<FragmentActivity> controller;
    protected Fragment fragment;

    /**
     * Routes to the provider, inits it with the activity, then creates and commits its fragment;
     * commitNow makes the view available to container() at once, and idle(0) runs what start-up
     * posted.
     */
    protected void startEntrance() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        IMogoModuleProvider provider = (IMogoModuleProvider) ARouter.getInstance().build("/extension/entrance").navigation();
        provider.init(controller.get());
        fragment = provider.createFragment(controller.get(), null);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(0);
    }

    protected ViewGroup container(int id) {
        // Null when no view in the fragment has that id.
        return fragment.getView().findViewById(id);
    }

    protected static void idle(int millis) {
        // Advances the main looper's clock by millis and runs every task due by then; 0 runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static boolean logged(String tag, String text) {
        // ShadowLog keeps entries until ShadowLog.clear(), so this also matches lines written
        // earlier in the same test.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** Waits for work on other threads that ends in a log line. */
    protected static void awaitLog(String tag, String text) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s; the looper is idled before each check so
        // main-thread callbacks posted by that work get to log.
        for (int i = 0; i < 200; i++) {
            idle(0);
            if (logged(tag, text)) {
                return;
            }
            Thread.sleep(25);
        }
        fail("no log " + tag + ": " + text);
    }

    @After
    public void destroyEntrance() {
        // Thirty seconds of looper time first let animations and timers end before teardown; an
        // activity the test already destroyed is skipped, and mogo.mapBased is cleared so a test
        // that set it cannot affect the next.
        idle(30000);
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("mogo.mapBased");
    }
}
