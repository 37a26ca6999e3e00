/*
 * Starts the vivo ad SDK once per process, using the app id from a platform's server extras. The
 * banner, interstitial and rewarded adapters call init before each load. isInited is flipped with
 * getAndSet, so only the first caller runs the setup, even across threads, and later calls do
 * nothing whatever extras they pass. The flag is set before the SDK reports success or failure and
 * is never reset, so a failed init is not retried.
 */
package com.ixnotia.admediation;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ixnotia.admediation.common.DGAdLog;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class DGVivo {

    public static final String APP_ID = "platform_app_id";
    public static AtomicBoolean isInited = new AtomicBoolean(false);
    
    /**
     * Returns null when the key is absent. A value under the key that is not a String throws
     * ClassCastException.
     */
    public static String sdkAppId(final Map<String, Object> serverExtras) {
        if (serverExtras.containsKey(APP_ID)) {
            return (String)serverExtras.get(APP_ID);
        }
        return null;
    }

    public static void init(final Context context,final Map<String, Object> serverExtras)
    {
        if (!isInited.getAndSet(true)) {
            // The application context is cast to Application because the SDK init takes one.
            Application application = (Application) context.getApplicationContext();
            // The custom controller answers true for location, phone state, wifi state and
            // external write use, but supplies no location or IMEI itself (both are null).
            VAdConfig config = new VAdConfig.Builder()
                    .setMediaId(sdkAppId(serverExtras))
                    .setDebug(false)
                    .setCustomController(new VCustomController(){

                        @Override
                        public boolean isCanUseLocation() {
                            return true;
                        }

                        @Override
                        public VLocation getLocation() {
                            return null;
                        }

                        @Override
                        public boolean isCanUsePhoneState() {
                            return true;
                        }

                        @Override
                        public String getImei() {
                            return null;
                        }

                        @Override
                        public boolean isCanUseWifiState() {
                            return true;
                        }

                        @Override
                        public boolean isCanUseWriteExternal() {
                            return true;
                        }
                    })
                    .build();
            // The init result is only logged, and loads go ahead without waiting for it.
            VivoAdManager.getInstance().init(application, config, new VInitCallback() {
                @Override
                public void suceess() {
                    DGAdLog.d("VIVO SDK init Succeed");
                }

                @Override
                public void failed(@NonNull VivoAdError vivoAdError) {
                    DGAdLog.d("VIVO SDK init Failed:%s", vivoAdError.getMsg());
                }
            });
        }
    }
}
