package com.ixnotia.admediation;

import com.ixnotia.admediation.common.DGAdLog;

/**
 * Settings of the ad mediation.
 */
public class DGAdSetting {

    /**
     * Records a fault in the ad config or the context: it is logged as an error.
     */
    public static void recordException(String message) {
        DGAdLog.e(message);
    }
}
