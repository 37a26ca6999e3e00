/*
 * Shared static helpers for the ad layer. Weak references to a context and a content view, set
 * through setContext and setContentView, back the activity, preferences, view, network, toast and
 * notification helpers. The main-looper Handler drives runOnUIThread. A lazily built full-screen
 * RelativeLayout is attached to the content view and records its measured size after the first
 * layout. The class also converts org.json trees into maps and lists, reads manifest meta-data,
 * compares dotted version strings, and keeps a GDPR consent flag in SharedPreferences. That flag,
 * together with a country code that locks on its first read, decides whether consent must be
 * asked.
 */
package com.ixnotia.admediation.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DGAdUtils {
    /**
     * Preferences file name used by getSharedPreferences; kGDPR is the int key inside it that
     * holds the consent value.
     */
    private static String kPreferences = "DGAd_Preferences";
    private static String kGDPR = "DGAd_GDPR";

    /**
     * isGDPRUsers matches the upper-cased country code against these entries by exact string
     * equality.
     */
    private static String[] EUROPE_COUNTRIES = new String[]{
            "AD", "AL", "AT", "BA", "BE", "BG", "BY", "CH", "CY", "CZ", "DE", "DK",
            "EE", "ES", "FI", "FO", "FR", "GG", "GI", "GR", "HR", "HU", "IE", "IM",
            "IS", "IT", "JE", "LI", "LT", "LU", "LV", "MC", "MD", "MK", "MT", "NL",
            "NO", "PL", "PT", "RO", "RU", "SE", "SI", "SJ", "SK", "SM", "TR", "UA",
            "UK", "VA", "YU", "GB",
            // French Oversea
            "MQ",
            // French Indian Ocean
            "YT",
            // France Overseas Region and Department - Guadeloupe
            "GP",
            // French Guiana
            "GF",
            // Reunion Island
            "RE",
            // Saint Martin Island
            "MF"
    };

    /**
     * Created on first use by getHandler; setHandler installs a caller's handler only while this
     * is still null.
     */
    private static Handler mHandler = null;
    /**
     * Held weakly so these static fields do not keep an activity alive; getContext and
     * getContentView return null once the referent is collected or before anything is set.
     */
    private static WeakReference<Context> mCtx = null;
    private static WeakReference<View> mContentView = null;
    private static RelativeLayout mAdParentLayout = null;
    /**
     * Stays null until the layout listener in getAdParentLayout reports a measured size, and is
     * reset each time a new parent layout is built.
     */
    private static Point mAdParentSize = null;

    public static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }

        return mHandler;
    }

    public static Context getContext() {
        if (mCtx != null)
            return mCtx.get();

        return null;
    }

    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no context is set, so callers such as getGDPRConsent and setGDPRConsent
     * have to check the result.
     */
    public static SharedPreferences getSharedPreferences(int flags) {
        Context ctx = getContext();
        if (ctx == null)
            return null;
        return ctx.getSharedPreferences(kPreferences, flags);
    }

    /**
     * Unlike getContext, this dereferences mCtx directly and casts it, so setContext must already
     * have been called with an Activity.
     */
    public static Activity getActivity() {
        return (Activity) mCtx.get();
    }

    public static View getContentView() {
        // A view passed to setContentView takes precedence; otherwise the activity's
        // android.R.id.content view is used.
        if (mContentView != null)
            return mContentView.get();

        Activity activity = getActivity();
        if (activity != null)
            return activity.findViewById(android.R.id.content);

        return null;
    }

    public static Point getAdParentSize() {
        // the display size is not cached; only the layout listener stores a measured size
        Point size = mAdParentSize;
        // Before the first layout pass this falls back to the display size: the real size,
        // including system decoration areas, from API 17 on, and the app-usable size below that.
        if (size == null) {
            size = new Point();
            WindowManager windowManager = DGAdUtils.getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
        }

        return size;
    }

    public static RelativeLayout getAdParentLayout() {
        // Created for each context and attached to the content view. The content view must be a
        // ViewGroup for the cast.
        if ((mAdParentLayout == null || mAdParentLayout.getContext() != getContext()) && DGAdUtils.getContext() != null) {
            mAdParentLayout = new RelativeLayout(getContext());
            mAdParentSize = null;

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            mAdParentLayout.setLayoutParams(layoutParams);
            ((ViewGroup) DGAdUtils.getContentView()).addView(mAdParentLayout);

            ViewTreeObserver viewTreeObserver = mAdParentLayout.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first callback, so the size is measured
                    // once per layout; the older remove method is used below API 16, where
                    // removeOnGlobalLayoutListener does not exist.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mAdParentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mAdParentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    int width = mAdParentLayout.getMeasuredWidth();
                    int height = mAdParentLayout.getMeasuredHeight();

                    mAdParentSize = new Point(width, height);
                }
            });
        }

        return mAdParentLayout;
    }

    public static void setHandler(Handler handler) {
        // Only the first handler bound to the main looper is accepted; if getHandler has already
        // created one, the call is ignored.
        if (mHandler == null && Looper.getMainLooper().equals(handler.getLooper())){
            mHandler = handler;
        }
    }

    public static void setContentView(View view) {
        mContentView = new WeakReference<>(view);
    }

    public static void setContext(Context context) {
        mCtx = new WeakReference<>(context);
    }

    public static boolean isInMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously, ahead of anything already queued;
        // from other threads it is posted to the main looper.
        if (isInMainThread()) {
            runnable.run();
        } else {
            DGAdUtils.getHandler().post(runnable);
        }
    }

    public static void runOnUIThread(Runnable runnable, long delayMillis) {
        // Always posts, even from the main thread, so a delay of 0 still runs after the current
        // message finishes.
        DGAdUtils.getHandler().postDelayed(runnable, delayMillis);
    }

    public static void cancelRunnable(Runnable runnable) {
        // Uses mHandler directly, so if no handler exists yet there is nothing to cancel and the
        // call is a no-op.
        if (mHandler != null && runnable != null)
            mHandler.removeCallbacks(runnable);
    }

    private static String sCountryCode = "";
    private static boolean sIsCountryCodeLock = false;

    // once read, the country code can no longer be changed by setCountryCode
    public static String getCountryCode() {
        sIsCountryCodeLock = true;

        // An empty code falls back to the default locale's country, for example a default locale
        // of en_US gives "US", and that value then stays cached.
        if (sCountryCode.isEmpty()) {
            sCountryCode = Locale.getDefault().getCountry();
        }

        return sCountryCode;
    }

    public static void setCountryCode(String countryCode) {
        if (sIsCountryCodeLock) {
            return;
        }

        // Empty or null codes are ignored, so the cached code is kept.
        if (!TextUtils.isEmpty(countryCode)) {
            sCountryCode = countryCode;
        }
    }

    public static String getPackageName() {
        if (getContext() != null)
            return getContext().getPackageName();

        return null;
    }

    public static String getDeviceModel() {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }

    /**
     * Converts recursively: JSONObject.NULL becomes null, objects become maps, and arrays become
     * lists, so {"a":[1,{"b":null}]} yields a map whose "a" entry is a list containing 1 and a map
     * with "b" mapped to null.
     */
    public static Object jsonToObject(Object json) throws JSONException {
        if (json == JSONObject.NULL) {
            return null;
        } else if (json instanceof JSONObject) {
            return jsonToMap((JSONObject) json);
        } else if (json instanceof JSONArray) {
            List<Object> values = new ArrayList<>();
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                values.add(jsonToObject(array.get(i)));
            }
            return values;
        } else {
            return json;
        }
    }

    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> retMap = new HashMap<>();
        Iterator<String> keysItr = json.keys();
        String key;
        while (keysItr.hasNext()) {
            key = keysItr.next();
            // A key whose value fails to convert is logged and left out of the result, and the
            // remaining keys are still copied.
            try {
                retMap.put(key, jsonToObject(json.get(key)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retMap;
    }

    public static boolean addView(ViewGroup parent, View child) {
        // Returns false when either argument is null or when addView throws IllegalStateException,
        // as it does for a child that already has a parent.
        if (parent != null && child != null) {
            try {
                parent.addView(child);
                return true;
            } catch (IllegalStateException e) {
                return false;
            }
        }

        return false;
    }

    public static void removeView(View view) {
        // A detached view is left as is, and a parent that is not a ViewGroup is only logged.
        if (view == null || view.getParent() == null)
            return;

        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        } else {
            DGAdLog.e("removeView: parent is not instanceof ViewGroup!");
        }
    }

    public static void hideSystemUI(View view) {
        // IMMERSIVE_STICKY needs API 19, so older versions are left unchanged; a null view falls
        // back to the content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (view == null) {
                view = getContentView();
            }

            if (view != null) {
                view.setSystemUiVisibility(
                        // Set the content to appear under the system bars so that the
                        // content doesn't resize when the system bars hide and show.
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                // Hide the nav bar and status bar
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                // Keep the app content behind the bars even if user swipes them up
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        }
    }

    public static void toast(String text, Object... args) {
        try {
            // The text is formatted with Locale.US only when arguments are given, so a text
            // without arguments is shown literally even if it contains a percent sign.
            if (args.length == 0) {
                Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), String.format(Locale.US, text, args), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }

    public static void alert(String title, String message, String okText) {
        // Builds the dialog on getActivity(), so it needs a live Activity set through setContext;
        // the single button only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title).setMessage(message).setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    public static void notify(String content, String title, int id) {
        // Does nothing below API 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            return;

        Context context = getContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An ACTION_VIEW intent with request code 0, immutable where the platform knows the flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(Intent.ACTION_VIEW),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        //Set sound of notification
        Uri notifySound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id passed here must match the channel created below for API 26 and later;
        // the vibrate pattern waits 0 ms, vibrates 100 ms, then pauses 1000 ms.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, "Ad") // android 8 need
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true)
                .setSound(notifySound)
                .setVibrate(new long[]{0, 100, 1000});

        if (title != null && !title.isEmpty()) {
            notifyBuilder.setContentTitle(title);
        }

        final String packageName = context.getPackageName();
        final Resources resources = context.getResources();
        // The small icon is looked up by the resource name app_icon in mipmap; getIdentifier
        // returns 0 when no such resource exists.
        int smallIconId = resources.getIdentifier("app_icon", "mipmap", packageName);
        notifyBuilder.setSmallIcon(smallIconId);

        Notification notifyNotification = notifyBuilder.build();

        // Below API 26 the notification uses the system default sound, vibration and lights; from
        // API 26 on, the channel's settings apply instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notifyNotification.defaults = Notification.DEFAULT_ALL;
        }

        // Android 8、9、10 都必须这样处理，不然无法通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; creating a channel that already exists does not replace it, so
            // the first settings persist.
            NotificationChannel channel = new NotificationChannel("Ad", "Ad", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(id, notifyNotification);
    }

    @Nullable
    public static View getTopmostView(@Nullable Context activityContext, @Nullable View contextualView) {
        View rootViewFromActivity = getRootViewFromActivity(activityContext);
        View rootViewFromView = getRootViewFromView(contextualView);
        return rootViewFromActivity == null ? rootViewFromView : rootViewFromActivity;
    }

    @Nullable
    private static View getRootViewFromActivity(@Nullable Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Nullable
    private static View getRootViewFromView(@Nullable View contextualView) {
        if (contextualView == null) {
            return null;
        }

        // An unattached view is only logged; getRootView then returns the view's topmost ancestor,
        // or the view itself when it has no parent.
        if (!ViewCompat.isAttachedToWindow(contextualView)) {
            DGAdLog.d("Attempting to call View#getRootView() on an unattached View.");
        }

        final View rootView = contextualView.getRootView();
        if (rootView == null) {
            return null;
        }

        final View decorViewContentView = rootView.findViewById(android.R.id.content);
        return decorViewContentView != null ? decorViewContentView : rootView;
    }

    public static int colorFromHexRGB(int hexRGB) {
        // Only the low 24 bits are used and the result is always opaque, so 0x80336699 gives the
        // same color as 0x336699.
        int red = (hexRGB & 0x00FF0000) >> 16;
        int green = (hexRGB & 0x0000FF00) >> 8;
        int blue = (hexRGB & 0x000000FF);

        return Color.rgb(red, green, blue);
    }

    /**
     * Returns null when the key is missing, when the application has no meta-data bundle, or when
     * the package lookup fails.
     */
    public static Object getMetaDataObject(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData.get(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            DGAdLog.w("%s not found in AndroidManifest.xml!", key);
        }

        return null;
    }

    public static boolean getMetaDataBoolean(Context context, String key) {
        return getMetaDataBoolean(context, key, false);
    }

    public static boolean getMetaDataBoolean(Context context, String key, boolean defaultValue) {
        Object obj = getMetaDataObject(context, key);
        if (obj != null) {
            // A value present under a non-Boolean type, such as the string "true", leaves the
            // default unchanged.
            defaultValue = obj instanceof Boolean ? (Boolean) obj : defaultValue;

            DGAdLog.d("getMetaData:key=%s,value=%s", key, defaultValue);
        }

        return defaultValue;
    }

    public static String getMetaData(Context context, String key) {
        Object obj = getMetaDataObject(context, key);
        if (obj != null) {
            // Any stored type is returned through toString, so an integer value 5 comes back as
            // "5".
            String value = obj.toString();

            DGAdLog.d("getMetaData:key=%s,value=%s", key, value);

            return value;
        }

        return null;
    }

    public static long getMetaDataLong(Context context, String key, long defaultValue) {
        Object obj = getMetaDataObject(context, key);
        if (obj != null) {
            // Only Integer and Long values are accepted, with Integer widened to long; any other
            // type leaves the default.
            if (obj instanceof Long || obj instanceof Integer) {
                defaultValue = obj instanceof Integer ? (Integer) obj : (Long) obj;

                DGAdLog.d("getMetaData:key=%s,value=%s", key, defaultValue);
            }
        }

        return defaultValue;
    }

    public static String getAppVersion() {
        // Returns "1.0.0" when the activity is gone or the lookup throws; a null versionName from
        // the package info is passed through.
        Activity ctx = DGAdUtils.getActivity();
        String versionName;
        // Any failure, and a context that is gone, returns "1.0.0".
        if (ctx == null) {
            return "1.0.0";
        }
        synchronized (ctx) {
            try {
                versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "1.0.0";
            }
        }

        return versionName;
    }

    public static int compareAppVersion(String compareVer, String targetVer) {
        // A null version ranks below any non-null version, and two nulls compare equal.
        if (compareVer == null && targetVer == null) {
            return 0;
        }
        if (compareVer == null) {
            return -1;
        }
        if (targetVer == null) {
            return 1;
        }

        String regex = Pattern.quote(".");
        String []compareSeq = compareVer.split(regex);
        String []targetSeq = targetVer.split(regex);

        int maxIndex = Math.max(compareSeq.length, targetSeq.length);

        // Compares numeric parts left to right, treating missing parts as 0, so "1.2" equals
        // "1.2.0" and "1.10" is greater than "1.9"; a non-numeric part throws
        // NumberFormatException.
        for (int index = 0; index < maxIndex; index++) {
            int compareValue = index < compareSeq.length ? Integer.parseInt(compareSeq[index]) : 0;
            int targetValue = index < targetSeq.length ? Integer.parseInt(targetSeq[index]) : 0;

            if (compareValue < targetValue) {
                return -1;
            }
            if (compareValue > targetValue) {
                return 1;
            }
        }

        return 0;
    }

    public static boolean isLandscape() {
        // Requires a context set through setContext.
        int orientation = DGAdUtils.getContext().getResources().getConfiguration().orientation;
        return Configuration.ORIENTATION_LANDSCAPE == orientation;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        // The given context is stored only when no live context is held; isNetworkAvailable and
        // getNetworkType pass null, so they rely on an earlier setContext.
        if (DGAdUtils.getContext() == null)
            DGAdUtils.setContext(context);
        if (DGAdUtils.getContext() == null)
            return null;

        ConnectivityManager cm =
                (ConnectivityManager) DGAdUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo activeNetwork = getNetworkInfo(null);
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static int getNetworkType() {
        NetworkInfo activeNetwork = getNetworkInfo(null);
        // Returns -1 when there is no active network, and otherwise the ConnectivityManager type
        // constant.
        return activeNetwork != null ? activeNetwork.getType() : -1;
    }

    public static boolean isAdmobAdaptiveBannerOn() {
        if (getContext() == null) {
            return false;
        }

        return DGAdUtils.getMetaDataBoolean(DGAdUtils.getContext(),
                "com.melteno.ecpm.banner.admob.adaptive.on");
    }

    public static boolean fallUnderGDPR() {
        int consent = getGDPRConsent();
        // True only when the stored consent is 0 (refused); an unset value or 1 gives false.
        if (-1 != consent) {
            return consent == 0;
        }

        return false;
    }

    public static boolean isGDPRUsers() {
        // Calling getCountryCode here locks the country code against later setCountryCode calls.
        String countryCode = DGAdUtils.getCountryCode().toUpperCase();
        for (int index = 0; index < EUROPE_COUNTRIES.length; index++) {
            if (countryCode.equals(EUROPE_COUNTRIES[index])) {
                return true;
            }
        }

        return false;
    }

    // GDPR
    // 1表示同意，0表示拒绝，-1表示未设置
    public static boolean needConsent() {
        // Consent has to be asked only while nothing is stored and the country code is in
        // EUROPE_COUNTRIES.
        if (-1 == getGDPRConsent()) {
            return DGAdUtils.isGDPRUsers();
        }

        return false;
    }

    // 1表示同意，0表示拒绝，-1表示未设置
    public static int getGDPRConsent() {
        SharedPreferences prefs = getSharedPreferences();
        // Returns -1 both when the key is absent and when there is no context to open the
        // preferences.
        if (prefs != null && prefs.contains(kGDPR)) {
            return prefs.getInt(kGDPR, -1);
        }

        return -1;
    }

    // 1表示同意，0表示拒绝 -1表示未设置
    public static void setGDPRConsent(int consent) {
        // Values outside -1..1 are logged and dropped; storing -1 makes getGDPRConsent and
        // needConsent treat consent as unset again.
        if (consent < -1 || consent > 1) {
            DGAdLog.e("setGDPRConsent:%d", consent);
            return;
        }

        SharedPreferences prefs = getSharedPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(kGDPR, consent);
            // apply writes to disk asynchronously, but the in-memory value that getGDPRConsent
            // reads changes at once.
            editor.apply();
        } else {
            DGAdLog.e("getSharedPreferences: null!");
        }
    }

    public static boolean bitMaskContainsFlag(int bitMask, int flag) {
        // True when any bit of flag is set in bitMask, so mask 0b0110 with flag 0b0011 gives true
        // even though not all of the flag's bits are set.
        return (bitMask & flag) != 0;
    }
}
