/*
 * Stand-in for the vivo ad SDK (not the real SDK): an interstitial, plain or video, shown full
 * screen; only the video reports to the media listener.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoInterstitialAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadAd() {
        StandInAd.load(mParams, mListener);
    }

    public void loadVideoAd() {
        StandInAd.load(mParams, mListener);
    }

    public void showAd() {
        StandInAd.showFullScreen(mActivity, null, mListener, null);
    }

    public void showVideoAd(Activity activity) {
        StandInAd.showFullScreen(activity, mMediaListener, mListener, null);
    }
}
