/*
 * Base for a platform's splash. loadSplashAd reports loaded or failed, with no error code.
 * showSplashAd puts the ad into the given container, and the caller checks isExpired first so that
 * an expired ad is not shown.
 */
package com.ixnotia.admediation.event;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public abstract class DGAdSplashCustomEvent extends DGAdCustomEvent<DGAdSplashCustomEvent.DGAdSplashCustomEventListener> {

    public interface DGAdSplashCustomEventListener {
        void onSplashAdLoaded();

        void onSplashAdFailed();

        void onSplashAdShown();

        void onSplashClicked();

        void onSplashAdDismissed();
    }

    public abstract void loadSplashAd(Context context, DGAdSplashCustomEventListener customEventListener,
                                      Map<String, Object> extras);

    public abstract void showSplashAd(FrameLayout container);

    public abstract boolean isExpired();
}
