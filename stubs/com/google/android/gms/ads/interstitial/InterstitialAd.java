// Stand-in for Google Mobile Ads' InterstitialAd: loads at once without any network; showing it reports shown, impression, dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdShow;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {
    private final FullScreenAdShow showing = new FullScreenAdShow();
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    /** The callback hears onAdLoaded on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        showing.show(fullScreenContentCallback);
    }
}
