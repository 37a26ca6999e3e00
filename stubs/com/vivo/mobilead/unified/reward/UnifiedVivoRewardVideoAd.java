/*
 * Stand-in for the vivo ad SDK (not the real SDK): a rewarded video, shown full screen; the reward
 * is verified once the video has played to its end.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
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
        StandInAd.load(mParams, mListener);
    }

    public void showAd(Activity activity) {
        StandInAd.showFullScreen(activity, mMediaListener, mListener, new Runnable() {
            @Override
            public void run() {
                mListener.onRewardVerify();
            }
        });
    }
}
