/*
 * Stand-in for the vivo ad SDK (not the real SDK), an ad service that can't be had here: init
 * takes a config with a media id and answers through its callback; the stand-in ads load only
 * once it has succeeded.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager sInstance = new VivoAdManager();

    private boolean mInitialised;

    public static VivoAdManager getInstance() {
        return sInstance;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (TextUtils.isEmpty(config.getMediaId())) {
            callback.failed(new VivoAdError(VivoAdError.NOT_INITIALISED, "media id is empty"));
            return;
        }
        mInitialised = true;
        callback.suceess();
    }

    public boolean isInitialised() {
        return mInitialised;
    }
}
