/*
 * Stand-in for the vivo ad SDK (not the real SDK): why an init or a load failed.
 */
package com.vivo.mobilead.unified.base;

public class VivoAdError {
    public static final int NOT_INITIALISED = 1;
    public static final int NO_POSITION_ID = 2;

    private final int mCode;
    private final String mMsg;

    public VivoAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return "VivoAdError{code=" + mCode + ", msg=" + mMsg + "}";
    }
}
