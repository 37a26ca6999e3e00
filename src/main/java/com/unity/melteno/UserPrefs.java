package com.unity.melteno;

import android.content.Context;
import android.content.SharedPreferences;

import com.unity3d.player.UnityPlayer;

/**
 * The player's answers, kept in the SharedPreferences of the activity that Unity runs, so that
 * they last across launches.
 */
public class UserPrefs {
    private static final String PREFERENCES = "UserPrefs";

    private static SharedPreferences getPreferences() {
        return UnityPlayer.currentActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static boolean getBoolForKey(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setBoolForKey(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean contains(String key) {
        return getPreferences().contains(key);
    }
}
