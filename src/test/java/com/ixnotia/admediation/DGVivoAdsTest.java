/*
 * Robolectric tests of the DGVivo banner, interstitial and rewarded-video custom events. Each
 * event is driven directly, with a listener that writes its events as words, some with the error
 * code. Each load gets the extras built by extras(), and idle moves the main looper's clock six
 * seconds so that loads and shows can finish. Besides the event order, the tests check readiness,
 * the banner view's parent, the dialog used for a video, and lines written to the DGAd log along
 * the way.
 */
package com.ixnotia.admediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixnotia.admediation.common.DGAdUtils;
import com.ixnotia.admediation.event.DGAdBannerCustomEvent;
import com.ixnotia.admediation.event.DGAdInterstitialCustomEvent;
import com.ixnotia.admediation.event.DGAdRewardedVideoCustomEvent;
import com.ixnotia.admediation.type.DGAdErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DGVivoAdsTest {
    private final List<String> events = new ArrayList<>();
    private View bannerView;

    private final DGAdBannerCustomEvent.DGAdBannerCustomEventListener banner = new DGAdBannerCustomEvent.DGAdBannerCustomEventListener() {
        // The loaded banner's view is kept so the test can place it, click it and check its
        // parent.
        public void onBannerLoaded(View view) { bannerView = view; events.add("loaded"); }
        public void onBannerFailed(DGAdErrorCode errorCode) { events.add("failed " + errorCode); }
        public void onBannerImpression() { events.add("impression"); }
        public void onBannerClicked() { events.add("clicked"); }
    };
    private final DGAdInterstitialCustomEvent.DGAdInterstitialCustomEventListener interstitial = new DGAdInterstitialCustomEvent.DGAdInterstitialCustomEventListener() {
        public void onInterstitialLoaded() { events.add("loaded"); }
        public void onInterstitialFailed(DGAdErrorCode errorCode) { events.add("failed " + errorCode); }
        public void onInterstitialShown() { events.add("shown"); }
        public void onInterstitialClicked() { events.add("clicked"); }
        public void onInterstitialDismissed() { events.add("dismissed"); }
    };
    private final DGAdRewardedVideoCustomEvent.DGAdRewardedVideoCustomEventListener rewarded = new DGAdRewardedVideoCustomEvent.DGAdRewardedVideoCustomEventListener() {
        public void onRewardedVideoLoadSuccess() { events.add("loaded"); }
        public void onRewardedVideoLoadFailure(DGAdErrorCode errorCode) { events.add("failed " + errorCode); }
        public void onRewardedVideoStarted() { events.add("started"); }
        public void onRewardedVideoClicked() { events.add("clicked"); }
        public void onRewardedVideoCompleted() { events.add("completed"); }
        public void onRewardedVideoClosed() { events.add("closed"); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The activity is given to DGAdUtils. One test clears it to see how the interstitial's
        // show behaves with no activity.
        DGAdUtils.setContext(activity);
    }

    private static Map<String, Object> extras(String placementId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put(DGVivo.APP_ID, "media");
        // A null id leaves platform_id out altogether. An empty string is kept as an empty id, and
        // the two cases lead to different errors.
        if (placementId != null) {
            extras.put("platform_id", placementId);
        }
        return extras;
    }

    private static void idle() {
        // Six seconds of clock, so that delayed steps of a load or show also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DGAd")) {
            // Matches the whole message exactly, under the tag that DGAdLog uses.
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bannerLoadsShowsReportsClicksAndIsDestroyedOnInvalidate() {
        DGVivoBanner ad = new DGVivoBanner();
        ad.loadBanner(activity, banner, extras("banner"));
        idle();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        frame.addView(bannerView);
        // Once the banner is attached and laid out, it reports its impression. The click goes to
        // the banner's first child.
        idle();
        ((ViewGroup) bannerView).getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "impression", "clicked"), events);
        // Invalidating the banner takes its view out of the frame.
        ad.onInvalidate();
        assertNull(bannerView.getParent());
    }

    @Test
    public void bannerSdkFailureIsNoFill() {
        // An empty platform_id is accepted with the extras, but the load fails, and that failure
        // is reported as NO_FILL.
        new DGVivoBanner().loadBanner(activity, banner, extras(""));
        idle();
        assertEquals(Arrays.asList("failed NO_FILL"), events);
    }

    @Test
    public void extrasWithoutAnIdGiveTheConfigurationError() {
        new DGVivoBanner().loadBanner(activity, banner, extras(null));
        new DGVivoInterstial().loadInterstitial(activity, interstitial, extras(null));
        new DGVivoRewardedVideo().loadRewardedVideo(activity, rewarded, extras(null));
        // With no platform_id, each of the three kinds fails inside the load call itself, because
        // no idle runs before the check.
        assertEquals(Arrays.asList("failed ADAPTER_CONFIGURATION_ERROR", "failed ADAPTER_CONFIGURATION_ERROR",
                "failed ADAPTER_CONFIGURATION_ERROR"), events);
    }

    @Test
    public void interstitialVideoLoadsShowsAndReportsItsClose() {
        DGVivoInterstial ad = new DGVivoInterstial();
        ad.loadInterstitial(activity, interstitial, extras("interstitial"));
        idle();
        assertTrue(ad.isReady());
        ad.showInterstitial();
        idle();
        // After the show, the ad is no longer ready. The video's completion is logged but never
        // reaches the listener, which has no such event.
        assertFalse(ad.isReady());
        assertTrue(logged("onVideoCompletion"));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Closing the dialog is what reports dismissed. No click came, so none is reported.
        assertEquals(Arrays.asList("loaded", "shown", "dismissed"), events);
    }

    @Test
    public void interstitialWithClientOptionsTrueIsThePlainAd() {
        Map<String, Object> extras = extras("interstitial");
        // With platform_client_options set to true, the load takes the plain interstitial instead
        // of the video. No video start is logged, and no dismissal follows.
        extras.put("platform_client_options", true);
        DGVivoInterstial ad = new DGVivoInterstial();
        ad.loadInterstitial(activity, interstitial, extras);
        idle();
        ad.showInterstitial();
        idle();
        assertEquals(Arrays.asList("loaded", "shown"), events);
        assertFalse(logged("onVideoStart"));
    }

    @Test
    public void interstitialWithoutAnActivityIsDismissedAtOnce() {
        DGVivoInterstial ad = new DGVivoInterstial();
        ad.loadInterstitial(activity, interstitial, extras("interstitial"));
        idle();
        DGAdUtils.setContext(null);
        // With no activity to show on, the show ends at once: dismissed comes straight after
        // loaded, with no shown and no idling.
        ad.showInterstitial();
        assertEquals(Arrays.asList("loaded", "dismissed"), events);
    }

    @Test
    public void rewardedVideoCompletesWhenTheRewardIsVerifiedAndReportsItsClose() {
        DGVivoRewardedVideo ad = new DGVivoRewardedVideo();
        ad.loadRewardedVideo(activity, rewarded, extras("reward"));
        idle();
        assertTrue(ad.isReady());
        ad.show();
        idle();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Completion comes between started and closed, and closing the dialog reports closed.
        assertEquals(Arrays.asList("loaded", "started", "completed", "closed"), events);
    }
}
