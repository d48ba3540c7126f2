// Part of the Facebook Audience Network SDK stand-in (not served by any registry), not of its API: what the plain ads share.
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

final class Placeholder {

    private Placeholder() {
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The listener an ad holds when its load answers; destroy() may have cleared it by then. */
    interface Listening {
        AdListener listener();
    }

    /** Answers a load on the main thread: loaded, or an error for an empty placement id. */
    static void answerLoad(final Ad ad, String placementId, final Listening listening) {
        final AdError error = checkPlacementId(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = listening.listener();
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(ad, error);
                } else {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    /** The failure a load reports for an empty placement id, or null when the id is usable. */
    static AdError checkPlacementId(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return new AdError(1001, "Placement id is empty.");
        }
        return null;
    }

    /** Opens a full-screen dialog with the word "Ad" and a close button; onClosed runs when it goes. */
    static void showFullScreen(Context context, final Runnable onClosed) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout layout = new FrameLayout(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        layout.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(layout);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClosed.run();
            }
        });
        dialog.show();
    }
}
