/*
 * Tests VivoUnions by reading what it logs under the VivoUnionSDK tag and what reaches
 * UnityPlayer.UnitySendMessage under the Unity tag. Exit-dialog answers are given by clicking
 * buttons on the latest AlertDialog. Each test builds a fresh activity and makes it
 * UnityPlayer.currentActivity first.
 */
package com.melteno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoUnionsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Set before any call, for code that reaches the activity through UnityPlayer rather than
        // through its argument.
        UnityPlayer.currentActivity = activity;
    }

    /**
     * Gives the messages logged under the tag in order, so whole call sequences can be compared.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void answer(int button) {
        // Idling after the click runs the button's posted handling before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstInitIsPlainAndAfterAgreementInitPassesPrivacy() {
        VivoUnions.init(activity, "app", true);
        // No consent is expected before onPrivacyAgreed.
        assertFalse(VivoUnions.isConsent());
        VivoUnions.onPrivacyAgreed(activity);
        assertTrue(VivoUnions.isConsent());
        VivoUnions.init(activity, "app", true);
        // Only the init after agreement logs passPrivacy=true; the first init logs none.
        assertEquals(List.of("initSdk appId=app debug=true", "onPrivacyAgreed",
                "initSdk appId=app debug=true passPrivacy=true"), logs("VivoUnionSDK"));
    }

    @Test
    public void cancelledLoginCanBeTriedAgain() {
        VivoUnions.login(activity);
        VivoUnions.login(activity);
        // The second login must still reach the SDK, so an attempt that never completed does not
        // block a retry.
        assertEquals(List.of("login", "login"), logs("VivoUnionSDK"));
    }

    @Test
    public void confirmedExitSendsTheQuitMessageToUnityAndCancelDoesNot() {
        VivoUnions.exitGame(activity);
        answer(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must send Unity no message at all.
        assertEquals(List.of(), logs("Unity"));

        VivoUnions.exitGame(activity);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("UnitySendMessage UnityMessenger.OnAppQuit()"), logs("Unity"));
    }
}
