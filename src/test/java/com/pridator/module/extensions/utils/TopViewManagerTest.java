/*
 * Drives the top view API that other modules receive through MogoApisHandler, and checks through
 * listener callbacks, child lists and translations how views enter and leave the two top
 * containers. Each listener records its callbacks into calls in arrival order, and assertCalls
 * compares and then empties that list, so every check covers only what happened since the previous
 * one. A container showing a view is expected at translationY 200, the height in params, and back
 * at 0 once empty. One second of looper time follows each change so the slide animations finish.
 */
package com.pridator.module.extensions.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pridator.module.common.MogoApisHandler;
import com.pridator.module.extensions.EntranceTestBase;
import com.pridator.module.extensions.R;
import com.pridator.service.statusmanager.StatusDescriptor;
import com.pridator.service.windowview.IMogoTopViewManager;
import com.pridator.service.windowview.IMogoTopViewStatusListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class TopViewManagerTest extends EntranceTestBase {

    private final List<String> calls = new ArrayList<>();
    private final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
    private final View a = new View(RuntimeEnvironment.getApplication());
    private final View b = new View(RuntimeEnvironment.getApplication());
    private final View c = new View(RuntimeEnvironment.getApplication());

    /** The top view API as another module takes it. */
    private static IMogoTopViewManager api() {
        // Typed as the interface another module sees; the VR test casts it to TopViewManager to
        // reach removeAllViewInVrMode.
        return MogoApisHandler.getInstance().getApis().getTopViewManager();
    }

    private IMogoTopViewStatusListener listener(String name) {
        return new IMogoTopViewStatusListener() {
            public void onViewAdded(View view) {
                calls.add(name + " added");
            }

            public void onViewRemoved(View view) {
                calls.add(name + " removed");
            }

            public void beforeViewAddAnim(View view) {
                calls.add(name + " beforeAdd");
            }

            public void beforeViewRemoveAnim(View view) {
                calls.add(name + " beforeRemove");
            }
        };
    }

    private ViewGroup top() {
        return container(R.id.module_entrance_id_top_container);
    }

    private ViewGroup noLinkage() {
        return container(R.id.module_entrance_id_top_container_no_linkage);
    }

    private void assertCalls(String... expected) {
        assertEquals(List.of(expected), calls);
        calls.clear();
    }

    private static void slideUp(View view) {
        // A touch that starts at y 150 and ends at y 20 after 50 ms, a 130 px move upward; the
        // second of idle time lets the removal animation finish.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 20, 0));
        idle(1000);
    }

    @Test
    public void anotherModulesViewSlidesInAndOut() {
        startEntrance();
        api().addView(a, params, listener("a"));
        idle(1000);
        assertCalls("a beforeAdd", "a added");
        assertEquals(200f, top().getTranslationY(), 0f);
        assertTrue(api().isViewAdded(a));
        // Showing a view also sets TOP_VIEW_SHOW in the status manager; removing the last one
        // clears it.
        assertTrue(apis.getStatusManagerApi().is(StatusDescriptor.TOP_VIEW_SHOW));

        api().removeView(a);
        idle(1000);
        assertCalls("a beforeRemove", "a removed");
        assertEquals(0f, top().getTranslationY(), 0f);
        assertFalse(api().isViewAdded(a));
        assertEquals(0, top().getChildCount());
        assertFalse(apis.getStatusManagerApi().is(StatusDescriptor.TOP_VIEW_SHOW));

        api().addView(a, params, listener("a"));
        idle(1000);
        api().removeView(a);
        // Three changes with no idling in between: a's removal still runs in full, b brings no
        // callbacks since it has no listener, and c ends up as the first child.
        api().addView(b, params);
        api().addView(c, params, listener("c"));
        idle(1000);
        assertCalls("a beforeAdd", "a added", "a beforeRemove", "a removed", "c beforeAdd", "c added");
        assertEquals(200f, top().getTranslationY(), 0f);
        assertEquals(c, top().getChildAt(0));
    }

    @Test
    public void newViewReplacesTheShownOneAndSubViewsStackOverIt() {
        startEntrance();
        api().addView(a, params, listener("a"));
        idle(1000);
        api().addView(b, params, listener("b"));
        idle(1000);
        // Adding b while a shows removes a completely before b starts entering.
        assertCalls("a beforeAdd", "a added", "a beforeRemove", "a removed", "b beforeAdd", "b added");
        assertFalse(api().isViewAdded(a));

        api().addSubView(c, listener("c"));
        idle(1000);
        assertCalls("c beforeAdd", "c added");
        // A sub view stacks above the main view at index 1 and leaves it in place when removed.
        assertEquals(c, top().getChildAt(1));
        api().removeSubView(c);
        idle(1000);
        assertCalls("c beforeRemove", "c removed");
        assertEquals(1, top().getChildCount());
        assertTrue(api().isViewAdded(b));
    }

    @Test
    public void viewsAddedBeforeTheEntranceWaitAndOnlyTheNewestShows() {
        api().addView(a, params, listener("a"));
        api().addView(b, params, listener("b"));
        // Before the entrance exists, nothing is shown and no listener is called.
        assertCalls();
        startEntrance();
        idle(1000);
        // Once it starts, a is reported removed without ever having been added, and only b is
        // shown.
        assertCalls("a beforeRemove", "a removed", "b beforeAdd", "b added");
        assertEquals(b, top().getChildAt(0));
        assertEquals(1, top().getChildCount());
    }

    @Test
    public void slideUpDismissesTheNewestView() {
        startEntrance();
        api().addView(a, params, listener("a"));
        idle(1000);
        api().addSubView(c, listener("c"));
        idle(1000);
        calls.clear();
        slideUp(top());
        // Each slide removes the newest view first: the sub view, then the main one, and in the
        // no-linkage container its own view.
        assertCalls("c beforeRemove", "c removed");
        slideUp(top());
        assertCalls("a beforeRemove", "a removed");

        api().addViewNoLinkage(b, params, listener("b"));
        idle(1000);
        calls.clear();
        slideUp(noLinkage());
        assertCalls("b beforeRemove", "b removed");
        assertEquals(0, noLinkage().getChildCount());
    }

    @Test
    public void noLinkageViewsSlideInAndOutAndVrModeShowsOneContainerAtATime() {
        startEntrance();
        api().addViewNoLinkage(b, params, listener("b"));
        idle(1000);
        assertCalls("b beforeAdd", "b added");
        assertEquals(200f, noLinkage().getTranslationY(), 0f);
        api().removeViewNoLinkage(b);
        idle(1000);
        assertCalls("b beforeRemove", "b removed");
        assertEquals(0, noLinkage().getChildCount());

        api().addViewNoLinkage(b, params, listener("b"));
        idle(1000);
        api().addView(a, params, listener("a"));
        idle(1000);
        assertEquals(0, noLinkage().getChildCount());
        api().addViewNoLinkage(c, params, listener("c"));
        idle(1000);
        assertEquals(0, top().getChildCount());
        // In VR mode, adding to one container clears the other: a's entry starts, b leaves, then a
        // is reported added; c in the no-linkage container pushes a out the same way.
        assertCalls("b beforeAdd", "b added", "a beforeAdd", "b beforeRemove", "b removed", "a added",
                "c beforeAdd", "a beforeRemove", "a removed", "c added");

        apis.getStatusManagerApi().setVrMode("test", false);
        api().addView(a, params, listener("a"));
        idle(1000);
        // Outside VR mode, both containers may hold a view at once.
        assertEquals(1, noLinkage().getChildCount());
        ((TopViewManager) api()).removeAllViewInVrMode();
        assertEquals(0, top().getChildCount() + noLinkage().getChildCount());
    }

    @Test
    public void shadeShowsWhileTopViewsShowInTheBuildWithoutMap() {
        // Build without map, set before start and cleared by the base teardown; VR mode is
        // switched off so both containers can show together.
        System.setProperty("mogo.mapBased", "false");
        startEntrance();
        apis.getStatusManagerApi().setVrMode("test", false);
        View shade = new View(RuntimeEnvironment.getApplication());
        shade.setVisibility(View.GONE);
        NoMapTopViewShaderHelper.getInstance().initShaderView(shade);
        api().addView(a, params, listener("a"));
        api().addViewNoLinkage(b, params, listener("b"));
        idle(1000);
        assertEquals(View.VISIBLE, shade.getVisibility());
        api().removeView(a);
        idle(1000);
        // The shade stays while either container still holds a view and hides only after both are
        // empty.
        assertEquals(View.VISIBLE, shade.getVisibility());
        api().removeViewNoLinkage(b);
        idle(1000);
        assertEquals(View.GONE, shade.getVisibility());
    }
}
