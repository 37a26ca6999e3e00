/*
 * Base for a platform's banner. loadBanner starts a load from the server extras and reports to the
 * listener; onBannerLoaded hands over the banner's view for the caller to place, and impressions
 * and clicks are reported after that.
 */
package com.ixnotia.admediation.event;

import android.content.Context;
import android.view.View;

import com.ixnotia.admediation.type.DGAdErrorCode;

import java.util.Map;

public abstract class DGAdBannerCustomEvent extends DGAdCustomEvent<DGAdBannerCustomEvent.DGAdBannerCustomEventListener> {

    public interface DGAdBannerCustomEventListener {
        void onBannerLoaded(View view);

        void onBannerFailed(DGAdErrorCode errorCode);

        void onBannerImpression();

        void onBannerClicked();
    }

    public abstract void loadBanner(Context context, DGAdBannerCustomEventListener listener,
                                    Map<String, Object> serverExtras);
}
