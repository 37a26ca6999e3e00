/*
 * Stand-in for the vivo ad SDK (not the real SDK): a banner, a placeholder view that the app puts
 * on screen; its close button takes it off again.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoBannerAdListener mListener;
    private View mView;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        StandInAd.load(mParams, new StandInAd.LoadCallback() {
            @Override
            public void onLoaded(VivoAdError error) {
                if (error != null) {
                    mListener.onAdFailed(error);
                    return;
                }
                mView = StandInAd.view(mActivity, "X", new StandInAd.Events() {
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
                        destroy();
                        mListener.onAdClose();
                    }
                });
                mListener.onAdReady(mView);
            }
        });
    }

    public void destroy() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
