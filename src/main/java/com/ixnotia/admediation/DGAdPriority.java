package com.ixnotia.admediation;

/**
 * One step of a placement's waterfall: the platform tried at that place.
 */
public class DGAdPriority {
    private final String mPlatformId;

    public DGAdPriority(String platformId) {
        mPlatformId = platformId;
    }

    public String getPlatformId() {
        return mPlatformId;
    }
}
