/*
 * Stand-in for the vivo ad SDK (not the real SDK): a splash, a placeholder view that the app puts
 * on screen. Its skip button ends it at once; otherwise its time is over after
 * StandInAd.PLAY_MILLIS on screen.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private final Activity mActivity;
    private final UnifiedVivoSplashAdListener mListener;
    private final AdParams mParams;

    private final Runnable mTimeOver = new Runnable() {
        @Override
        public void run() {
            mListener.onAdTimeOver();
        }
    };

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        mActivity = activity;
        mListener = listener;
        mParams = params;
    }

    public void loadAd() {
        StandInAd.load(mParams, new StandInAd.LoadCallback() {
            @Override
            public void onLoaded(VivoAdError error) {
                if (error != null) {
                    mListener.onAdFailed(error);
                    return;
                }
                mListener.onAdReady(StandInAd.view(mActivity, "Skip", new StandInAd.Events() {
                    @Override
                    public void onShow() {
                        mListener.onAdShow();
                        StandInAd.postDelayed(mTimeOver, StandInAd.PLAY_MILLIS);
                    }

                    @Override
                    public void onClick() {
                        mListener.onAdClick();
                    }

                    @Override
                    public void onClose() {
                        StandInAd.cancel(mTimeOver);
                        mListener.onAdSkip();
                    }
                }));
            }
        });
    }

    public void destroy() {
        StandInAd.cancel(mTimeOver);
    }
}
