/*
 * Wraps one waterfall step's splash ad. loadAd turns the step's platform id into a platform name,
 * has the factory create that platform's custom event, and starts its load on the current activity
 * with the step's server extras. The custom event reports to this adapter, and the adapter passes
 * each event on to its own listener. Every event carries the adapter and the single DGAdInfo built
 * at construction, so the listener can tell which step reported. loadAd must run before
 * showSplashAd and invalidate, because both use the event that loadAd creates.
 */
package com.ixnotia.admediation.adapter;

import android.widget.FrameLayout;

import com.ixnotia.admediation.DGAdConfig;
import com.ixnotia.admediation.DGAdInfo;
import com.ixnotia.admediation.common.DGAdUtils;
import com.ixnotia.admediation.event.DGAdSplashCustomEvent;
import com.ixnotia.admediation.factory.DGAdFactory;
import com.ixnotia.admediation.type.DGAdType;

import java.util.Map;

/**
 * Loads one platform's splash through its custom event and hands each of its events on, with
 * itself and the ad's info.
 */
public class DGAdSplashAdapter implements DGAdSplashCustomEvent.DGAdSplashCustomEventListener {

    /**
     * Receives each event together with the adapter and its info. Expiry is the only event the
     * adapter raises itself, from showSplashAd; the others come from the custom event.
     */
    public interface DGAdSplashAdapterListener {
        void onSplashAdLoaded(DGAdSplashAdapter adapter, DGAdInfo info);

        void onSplashAdFailed(DGAdSplashAdapter adapter, DGAdInfo info);

        void onSplashAdShown(DGAdSplashAdapter adapter, DGAdInfo info);

        void onSplashAdClicked(DGAdSplashAdapter adapter, DGAdInfo info);

        void onSplashAdDismissed(DGAdSplashAdapter adapter, DGAdInfo info);

        void onSplashAdExpired(DGAdSplashAdapter adapter, DGAdInfo info);
    }

    private final String mPlatformId;
    private final Map<String, Object> mServerExtras;
    private final DGAdInfo mInfo;
    private final DGAdSplashAdapterListener mListener;
    private DGAdSplashCustomEvent mCustomEvent;

    public DGAdSplashAdapter(String platformId, Map<String, Object> serverExtras, DGAdType type,
                             DGAdSplashAdapterListener listener) {
        mPlatformId = platformId;
        mServerExtras = serverExtras;
        mInfo = new DGAdInfo(platformId, type);
        mListener = listener;
    }

    public void loadAd() {
        // The suffix is cut off first, so "vivo_1" asks the factory for "vivo", the one platform
        // it creates a splash for.
        mCustomEvent = DGAdFactory.createSplashCustomEvent(DGAdConfig.getAdPlatform(mPlatformId));
        mCustomEvent.loadSplashAd(DGAdUtils.getActivity(), this, mServerExtras);
    }

    public void showSplashAd(FrameLayout frameLayout) {
        // An expired splash is not shown; the listener gets onSplashAdExpired instead.
        if (mCustomEvent.isExpired()) {
            mListener.onSplashAdExpired(this, mInfo);
        } else {
            mCustomEvent.showSplashAd(frameLayout);
        }
    }

    public void invalidate() {
        mCustomEvent.onInvalidate();
    }

    @Override
    public void onSplashAdLoaded() {
        mListener.onSplashAdLoaded(this, mInfo);
    }

    @Override
    public void onSplashAdFailed() {
        mListener.onSplashAdFailed(this, mInfo);
    }

    @Override
    public void onSplashAdShown() {
        mListener.onSplashAdShown(this, mInfo);
    }

    /**
     * The custom event's onSplashClicked reaches the listener as onSplashAdClicked.
     */
    @Override
    public void onSplashClicked() {
        mListener.onSplashAdClicked(this, mInfo);
    }

    @Override
    public void onSplashAdDismissed() {
        mListener.onSplashAdDismissed(this, mInfo);
    }
}
