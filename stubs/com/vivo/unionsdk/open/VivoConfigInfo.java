/*
 * Stand-in for the vivo union SDK (not the real SDK): the settings that initSdk takes.
 */
package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean mPassPrivacy;

    public void setPassPrivacy(boolean passPrivacy) {
        mPassPrivacy = passPrivacy;
    }

    public boolean isPassPrivacy() {
        return mPassPrivacy;
    }
}
