/*
 * Handles ad callbacks for MainActivity. A dismissed or failed ad clears isAdFinished and asks
 * MainActivity to show its interstitial again, while impression and load events are ignored.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.MainActivity;

import app.ads.AdCallback;

public final class AdCallbackListener implements AdCallback {
    /**
     * The activity whose flag and interstitial call are driven by these callbacks.
     */
    public final MainActivity activity;

    @Override // app.ads.AdCallback
    public void onAdImpression() {
    }

    @Override // app.ads.AdCallback
    public void onAdLoaded() {
    }

    public AdCallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // app.ads.AdCallback
    public void onAdDismissed() {
        this.activity.isAdFinished = false;
        MainActivity.showInterstitialAd(this.activity);
    }

    @Override // app.ads.AdCallback
    public void onAdFailed() {
        this.activity.isAdFinished = false;
        MainActivity.showInterstitialAd(this.activity);
    }
}
