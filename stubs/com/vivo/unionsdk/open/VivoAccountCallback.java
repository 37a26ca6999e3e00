/*
 * Stand-in for the vivo union SDK (not the real SDK): what a login answers.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String name, String openID, String token);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
