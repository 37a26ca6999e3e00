/*
 * Wraps the union SDK's start-up, privacy consent, exit and login for the game, keeping the
 * consent flag in UserPrefs under the key PrivacyAgreed. init passes that flag to the SDK through
 * a config only once the key has been stored. onPrivacyAgreed stores the flag as true and tells
 * the SDK. exitGame forwards a confirmed exit to Unity, and login guards against starting a second
 * login while one is still open.
 */
package com.melteno.sdk;

import android.app.Activity;
import android.content.Context;

import com.engin.UnityMessenger;
import com.unity.melteno.UserPrefs;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoUnions {
    private static final String PrivacyAgreed = "PrivacyAgreed";

    public static boolean isConsent() {
        // A key that is not set reads as not agreed.
        return UserPrefs.getBoolForKey(PrivacyAgreed, false);
    }

    @SuppressWarnings("deprecation")
    public static void init(Context context, String appId, final boolean debug) {
        // Once the key has been stored, the SDK gets an explicit pass-privacy value; before that,
        // it starts with the plain overload.
        if(UserPrefs.contains(PrivacyAgreed))
        {
            VivoConfigInfo config = new  VivoConfigInfo();
            config.setPassPrivacy(isConsent());
            VivoUnionSDK.initSdk(context, appId, debug, config);
        }
        else
        {
            VivoUnionSDK.initSdk(context, appId, debug);
        }
    }

    public static void onPrivacyAgreed(Context context) {
        UserPrefs.setBoolForKey(PrivacyAgreed, true);
        // The flag is stored before the SDK is told, so the next init also takes the config
        // branch.
        VivoUnionSDK.onPrivacyAgreed(context); //用户同意隐私协议后调用该接口
    }

    public static void exitGame(Activity activity) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                // A confirmed exit is left to Unity's quit handling; a cancelled exit does
                // nothing.
                UnityMessenger.onAppQuit();
            }
        });
    }

    /**
     * Only a cancelled login resets this flag. A completed login or a logout leaves it true, so
     * later calls return early.
     */
    private static boolean sIsLogin = false;

    public static void login(Activity activity) {
        if(sIsLogin) {
            return;
        }
        // Set before the SDK call, so a login while one is open returns at once. A cancelled
        // login clears it, so the player can log in again.
        sIsLogin = true;
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openID, String token) {

            }

            @Override
            public void onVivoAccountLoginCancel() {
                sIsLogin = false;
            }

            @Override
            public void onVivoAccountLogout(int i) {

            }
        });

        VivoUnionSDK.login(activity);
    }
}
