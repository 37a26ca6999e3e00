/*
 * Adapts the UnifiedVivoSplashAd SDK to the DGAdSplashCustomEvent contract. loadSplashAd checks
 * the extras, calls DGVivo.init, builds portrait AdParams and starts the SDK load with this object
 * as the SDK listener. The SDK callbacks are relayed to the stored custom-event listener.
 * onAdReady keeps the returned view so that a later showSplashAd can add it to the host container,
 * and a skip or time-over empties that container and reports dismissal. showSplashAd does nothing
 * until onAdReady has stored a view, and onInvalidate drops the listener and destroys the SDK ad.
 */
package com.ixnotia.admediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ixnotia.admediation.common.DGAdLog;
import com.ixnotia.admediation.event.DGAdSplashCustomEvent;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import java.util.Map;

public class DGVivoSplash extends DGAdSplashCustomEvent implements UnifiedVivoSplashAdListener {
    public static final String APP_ID = "platform_app_id";
    private static final String PLACEMENT_ID_KEY = "platform_id";
    UnifiedVivoSplashAd mVivoSplashAd;
    View adView;
    FrameLayout mContainer;
    private AdParams adParams;

    /**
     * Fills adParams from the placement id in the extras; loadSplashAd must call this before it
     * constructs the SDK ad, which reads adParams.
     */
    private void initPortraitParams(Map<String, Object> params) {

        String codeId = sdkPlacementId(params);
        AdParams.Builder adParamsBuilder = new AdParams.Builder(codeId);
        adParamsBuilder.setFetchTimeout(3000);
        // portrait splash
        adParamsBuilder.setSplashOrientation(1);

        adParams = adParamsBuilder.build();
    }

    /**
     * Both the app id and the placement id must be present; if either key is missing, loadSplashAd
     * reports failure at once without touching the SDK.
     */
    private boolean extrasAreValid(Map<String, Object> extras) {
        return extras.containsKey(APP_ID) && extras.containsKey(PLACEMENT_ID_KEY);
    }

    @Override
    public String sdkPlacementId(Map<String, Object> extras) {
        // Returns null when the key is absent; the cast fails if the stored value is not a String.
        if (extras.containsKey(PLACEMENT_ID_KEY))
            return (String) extras.get(PLACEMENT_ID_KEY);

        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void onInvalidate() {
        setAdListener(null);
        if (mVivoSplashAd != null) {
            mVivoSplashAd.destroy();
            mVivoSplashAd = null;
        }
    }

    @Override
    public void showSplashAd(final FrameLayout container) {
        if (adView != null && container != null) {
            mContainer = container;
            container.addView(adView);
        }
    }

    @Override
    public void loadSplashAd(Context context, DGAdSplashCustomEventListener customEventListener, Map<String, Object> extras) {
        setAdListener(customEventListener);
        if (extrasAreValid(extras)) {
            DGVivo.init(context, extras);

            initPortraitParams(extras);

            // The context is cast to Activity, so callers must pass an Activity to loadSplashAd.
            mVivoSplashAd = new UnifiedVivoSplashAd((Activity) context, this, adParams);
            mVivoSplashAd.loadAd();
        } else {
            getAdListener().onSplashAdFailed();
        }
    }

    @Override
    public void onAdShow() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onSplashAdShown");
            getAdListener().onSplashAdShown();
        }
    }

    @Override
    public void onAdFailed(@NonNull VivoAdError vivoAdError) {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onSplashAdFailed :%s", vivoAdError.getMsg());
            getAdListener().onSplashAdFailed();
        }
    }

    @Override
    public void onAdReady(@NonNull View view) {
        if (getAdListener() != null) {
            // The view is kept only while a listener is attached, so a ready callback that arrives
            // after onInvalidate leaves nothing for showSplashAd to add.
            adView = view;
            DGAdLog.d("VIVO onSplashAdLoaded");
            getAdListener().onSplashAdLoaded();
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onSplashClicked");
            getAdListener().onSplashClicked();
        }
    }

    @Override
    public void onAdSkip() {
        // Skip and time-over both remove every child of the container given to showSplashAd, not
        // only the ad view, and both report the same dismissal.
        if (mContainer != null)
            mContainer.removeAllViews();

        if (getAdListener() != null) {
            DGAdLog.d("VIVO onSplashAdDismissed");
            getAdListener().onSplashAdDismissed();
            adView = null;
        }
    }

    @Override
    public void onAdTimeOver() {
        if (mContainer != null)
            mContainer.removeAllViews();

        if (getAdListener() != null) {
            DGAdLog.d("VIVO onAdTimeOver");
            getAdListener().onSplashAdDismissed();
            adView = null;
        }
    }
}
