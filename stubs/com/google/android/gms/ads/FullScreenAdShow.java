// Part of the Google Mobile Ads stand-in: how the stand-in full-screen ads (app-open, interstitial) are "shown".
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * A stand-in full-screen ad shows nothing: on the main thread it reports, in the SDK's order,
 * shown, impression and then dismissed (as if the user closed it at once). An ad shows once; a
 * second show reports onAdFailedToShowFullScreenContent.
 */
public final class FullScreenAdShow {
    private boolean shown;

    public void show(FullScreenContentCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        main.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        main.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
