/*
 * Robolectric tests of DGAdUtils, the static helpers that the ad code reaches through one context,
 * which setUp sets. The tests cover running work on the main thread, and the ad container laid
 * over the content view. They also cover toasts, alerts and notifications, and values read from
 * the manifest's meta-data and from the package. Further tests check version comparison, consent
 * kept in preferences, the network state, and JSON conversion.
 */
package com.ixnotia.admediation.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huoyu.hexamerge.vivo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DGAdUtilsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // The helpers reach the activity through this static context, so each test starts with its
        // own fresh activity set.
        DGAdUtils.setContext(activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uiThreadRunsAtOnceOnTheMainThreadAndPostsFromOthers() throws Exception {
        final List<String> ran = new ArrayList<>();
        DGAdUtils.runOnUIThread(new Runnable() {
            public void run() { ran.add("main"); }
        });
        // On the main thread, the runnable runs inside the call.
        assertEquals(Arrays.asList("main"), ran);

        Thread other = new Thread(new Runnable() {
            public void run() {
                DGAdUtils.runOnUIThread(new Runnable() {
                    public void run() { ran.add("posted"); }
                });
            }
        });
        other.start();
        other.join();
        // From another thread, the runnable is only posted. Nothing has run when that thread ends,
        // and it runs once the main looper idles.
        assertEquals(1, ran.size());
        idle();
        assertEquals(Arrays.asList("main", "posted"), ran);

        Runnable delayed = new Runnable() {
            public void run() { ran.add("delayed"); }
        };
        DGAdUtils.runOnUIThread(delayed, 100);
        assertEquals(2, ran.size());
        // Cancelled before its 100 ms delay has passed, the runnable never runs, even after a
        // second of clock.
        DGAdUtils.cancelRunnable(delayed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ran.size());

        Field handler = DGAdUtils.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        handler.set(null, null);
        HandlerThread thread = new HandlerThread("other");
        thread.start();
        // With the handler cleared, a handler on another thread's looper is refused and the field
        // stays null. A handler on the main looper is taken, and getHandler returns it.
        DGAdUtils.setHandler(new Handler(thread.getLooper()));
        assertNull(handler.get(null));
        Handler main = new Handler(Looper.getMainLooper());
        DGAdUtils.setHandler(main);
        assertSame(main, DGAdUtils.getHandler());
        thread.quit();
    }

    @Test
    public void adContainerFillsTheContentViewAndRecordsItsSizeAtItsFirstLayout() {
        Point display = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(display);
        FrameLayout content = activity.findViewById(android.R.id.content);
        assertSame(content, DGAdUtils.getContentView());

        RelativeLayout layout = DGAdUtils.getAdParentLayout();
        // getAdParentLayout gives the same layout on every call, added to the content view.
        assertSame(layout, DGAdUtils.getAdParentLayout());
        assertSame(content, layout.getParent());
        // Before the first layout, the recorded size is the display's real size. After it, the
        // size is the container's measured size, as wide as the content view.
        assertEquals(display, DGAdUtils.getAdParentSize());
        idle();
        assertEquals(new Point(layout.getMeasuredWidth(), layout.getMeasuredHeight()), DGAdUtils.getAdParentSize());
        assertEquals(content.getWidth(), layout.getMeasuredWidth());

        View child = new View(activity);
        assertTrue(DGAdUtils.addView(layout, child));
        // The child already has a parent, so adding it to the content view is refused with false.
        assertFalse(DGAdUtils.addView(content, child));
        assertSame(content, DGAdUtils.getTopmostView(activity, null));
        assertSame(content, DGAdUtils.getTopmostView(null, child));
        DGAdUtils.removeView(child);
        assertNull(child.getParent());

        DGAdUtils.hideSystemUI(null);
        // hideSystemUI with null acts on the content view, which gets the flag that hides the
        // navigation bar.
        assertTrue(DGAdUtils.bitMaskContainsFlag(content.getSystemUiVisibility(), View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

        Activity recreated = Robolectric.setupActivity(Activity.class);
        DGAdUtils.setContext(recreated);
        // A new context moves the ad container onto the new activity's content view.
        assertSame(recreated.findViewById(android.R.id.content), DGAdUtils.getAdParentLayout().getParent());
    }

    @Test
    public void messagesShowAsToastAlertAndNotification() {
        // Text is formatted only when arguments are given. So "%d%% loaded" with 50 shows "50%
        // loaded", while "100%" on its own is shown as it is.
        DGAdUtils.toast("%d%% loaded", 50);
        assertEquals("50% loaded", ShadowToast.getTextOfLatestToast());
        DGAdUtils.toast("100%");
        assertEquals("100%", ShadowToast.getTextOfLatestToast());

        DGAdUtils.alert("Title", "Message", "OK");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(alert.isShowing());

        // The notification is posted under id 7 on the "Ad" channel, which exists afterwards, with
        // the app icon as its small icon.
        DGAdUtils.notify("Content", "Title", 7);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Ad", notification.getChannelId());
        assertEquals(R.mipmap.app_icon, notification.getSmallIcon().getResId());
        assertEquals("Content", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Ad", manager.getNotificationChannel("Ad").getId());
    }

    @Test
    public void appDataComesFromTheManifestAndThePackage() {
        Bundle metaData = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        // Meta-data is read at each call. The flag is false until it is put into the package's
        // meta-data, and true after that.
        assertFalse(DGAdUtils.isAdmobAdaptiveBannerOn());
        metaData.putBoolean("com.melteno.ecpm.banner.admob.adaptive.on", true);
        metaData.putString("text", "true");
        metaData.putInt("count", 7);
        metaData.putFloat("ratio", 1.5f);
        assertTrue(DGAdUtils.isAdmobAdaptiveBannerOn());
        // The value must be a real boolean: the string "true" reads as false.
        assertFalse(DGAdUtils.getMetaDataBoolean(activity, "text"));
        assertEquals("your_vivo_app_secret", DGAdUtils.getMetaData(activity, "Vivo_AppSecret"));
        assertNull(DGAdUtils.getMetaData(activity, "missing"));
        assertEquals(7, DGAdUtils.getMetaDataLong(activity, "count", -1));
        // A float is not read as a long, so the default -1 comes back; the int 7 is read.
        assertEquals(-1, DGAdUtils.getMetaDataLong(activity, "ratio", -1));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = null;
        // With no meta-data at all, the given default is returned.
        assertTrue(DGAdUtils.getMetaDataBoolean(activity, "com.melteno.ecpm.banner.admob.adaptive.on", true));

        assertEquals("1.0.0", DGAdUtils.getAppVersion());
        assertEquals("com.huoyu.hexamerge.vivo", DGAdUtils.getPackageName());
        // Parts compare as numbers, so 1.10 comes after 1.9. A trailing zero part makes no
        // difference, so 1.2 equals 1.2.0. Null comes before 1.0.
        assertEquals(1, DGAdUtils.compareAppVersion("1.10", "1.9"));
        assertEquals(0, DGAdUtils.compareAppVersion("1.2", "1.2.0"));
        assertEquals(-1, DGAdUtils.compareAppVersion(null, "1.0"));
        assertEquals(-1, DGAdUtils.compareAppVersion("1.0.0", "1.0.1"));
        assertTrue(DGAdUtils.getDeviceModel().endsWith(android.os.Build.MODEL));
        assertFalse(DGAdUtils.isLandscape());
        // The top byte 0x80 is dropped, which gives the opaque color with red 255, green 128 and
        // blue 0.
        assertEquals(Color.rgb(255, 128, 0), DGAdUtils.colorFromHexRGB(0x80FF8000));
        // 0b0101 and 0b0010 share no bit, so the flag is not contained.
        assertFalse(DGAdUtils.bitMaskContainsFlag(0b0101, 0b0010));
        DGAdUtils.setContext(null);
        assertNull(DGAdUtils.getPackageName());
        // With the context cleared, the package name is null, yet the version still comes back.
        assertEquals("1.0.0", DGAdUtils.getAppVersion());
    }

    @Test
    public void consentIsKeptAndOnlyAskedOfEuropeanUsers() {
        DGAdUtils.setCountryCode("de");
        // Before any answer, the consent reads -1, and for "de" consent is needed.
        assertEquals(-1, DGAdUtils.getGDPRConsent());
        assertTrue(DGAdUtils.needConsent());
        DGAdUtils.setCountryCode("US");
        // The first country code set is kept: setting "US" afterwards leaves "de".
        assertEquals("de", DGAdUtils.getCountryCode());

        DGAdUtils.setGDPRConsent(0);
        assertTrue(DGAdUtils.fallUnderGDPR());
        // After an answer of 0, consent is no longer needed, while the user still falls under
        // GDPR.
        assertFalse(DGAdUtils.needConsent());
        DGAdUtils.setGDPRConsent(2);
        // A value of 2 is not taken, so the consent stays 0.
        assertEquals(0, DGAdUtils.getGDPRConsent());
        DGAdUtils.setGDPRConsent(1);
        // The answer is kept in the DGAd_Preferences file under DGAd_GDPR. With an answer of 1,
        // the user no longer falls under GDPR.
        assertEquals(1, activity.getSharedPreferences("DGAd_Preferences", Context.MODE_PRIVATE).getInt("DGAd_GDPR", -1));
        assertFalse(DGAdUtils.fallUnderGDPR());
    }

    @Test
    public void networkIsReadFromTheConnectivityManager() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(DGAdUtils.isNetworkAvailable());
        // The type is that of the active network. With no active network, the network is
        // unavailable and the type is -1.
        assertEquals(manager.getActiveNetworkInfo().getType(), DGAdUtils.getNetworkType());
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(DGAdUtils.isNetworkAvailable());
        assertEquals(-1, DGAdUtils.getNetworkType());
    }

    @Test
    public void jsonBecomesMapsListsAndNulls() throws Exception {
        Map<String, Object> inner = new HashMap<>();
        inner.put("b", null);
        Map<String, Object> expected = new HashMap<>();
        expected.put("a", Arrays.asList(1, inner));
        expected.put("c", "x");
        // JSON null becomes a null map value, arrays become lists and nested objects become maps,
        // with the number 1 as an Integer.
        assertEquals(expected, DGAdUtils.jsonToMap(new JSONObject("{\"a\":[1,{\"b\":null}],\"c\":\"x\"}")));
        // An empty array gives an empty list.
        assertEquals(Collections.emptyList(), DGAdUtils.jsonToObject(new org.json.JSONArray()));
    }
}
