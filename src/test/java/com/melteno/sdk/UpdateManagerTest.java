/*
 * Tests the update check and its dialog by driving them through a local OnlineVersionServer. The
 * server publishes a version signed with a secret. Its address goes into the app's Vivo_UpdateUrl
 * metadata. A game center package may be installed. The check then runs, and the main looper is
 * polled until a dialog appears or the wait runs out. The cases expect a dialog only for a newer
 * version with the right secret, and a started game center link only when that package is at least
 * 3.7.3. Static singletons are reset before each test so none carries an earlier test's activity.
 */
package com.melteno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.huoyu.hexamerge.vivo.R;
import com.ixnotia.admediation.common.DGAdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.OnlineVersionServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    /**
     * The tests expect the update check to accept versions signed with this value;
     * wrongSecretShowsNoDialog signs with any other value to show a mismatch yields no dialog.
     */
    private static final String SECRET = "your_vivo_app_secret";
    private Activity activity;
    private OnlineVersionServer server;

    @Before
    public void setUp() throws Exception {
        // Both classes keep a static mInstance, which would otherwise outlive the test and still
        // hold the previous test's activity; nulling it through reflection makes getInstance build
        // afresh.
        for (Class<?> type : new Class<?>[]{UpdateManager.class, UpDateDialog.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        activity = Robolectric.setupActivity(Activity.class);
        // Done before any check, so library code that takes its context from DGAdUtils sees this
        // test's activity.
        DGAdUtils.setContext(activity);
    }

    @After
    public void tearDown() {
        // Null when the test never called check.
        if (server != null) {
            server.stop();
        }
    }

    /** Publishes the version, signed with the secret, runs the update check and gives the dialog it showed. */
    private Dialog check(String secret, String version, boolean gameCenter) throws Exception {
        // start returns the address the check will fetch from; it is stored as metadata on the
        // app's own package info, which the update code reads.
        server = new OnlineVersionServer(secret, version);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("Vivo_UpdateUrl", server.start());
        // 3.8.0 is above the 3.7.3 threshold that gameCenterCountsFromVersion373 pins, so the
        // confirm button can open the game center.
        if (gameCenter) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.vivo.game";
            info.versionName = "3.8.0";
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        UpdateManager.getInstance(activity).updateVersion();
        // The check answers off the main thread, so each round gives it 50 ms of real time and
        // then runs one virtual second of main-thread work; after 100 rounds (about 5 s) it gives
        // up and returns null, which the no-dialog cases rely on.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        // Idling afterwards runs whatever the click posted before the caller asserts.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionShowsTheDialogWhoseConfirmOpensTheGameCenterWithTheToken() throws Exception {
        Dialog dialog = check(SECRET, "1.2.0", true);
        // The exact label text, including its three spaces, is checked.
        assertEquals("版本   1.2.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
        // The back key must not dismiss it: the user has to choose.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        click(dialog, R.id.tv_commit);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Uri uri = intent.getData();
        // The query is stripped so scheme, host and path are compared apart from the parameters
        // checked below.
        assertEquals("vivogame://game.vivo.com/openjump", uri.buildUpon().clearQuery().build().toString());
        // The link must carry the token the server issued last, not one made up by the client.
        assertEquals(server.getLastToken(), uri.getQueryParameter("downloadToken"));
        assertEquals(activity.getPackageName(), uri.getQueryParameter("pkgName"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogAskedForByAnotherActivityIsBuiltForIt() {
        // Makes the singleton for the first activity, so the next call has to notice the different
        // activity and rebuild.
        UpDateDialog.getInstance(activity);
        Activity another = Robolectric.setupActivity(Activity.class);
        // Dialog wraps its context, so the activity is found as the wrapper's base context.
        assertSame(another, ((ContextWrapper) UpDateDialog.getInstance(another).getContext()).getBaseContext());
    }

    @Test
    public void versionSetLongBeforeTheDialogShowsIsShownWithIt() {
        UpDateDialog dialog = UpDateDialog.getInstance(activity);
        dialog.setVersion("1.2.0");
        // A second of idling between setVersion and show checks that the version is kept until the
        // view exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.show();
        assertEquals("版本   1.2.0", ((TextView) dialog.findViewById(R.id.tv_update_version)).getText().toString());
    }

    @Test
    public void cancelOnlyClosesTheDialog() throws Exception {
        // 1.0.1 is newer only in the last part, so a patch increment counts as an update.
        Dialog dialog = check(SECRET, "1.0.1", true);
        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutTheGameCenterConfirmOnlyClosesTheDialog() throws Exception {
        Dialog dialog = check(SECRET, "1.2.0", false);
        click(dialog, R.id.tv_commit);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void versionEqualToTheAppsShowsNoDialog() throws Exception {
        // The app under test is expected at 1.0.0, so an equal version is not an update.
        assertNull(check(SECRET, "1.0.0", true));
    }

    @Test
    public void wrongSecretShowsNoDialog() throws Exception {
        assertNull(check("another_secret", "1.2.0", true));
    }

    @Test
    public void gameCenterCountsFromVersion373() {
        // Not installed at all gives false.
        assertFalse(UpdateManager.checkAppInstalled(activity, "com.vivo.game"));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.vivo.game";
        info.versionName = "3.7.2";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertFalse(UpdateManager.checkAppInstalled(activity, "com.vivo.game"));
        info.versionName = "3.7.3";
        shadowOf(activity.getPackageManager()).installPackage(info);
        assertTrue(UpdateManager.checkAppInstalled(activity, "com.vivo.game"));
        // An empty package name gives false rather than an error.
        assertFalse(UpdateManager.checkAppInstalled(activity, ""));
    }
}
