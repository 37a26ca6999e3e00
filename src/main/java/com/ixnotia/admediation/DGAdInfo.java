package com.ixnotia.admediation;

import com.ixnotia.admediation.type.DGAdType;

/**
 * What an adapter hands its listener with each event: the platform and the kind of ad.
 */
public class DGAdInfo {
    public final String platformId;
    public final DGAdType type;

    public DGAdInfo(String platformId, DGAdType type) {
        this.platformId = platformId;
        this.type = type;
    }
}
