package com.ixnotia.admediation.common;

import android.util.Log;

import java.util.Locale;

/**
 * Logs of the ad mediation, under one tag. Each takes a printf-style format and its arguments;
 * text passed with no arguments is logged as it is.
 */
public class DGAdLog {
    private static final String TAG = "DGAd";

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    private static String format(String format, Object... args) {
        if (args.length == 0) {
            return format;
        }
        return String.format(Locale.US, format, args);
    }
}
