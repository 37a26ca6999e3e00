/*
 * Adapts the vivo SDK rewarded video to the mediation's rewarded-video custom event.
 * loadRewardedVideo checks that both the app id and placement id keys are present, starts the SDK
 * once, then creates and loads the ad with plain parameters; show plays it on the activity held by
 * DGAdUtils. mIsLoadedSuccess becomes true on onAdReady and false on a new load or on onAdShow, so
 * isReady means one loaded ad that has not been shown. SDK events go to the listener while one is
 * set, with onRewardVerify reported as completion and every error as NO_FILL.
 */
package com.ixnotia.admediation;

import android.content.Context;

import com.ixnotia.admediation.common.DGAdLog;
import com.ixnotia.admediation.common.DGAdUtils;
import com.ixnotia.admediation.event.DGAdRewardedVideoCustomEvent;
import com.ixnotia.admediation.type.DGAdErrorCode;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.Map;

public class DGVivoRewardedVideo extends DGAdRewardedVideoCustomEvent implements UnifiedVivoRewardVideoAdListener {

    public static final String APP_ID = "platform_app_id";

    private static final String PLACEMENT_ID_KEY = "platform_id";

    private AdParams adParams;
    private boolean mIsLoadedSuccess;

    /**
     * Replaced on each load and cleared by onInvalidate.
     */
    UnifiedVivoRewardVideoAd mVivoRewardVideoAd;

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

    @Override
    public String sdkPlacementId(Map<String, Object> serverExtras) {
        if (serverExtras.containsKey(PLACEMENT_ID_KEY)) {
            return (String)serverExtras.get(PLACEMENT_ID_KEY);
        }
        return null;
    }

    protected void initAdParams(Map<String, Object> serverExtras) {
        String placeId = sdkPlacementId(serverExtras);
        adParams = new AdParams.Builder(placeId).build();
    }

    private boolean extrasAreValid(Map<String, Object> serverExtras) {
        boolean extraAPPID = serverExtras.containsKey(APP_ID);
        boolean extraPLACEMENTID = serverExtras.containsKey(PLACEMENT_ID_KEY);
        return (extraAPPID && extraPLACEMENTID);
    }

    @Override
    public void loadRewardedVideo(Context context,
                                  final DGAdRewardedVideoCustomEventListener listener,
                                  final Map<String, Object> serverExtras) {
        setAdListener(listener);
        // Reset so isReady stays false until this load succeeds.
        mIsLoadedSuccess = false;

        if (extrasAreValid(serverExtras)) {
            DGVivo.init(context, serverExtras);
            initAdParams(serverExtras);
            // Unlike the banner and interstitial adapters, the context is passed as it is and not
            // cast to Activity.
            mVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(context, adParams, this);
            mVivoRewardVideoAd.setMediaListener(mMediaListener);
            mVivoRewardVideoAd.loadAd();
        } else {
            // Missing keys fail at once with a configuration error, and no SDK call is made.
            getAdListener().onRewardedVideoLoadFailure(DGAdErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    @Override
    public boolean isReady() {
        return mIsLoadedSuccess;
    }

    @Override
    public void show() {
        DGAdLog.d("VIVO onRewardedVideo   show");
        // With no activity, the failure is recorded and the listener gets onRewardedVideoClosed,
        // which ends the show with no reward event.
        if (DGAdUtils.getActivity() != null) {
           mVivoRewardVideoAd.showAd(DGAdUtils.getActivity());
        } else {
            DGAdSetting.recordException("RewardVideo的context异常 !");
            if (getAdListener() != null) {
                DGAdLog.d("VIVO onRewardedVideo  show failed");
                getAdListener().onRewardedVideoClosed();
            }
        }
    }

    @Override
    public void onInvalidate() {
        // Acts only when an ad exists, clearing it and the listener so later SDK callbacks are
        // ignored.
        if (mVivoRewardVideoAd != null) {
            mVivoRewardVideoAd = null;
            setAdListener(null);
        }
    }

    @Override
    public void onAdReady() {
        if (getAdListener() != null) {
            mIsLoadedSuccess = true;
            DGAdLog.d("VIVO onRewardedVideoLoadSuccess");
            getAdListener().onRewardedVideoLoadSuccess();
        }
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onRewardedVideoLoadFailure :%s", vivoAdError.getMsg());
            getAdListener().onRewardedVideoLoadFailure(DGAdErrorCode.NO_FILL);
        }
    }

    @Override
    public void onAdClick() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onRewardedVideoClicked");
            getAdListener().onRewardedVideoClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (getAdListener() != null) {
            // Cleared on the start event, so isReady is false once the video is playing.
            mIsLoadedSuccess = false;
            DGAdLog.d("VIVO onRewardedVideoStarted");
            getAdListener().onRewardedVideoStarted();
        }
    }

    @Override
    public void onAdClose() {
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onRewardedVideoClosed");
            getAdListener().onRewardedVideoClosed();
        }
    }

    @Override
    public void onRewardVerify() {
        // The SDK's reward verification is what gets reported as completion. Video completion from
        // the media listener is only logged.
        if (getAdListener() != null) {
            DGAdLog.d("VIVO onRewardedVideoCompleted");
            getAdListener().onRewardedVideoCompleted();
        }
    }
}
