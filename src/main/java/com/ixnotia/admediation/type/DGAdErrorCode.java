package com.ixnotia.admediation.type;

public enum DGAdErrorCode {
    /**
     * The server extras lack what the platform needs to load.
     */
    ADAPTER_CONFIGURATION_ERROR,
    /**
     * The platform had no ad to give.
     */
    NO_FILL
}
