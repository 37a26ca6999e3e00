/*
 * Stand-in for the vivo union SDK (not the real SDK): the player's answer to the exit dialog.
 */
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
