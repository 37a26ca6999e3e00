/*
 * Walks one activity through the library in the order a game calls it: union SDK init, privacy
 * consent and login, then splash, banner, interstitial and rewarded video ads, an update check
 * against a local OnlineVersionServer, and the exit dialog. Ad listeners are dynamic proxies from
 * printing, so every callback is printed without writing each interface by hand. Between steps the
 * main looper is idled by virtual seconds so results that are posted to it arrive before the next
 * step.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huoyu.hexamerge.vivo.R;
import com.ixnotia.admediation.DGAdSplashMgr;
import com.ixnotia.admediation.DGVivoBanner;
import com.ixnotia.admediation.DGVivoInterstial;
import com.ixnotia.admediation.DGVivoRewardedVideo;
import com.ixnotia.admediation.common.DGAdUtils;
import com.ixnotia.admediation.event.DGAdBannerCustomEvent;
import com.ixnotia.admediation.event.DGAdInterstitialCustomEvent;
import com.ixnotia.admediation.event.DGAdRewardedVideoCustomEvent;
import com.melteno.sdk.UpDateDialog;
import com.melteno.sdk.UpdateManager;
import com.melteno.sdk.VivoUnions;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.OnlineVersionServer;

/**
 * Does the Unity game's part with this library, under Robolectric, and prints each callback and
 * result as it comes (the SDK stand-ins' logs too). It shows the library's use and asserts
 * nothing; the test command skips it. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /** Held here, as the splash manager holds its listener only weakly. */
    private final DGAdSplashMgr.DGAdSplashMgrListener splashListener =
            printing("splash", DGAdSplashMgr.DGAdSplashMgrListener.class);

    private static void say(String text) {
        System.out.println("[game] " + text);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A listener that prints each callback; a banner's view goes into the ad container. */
    @SuppressWarnings("unchecked")
    private static <T> T printing(final String ad, Class<T> type) {
        // One handler serves every listener interface; it prints the method name and arguments of
        // each call.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                say(ad + ": " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                // Only the first argument is inspected: a banner hands over its view this way, and
                // it must be added to the ad container or it never reaches the screen.
                if (args != null && args[0] instanceof View) {
                    DGAdUtils.addView(DGAdUtils.getAdParentLayout(), (View) args[0]);
                }
                return null;
            }
        });
    }

    /**
     * The ad adapters read the media id under platform_app_id and the placement under platform_id.
     */
    private static Map<String, Object> extras(String placementId) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("platform_app_id", "your_vivo_media_id");
        extras.put("platform_id", placementId);
        return extras;
    }

    @Test
    public void run() throws Exception {
        // Sends Android log output to stdout, so SDK and Unity messages interleave with the game's
        // own lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Code that finds the game's activity through UnityPlayer needs this set before the first
        // call.
        UnityPlayer.currentActivity = activity;

        say("union SDK: init, privacy agreed, init again, login");
        VivoUnions.init(activity, "your_vivo_app_id", false);
        VivoUnions.onPrivacyAgreed(activity);
        say("consent stored: " + VivoUnions.isConsent());
        VivoUnions.init(activity, "your_vivo_app_id", false);
        VivoUnions.login(activity);

        say("splash: init, load with a 5 s timeout, show, skip");
        DGAdSplashMgr splash = DGAdSplashMgr.getInstance();
        splash.init(activity);
        // The listener is the field, not a fresh proxy, so something strong keeps it alive.
        splash.loadAd(splashListener, 5);
        // The load answers through the main looper, so isReady is only meaningful after idling.
        idle(1);
        say("splash ready: " + splash.isReady());
        // The frame is made the content view so the splash added to it is attached to a window.
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        splash.showSplashAd(frame);
        idle(1);
        ((ViewGroup) frame.getChildAt(0)).getChildAt(1).performClick();

        say("banner: load, show in the ad container");
        // The banner proxy's onAdReady puts the view into the ad container.
        new DGVivoBanner().loadBanner(activity,
                printing("banner", DGAdBannerCustomEvent.DGAdBannerCustomEventListener.class), extras("banner"));
        idle(1);

        say("interstitial: load, show, close");
        DGVivoInterstial interstitial = new DGVivoInterstial();
        interstitial.loadInterstitial(activity,
                printing("interstitial", DGAdInterstitialCustomEvent.DGAdInterstitialCustomEventListener.class),
                extras("interstitial"));
        idle(1);
        interstitial.showInterstitial();
        // Six virtual seconds give any timed ad events time to run before the dialog is dismissed.
        idle(6);
        // Dismissing the full-screen dialog is how the ad is closed here.
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);

        say("rewarded video: load, show, watch to the end, close");
        DGVivoRewardedVideo rewarded = new DGVivoRewardedVideo();
        rewarded.loadRewardedVideo(activity,
                printing("rewarded", DGAdRewardedVideoCustomEvent.DGAdRewardedVideoCustomEventListener.class),
                extras("reward"));
        idle(1);
        rewarded.show();
        // Six seconds outlast StandInAd.PLAY_MILLIS of 5000 ms, so the video reaches completion,
        // and the reward that follows from it, before the close.
        idle(6);
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);

        say("update: the online-version stand-in publishes 1.1.0; the game center 3.8.0 is installed");
        // The server signs with the app's own Vivo_AppSecret metadata, so the check accepts what
        // it publishes.
        OnlineVersionServer server = new OnlineVersionServer(DGAdUtils.getMetaData(activity, "Vivo_AppSecret"), "1.1.0");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("Vivo_UpdateUrl", server.start());
        PackageInfo gameCenter = new PackageInfo();
        gameCenter.packageName = "com.vivo.game";
        gameCenter.versionName = "3.8.0";
        // 3.8.0 is above the 3.7.3 threshold, so confirming opens the game center.
        shadowOf(activity.getPackageManager()).installPackage(gameCenter);
        UpdateManager.getInstance(activity).updateVersion();
        // The test checks for an UpDateDialog specifically, because the ad dialogs shown earlier
        // would otherwise count as the latest dialog.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof UpDateDialog); i++) {
            Thread.sleep(50);
            idle(1);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        say("update dialog shows: " + ((TextView) dialog.findViewById(R.id.tv_update_version)).getText());
        // Unlike the unit tests, there is no idling after this click; the started activity is read
        // at once.
        dialog.findViewById(R.id.tv_commit).performClick();
        say("confirmed; started: " + shadowOf(activity).getNextStartedActivity().getData());
        say("dialog still showing: " + dialog.isShowing());
        // Stops the server started above.
        server.stop();

        say("exit: confirmed");
        VivoUnions.exitGame(activity);
        // Confirming sends Unity the quit message, which the Unity log prints.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
    }
}
