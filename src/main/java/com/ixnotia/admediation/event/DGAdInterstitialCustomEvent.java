/*
 * Base for a platform's interstitial. loadInterstitial starts a load and reports to the listener.
 * Once isReady is true, showInterstitial shows the ad, which then reports shown, clicked and
 * dismissed. A failed load carries an error code.
 */
package com.ixnotia.admediation.event;

import android.content.Context;

import com.ixnotia.admediation.type.DGAdErrorCode;

import java.util.Map;

public abstract class DGAdInterstitialCustomEvent extends DGAdCustomEvent<DGAdInterstitialCustomEvent.DGAdInterstitialCustomEventListener> {

    public interface DGAdInterstitialCustomEventListener {
        void onInterstitialLoaded();

        void onInterstitialFailed(DGAdErrorCode errorCode);

        void onInterstitialShown();

        void onInterstitialClicked();

        void onInterstitialDismissed();
    }

    public abstract void loadInterstitial(Context context, DGAdInterstitialCustomEventListener listener,
                                          Map<String, Object> serverExtras);

    public abstract boolean isReady();

    public abstract void showInterstitial();
}
