/*
 * Adapts the vivo SDK interstitial to the mediation's interstitial custom event, in either a plain
 * mode or a video mode. loadInterstitial stores the extras, checks for the app id and placement
 * id, starts the SDK once and creates the ad on the given context cast to Activity. The Boolean
 * under platform_client_options picks loadAd or loadVideoAd. showInterstitial reads the same flag
 * from the stored extras, so the show call matches the load. SDK callbacks update mIsLoadedSuccess
 * and are passed to the listener, with every error reported as NO_FILL; the media listener only
 * logs video progress.
 */
package com.ixnotia.admediation;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ixnotia.admediation.common.DGAdLog;
import com.ixnotia.admediation.common.DGAdUtils;
import com.ixnotia.admediation.event.DGAdInterstitialCustomEvent;
import com.ixnotia.admediation.type.DGAdErrorCode;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.Map;

public class DGVivoInterstial extends DGAdInterstitialCustomEvent implements UnifiedVivoInterstitialAdListener {

    public static final String APP_ID = "platform_app_id";
    private AdParams videoAdParams;

    private static final String PLACEMENT_ID_KEY = "platform_id";
    /**
     * Key whose Boolean value selects the plain interstitial (true) or the video one (false or
     * absent).
     */
    private String PLACEMENT_OPTIONS = "platform_client_options";

    private UnifiedVivoInterstitialAd mVivoInterstitialAd;
    /**
     * Extras from the latest load, kept so that showInterstitial uses the same mode.
     */
    private Map<String, Object> mExtras;

    private boolean mIsLoadedSuccess;

    private MediaListener mMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            DGAdLog.d("onVideoStart");
        }

        @Override
        public void onVideoPause() {
            DGAdLog.d("onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            DGAdLog.d("onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            DGAdLog.d("onVideoError: " + error.toString());
        }

        @Override
        public void onVideoCompletion() {
            DGAdLog.d("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            DGAdLog.d("onVideoCached");
        }
    };

    protected void initAdParams(Map<String, Object> serverExtras) {
        String placeId = sdkPlacementId(serverExtras);
        videoAdParams =
                new AdParams.Builder(placeId)
                        .build();
    }

    @Override
    public String sdkPlacementId(Map<String, Object> serverExtras) {
        if (serverExtras.containsKey(PLACEMENT_ID_KEY)) {
            return (String)serverExtras.get(PLACEMENT_ID_KEY);
        }
        return null;
    }

    private boolean extrasAreValid(Map<String, Object> serverExtras) {
        boolean extraAPPID = serverExtras.containsKey(APP_ID);
        boolean extraPLACEMENTID = serverExtras.containsKey(PLACEMENT_ID_KEY);
        return (extraAPPID && extraPLACEMENTID);
    }

    /**
     * An absent key gives false, meaning video mode. A value that is not a Boolean throws
     * ClassCastException, and a null value throws NullPointerException when unboxed.
     */
    public boolean sdkOptions(Map<String, Object> serverExtras) {
        if (serverExtras.containsKey(PLACEMENT_OPTIONS)) {
            return (Boolean) serverExtras.get(PLACEMENT_OPTIONS);
        }
        return false;
    }

    @Override
    public void loadInterstitial(final Context context,
                                 final DGAdInterstitialCustomEventListener listener,
                                 final Map<String, Object> serverExtras) {
        setAdListener(listener);
        // Cleared before loading so isReady stays false until this load's onAdReady.
        mIsLoadedSuccess = false;
        Log.e("DGVivoInterstial" , "loadInterstitial" + sdkPlacementId(serverExtras));
        mExtras = serverExtras;
        if (extrasAreValid(serverExtras)) {

            DGVivo.init(context, serverExtras);
            initAdParams(serverExtras);
            if (context == null) {
                DGAdLog.d("DGVivoInterstialcontext is null");
            }

            mVivoInterstitialAd = new UnifiedVivoInterstitialAd((Activity)context, videoAdParams,this);
            mVivoInterstitialAd.setMediaListener(mMediaListener);

            // Example: extras with platform_client_options set to true load a plain interstitial;
            // without the key, a video interstitial is loaded.
            if (sdkOptions(mExtras)){
                mVivoInterstitialAd.loadAd();
            } else {
                mVivoInterstitialAd.loadVideoAd();
            }
        } else {
            getAdListener().onInterstitialFailed(DGAdErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    public boolean isReady() {
        // Set by onAdReady and cleared by onAdShow and by a new load, so one load gives one show.
        return mIsLoadedSuccess;
    }

    @Override
    public void showInterstitial() {

        DGAdLog.e("DGVivoInterstial   showInterstitial");
        // Shows on the activity held by DGAdUtils, not on the context used for loading. With no
        // activity, the failure is recorded and the listener is told the ad was dismissed, which
        // ends the show flow.
        if (DGAdUtils.getActivity() != null) {
            if (sdkOptions(mExtras)) {
                mVivoInterstitialAd.showAd();
            } else {
                mVivoInterstitialAd.showVideoAd(DGAdUtils.getActivity());
            }
        } else {
            DGAdSetting.recordException("Interstitial的context异常 !");
            if (getAdListener() != null) {
               getAdListener().onInterstitialDismissed();
            }
        }
    }

    @Override
    public void onInvalidate() {
        // Drops the ad and the listener, after which every SDK callback is ignored by its null
        // check.
        if (mVivoInterstitialAd != null) {
            mVivoInterstitialAd = null;
            setAdListener(null);
        }
    }

    @Override
    public void onAdReady() {
        if (getAdListener() != null) {
            // Readiness is only set while a listener is attached, so a callback that arrives after
            // invalidation leaves it false.
            mIsLoadedSuccess = true;
            DGAdLog.d("VIVO onInterstitialLoaded");
            getAdListener().onInterstitialLoaded();
        }
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onInterstitialFailed :%s", vivoAdError.getMsg() + vivoAdError.getCode());
            getAdListener().onInterstitialFailed(DGAdErrorCode.NO_FILL);
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onInterstitialClicked");
            getAdListener().onInterstitialClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onInterstitialShown");
            getAdListener().onInterstitialShown();
            mIsLoadedSuccess = false;
        }
    }

    @Override
    public void onAdClose() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onInterstitialDismissed");
            getAdListener().onInterstitialDismissed();
        }
    }
}
