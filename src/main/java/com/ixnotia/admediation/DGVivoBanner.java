/*
 * Adapts the vivo SDK banner to the mediation's banner custom event. loadBanner checks that both
 * the app id and placement id keys are present, starts the SDK once and builds parameters with a
 * 60-second refresh. It then creates a new banner on the given context, which is cast to Activity.
 * SDK callbacks go to the listener stored by setAdListener; after onInvalidate clears it, later
 * callbacks are ignored.
 */
package com.ixnotia.admediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixnotia.admediation.common.DGAdLog;
import com.ixnotia.admediation.event.DGAdBannerCustomEvent;
import com.ixnotia.admediation.type.DGAdErrorCode;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Map;

public class DGVivoBanner extends DGAdBannerCustomEvent implements UnifiedVivoBannerAdListener {
    public static final String APP_ID = "platform_app_id";
    private static final String PLACEMENT_ID_KEY = "platform_id";

    private AdParams adParams;
    UnifiedVivoBannerAd vivoBannerAd;

    protected void initAdParams(Map<String, Object> serverExtras) {
        AdParams.Builder builder =
                new AdParams.Builder(sdkPlacementId(serverExtras));
        // The refresh interval handed to the SDK is 60 seconds.
        builder.setRefreshIntervalSeconds(60);
        adParams = builder.build();
    }

    @Override
    public String sdkPlacementId(Map<String, Object> serverExtras) {
        if (serverExtras.containsKey(PLACEMENT_ID_KEY)) {
            return (String)serverExtras.get(PLACEMENT_ID_KEY);
        }
        return null;
    }

    /**
     * Only checks that the keys are present, so a key whose value is null still passes.
     */
    private boolean extrasAreValid(Map<String, Object> serverExtras) {
        boolean extraAPPID = serverExtras.containsKey(APP_ID);
        boolean extraPLACEMENTID = serverExtras.containsKey(PLACEMENT_ID_KEY);

        return (extraAPPID && extraPLACEMENTID);
    }


    @Override
    public void loadBanner(final Context context, final DGAdBannerCustomEventListener listener,
                           final Map<String, Object> serverExtras) {
        // The listener is stored before validation so the configuration-error branch below can
        // report through it.
        setAdListener(listener);
        if (extrasAreValid(serverExtras)) {

            DGVivo.init(context, serverExtras);
            initAdParams(serverExtras);
            // A banner from an earlier load on this object is destroyed before it is replaced.
            if (vivoBannerAd != null) {
                vivoBannerAd.destroy();
            }
            vivoBannerAd = new UnifiedVivoBannerAd((Activity)context, adParams, this);
            vivoBannerAd.loadAd();
        } else {
            getAdListener().onBannerFailed(DGAdErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    public void onInvalidate() {
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
        setAdListener(null);
    }

    @Override
    public void onAdShow() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onBannerImpression");
            getAdListener().onBannerImpression();
        }
    }

    @Override
    public void onAdFailed(@NonNull VivoAdError vivoAdError) {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onBannerFailed :%s", vivoAdError.getMsg());
            // Every SDK error is reported as NO_FILL. The SDK's message only goes to the log.
            getAdListener().onBannerFailed(DGAdErrorCode.NO_FILL);
        }
    }

    @Override
    public void onAdReady(@NonNull View bannerView) {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onBannerLoaded");
            getAdListener().onBannerLoaded(bannerView);
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onBannerClicked");
            getAdListener().onBannerClicked();
        }
    }

    @Override
    public void onAdClose() {
        // A close is only logged; no listener event is sent.
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onBannerAdClose");
        }
    }
}
