/*
 * Part of the stand-in for the vivo ad SDK (not the real SDK): what its ads share. A load answers
 * on the main thread once the call has returned. An ad is a plain placeholder: a block with the
 * word AD that reports clicks, beside a button that closes it; it counts as shown once it is on
 * screen. A full-screen ad shows in a dialog, and its video plays for PLAY_MILLIS.
 */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class StandInAd {
    /**
     * How long a video plays, and how long a splash stays before its time is over.
     */
    public static final long PLAY_MILLIS = 5000;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public interface Events {
        void onShow();

        void onClick();

        void onClose();
    }

    /**
     * What a full-screen ad, an interstitial or a rewarded video, reports.
     */
    public interface FullScreenListener {
        void onAdReady();

        void onAdFailed(VivoAdError vivoAdError);

        void onAdClick();

        void onAdShow();

        void onAdClose();
    }

    public interface LoadCallback {
        /**
         * @param error null once the ad is ready
         */
        void onLoaded(VivoAdError error);
    }

    public static void load(final AdParams params, final LoadCallback callback) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!VivoAdManager.getInstance().isInitialised()) {
                    callback.onLoaded(new VivoAdError(VivoAdError.NOT_INITIALISED, "SDK not initialised"));
                } else if (TextUtils.isEmpty(params.getPositionId())) {
                    callback.onLoaded(new VivoAdError(VivoAdError.NO_POSITION_ID, "position id is empty"));
                } else {
                    callback.onLoaded(null);
                }
            }
        });
    }

    public static void load(AdParams params, final FullScreenListener listener) {
        load(params, new LoadCallback() {
            @Override
            public void onLoaded(VivoAdError error) {
                if (error != null) {
                    listener.onAdFailed(error);
                } else {
                    listener.onAdReady();
                }
            }
        });
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        sHandler.removeCallbacks(runnable);
    }

    public static View view(Context context, String closeWord, final Events events) {
        LinearLayout layout = new LinearLayout(context);
        TextView ad = word(context, "AD", Color.rgb(0xFF, 0xC1, 0x07), Color.BLACK);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.onClick();
            }
        });
        TextView close = word(context, closeWord, Color.DKGRAY, Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.onClose();
            }
        });
        layout.addView(ad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                events.onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return layout;
    }

    /**
     * Shows the ad in a full-screen dialog. With a media listener it is a video: it starts once
     * shown and, unless closed before, completes after PLAY_MILLIS, when onVideoEnd runs too.
     */
    public static void showFullScreen(Activity activity, final MediaListener media,
                                      final FullScreenListener listener, final Runnable onVideoEnd) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Runnable end = new Runnable() {
            @Override
            public void run() {
                media.onVideoCompletion();
                if (onVideoEnd != null) {
                    onVideoEnd.run();
                }
            }
        };
        dialog.setContentView(view(activity, "Close", new Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
                if (media != null) {
                    media.onVideoStart();
                    postDelayed(end, PLAY_MILLIS);
                }
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cancel(end);
                listener.onAdClose();
            }
        });
        dialog.show();
    }

    private static TextView word(Context context, String text, int background, int textColor) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        return view;
    }
}
