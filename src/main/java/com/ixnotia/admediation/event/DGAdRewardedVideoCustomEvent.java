/*
 * Base for a platform's rewarded video. loadRewardedVideo reports success, or failure with an
 * error code. Once isReady is true, show plays the video, and the listener then hears that it
 * started, clicks, completion and close.
 */
package com.ixnotia.admediation.event;

import android.content.Context;

import com.ixnotia.admediation.type.DGAdErrorCode;

import java.util.Map;

public abstract class DGAdRewardedVideoCustomEvent extends DGAdCustomEvent<DGAdRewardedVideoCustomEvent.DGAdRewardedVideoCustomEventListener> {

    public interface DGAdRewardedVideoCustomEventListener {
        void onRewardedVideoLoadSuccess();

        void onRewardedVideoLoadFailure(DGAdErrorCode errorCode);

        void onRewardedVideoStarted();

        void onRewardedVideoClicked();

        void onRewardedVideoCompleted();

        void onRewardedVideoClosed();
    }

    public abstract void loadRewardedVideo(Context context, DGAdRewardedVideoCustomEventListener listener,
                                           Map<String, Object> serverExtras);

    public abstract boolean isReady();

    public abstract void show();
}
