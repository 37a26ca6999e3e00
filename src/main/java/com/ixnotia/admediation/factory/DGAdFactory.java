package com.ixnotia.admediation.factory;

import com.ixnotia.admediation.DGVivoSplash;
import com.ixnotia.admediation.event.DGAdSplashCustomEvent;
import com.ixnotia.admediation.type.DGAdType;

/**
 * Knows which platform serves which kind of ad, and creates its custom event.
 */
public class DGAdFactory {
    public static final String VIVO = "vivo";

    public static boolean isAdSupported(String platform, DGAdType type) {
        return VIVO.equals(platform) && type == DGAdType.Splash;
    }

    public static DGAdSplashCustomEvent createSplashCustomEvent(String platform) {
        if (isAdSupported(platform, DGAdType.Splash)) {
            return new DGVivoSplash();
        }
        return null;
    }
}
