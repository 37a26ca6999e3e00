/*
 * Stand-in for Unity's UnityPlayer (not Unity itself): the activity that the game runs in, and
 * UnitySendMessage, which here only logs each message that the game's scripts would get.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }
}
