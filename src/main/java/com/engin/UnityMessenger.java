package com.engin;

import com.unity3d.player.UnityPlayer;

/**
 * Messages to the game's scripts: each goes to the receiving object's method through Unity.
 */
public class UnityMessenger {
    private static final String GAME_OBJECT = "UnityMessenger";
    private static final String ON_APP_QUIT = "OnAppQuit";

    public static void onAppQuit() {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, ON_APP_QUIT, "");
    }
}
