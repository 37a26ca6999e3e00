/*
 * Robolectric tests of the splash manager, seen through its listener. Each test records the
 * listener's events as words, in order, and checks the sequence. The main looper is run by hand,
 * so loads, timeouts and dismissals happen only when the test allows them. The tests load the
 * shipped config, use a timeout of zero, and start loads over each other. useConfig swaps in a
 * two-step waterfall to check that a failed step is passed over and that the last failure is
 * reported.
 */
package com.ixnotia.admediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DGAdSplashMgrTest {
    private final List<String> events = new ArrayList<>();
    private final DGAdSplashMgr.DGAdSplashMgrListener listener = new DGAdSplashMgr.DGAdSplashMgrListener() {
        public void onSplashAdLoaded() { events.add("loaded"); }
        public void onSplashAdFailed() { events.add("failed"); }
        public void onSplashTimeOut() { events.add("timeout"); }
        public void onSplashAdShown() { events.add("shown"); }
        public void onSplashClicked() { events.add("clicked"); }
        public void onSplashAdDismissed() { events.add("dismissed"); }
    };
    private Activity activity;
    private DGAdSplashMgr mgr;

    @Before
    public void setUp() {
        // The singleton is cleared so that each test gets a fresh manager, not the state left by
        // the test before.
        DGAdSplashMgr.sInstance = null;
        activity = Robolectric.setupActivity(Activity.class);
        mgr = DGAdSplashMgr.getInstance();
        mgr.init(activity);
    }

    private static void idle() {
        // Runs what is due on the main looper without moving the clock; delayed tasks wait for
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shippedConfigLoadsAndShowsTheSplashInAFrame() {
        mgr.loadAd(listener, 5);
        idle();
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(mgr.isReady());

        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        mgr.showSplashAd(frame);
        idle();
        assertEquals(1, frame.getChildCount());
        ViewGroup ad = (ViewGroup) frame.getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        // Ten seconds of clock let the shown splash run its course. The two clicks and the wait
        // end in clicked then dismissed, and the ad's view is taken out of the frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "dismissed"), events);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void timeoutOfZeroComesFirstAndDropsTheLateLoadButNotTheNextLoad() {
        // With a timeout of 0, the timeout is reported before the load can finish. The load that
        // finishes later is neither reported nor kept as ready.
        mgr.loadAd(listener, 0);
        idle();
        assertEquals(Arrays.asList("timeout"), events);
        assertFalse(mgr.isReady());

        // A new load after a timeout works as usual. This splash is dismissed with no click, once
        // the clock has moved on.
        mgr.loadAd(listener, 3);
        idle();
        assertTrue(mgr.isReady());
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        mgr.showSplashAd(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList("timeout", "loaded", "shown", "dismissed"), events);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void aNewLoadIsNotReadyAndDropsTheEarlierLoad() {
        mgr.loadAd(listener, 5);
        idle();
        assertTrue(mgr.isReady());
        mgr.loadAd(listener, 5);
        // Starting a load over a ready one makes the manager not ready at once.
        assertFalse(mgr.isReady());
        // The third load starts before the second has finished, so only one more loaded event
        // comes: two in all, not three.
        mgr.loadAd(listener, 5);
        idle();
        assertEquals(Arrays.asList("loaded", "loaded"), events);
    }

    @Test
    public void failedPlatformIsPassedOverForTheNext() throws Exception {
        // vivo_0 has no platform_id, so its load fails. The manager goes on to vivo_1, and the
        // listener hears only loaded, with nothing about the failure.
        useConfig("{\"vivo_0\":{\"platform_app_id\":\"app\"},\"vivo_1\":{\"platform_app_id\":\"app\",\"platform_id\":\"splash\"}}");
        mgr.loadAd(listener, 5);
        idle();
        assertEquals(Arrays.asList("loaded"), events);
    }

    @Test
    public void failureIsReportedOnceTheLastPlatformHasFailed() throws Exception {
        useConfig("{\"vivo_0\":{\"platform_app_id\":\"app\"},\"vivo_1\":{\"platform_app_id\":\"app\",\"platform_id\":\"\"}}");
        mgr.loadAd(listener, 3);
        // Both steps fail, vivo_1 on its empty platform_id, and one failed event comes. Five
        // seconds pass without a timeout being reported, although the timeout is three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("failed"), events);
        assertFalse(mgr.isReady());
    }

    @Test
    public void placementTakesTheCountrysWaterfallOrTheDefault() throws Exception {
        String json = "{\"countries\":{\"default\":[\"vivo_0\"],\"US\":[\"vivo_1\",\"vivo_0\"]},\"platforms\":{}}";
        // US has its own waterfall, headed by vivo_1. FR has none, so the one-entry default
        // waterfall is taken.
        assertEquals("vivo_1", DGAdPlacementData.build(json, "US", true).getCountries()[0].getPlatformId());
        assertEquals(1, DGAdPlacementData.build(json, "FR", false).getCountries().length);
        assertEquals("vivo", DGAdConfig.getAdPlatform("vivo_1"));
        assertEquals("vivo", DGAdConfig.getAdPlatform("vivo"));
    }

    /** Gives the manager a placement with the waterfall vivo_0, vivo_1 and these platforms. */
    private void useConfig(String platforms) throws Exception {
        DGAdPlacementData data = DGAdPlacementData.build(
                "{\"countries\":{\"default\":[\"vivo_0\",\"vivo_1\"]},\"platforms\":" + platforms + "}", null, false);
        // mData is private, so it is set by reflection.
        Field field = DGAdSplashMgr.class.getDeclaredField("mData");
        field.setAccessible(true);
        field.set(mgr, data);
        // mPlatforms is set alongside mData, to the same two ids in the same order.
        mgr.mPlatforms = new ArrayList<>(Arrays.asList("vivo_0", "vivo_1"));
    }
}
