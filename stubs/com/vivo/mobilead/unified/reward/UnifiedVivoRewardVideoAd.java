/*
 * Stand-in for the vivo ad SDK (not the real SDK): a rewarded video, shown full screen; the reward
 * is verified once the video has played to its end.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final AdParams mParams;
    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadAd() {
        StandInAd.load(mParams, new StandInAd.LoadCallback() {
            @Override
            public void onLoaded(VivoAdError error) {
                if (error != null) {
                    mListener.onAdFailed(error);
                } else {
                    mListener.onAdReady();
                }
            }
        });
    }

    public void showAd(Activity activity) {
        StandInAd.showFullScreen(activity, mMediaListener, new StandInAd.Events() {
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
        }, new Runnable() {
            @Override
            public void run() {
                mListener.onRewardVerify();
            }
        });
    }
}
