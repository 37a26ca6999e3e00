/*
 * Stand-in for the vivo ad SDK (not the real SDK): an interstitial, plain or video, shown full
 * screen; only the video reports to the media listener.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoInterstitialAdListener mListener;
    private MediaListener mMediaListener;

    private final StandInAd.LoadCallback mLoadCallback = new StandInAd.LoadCallback() {
        @Override
        public void onLoaded(VivoAdError error) {
            if (error != null) {
                mListener.onAdFailed(error);
            } else {
                mListener.onAdReady();
            }
        }
    };

    private final StandInAd.Events mEvents = new StandInAd.Events() {
        @Override
        public void onShow() {
            mListener.onAdShow();
        }

        @Override
        public void onClick() {
            mListener.onAdClick();
        }

        @Override
        public void onClose() {
            mListener.onAdClose();
        }
    };

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadAd() {
        StandInAd.load(mParams, mLoadCallback);
    }

    public void loadVideoAd() {
        StandInAd.load(mParams, mLoadCallback);
    }

    public void showAd() {
        StandInAd.showFullScreen(mActivity, null, mEvents, null);
    }

    public void showVideoAd(Activity activity) {
        StandInAd.showFullScreen(activity, mMediaListener, mEvents, null);
    }
}
