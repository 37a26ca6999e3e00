package com.ixnotia.admediation.event;

import java.util.Map;

/**
 * What every platform's custom event has: the listener it reports to, its placement id in the
 * server extras, and its clean-up.
 */
public abstract class DGAdCustomEvent<L> {
    private L mAdListener;

    public void setAdListener(L listener) {
        mAdListener = listener;
    }

    public L getAdListener() {
        return mAdListener;
    }

    public abstract String sdkPlacementId(Map<String, Object> serverExtras);

    public abstract void onInvalidate();
}
