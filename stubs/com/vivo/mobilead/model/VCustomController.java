/*
 * Stand-in for the vivo ad SDK (not the real SDK): what the app lets the SDK use.
 */
package com.vivo.mobilead.model;

public abstract class VCustomController {
    public abstract boolean isCanUseLocation();

    public abstract VLocation getLocation();

    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();
}
