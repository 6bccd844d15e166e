package app.ui.handlers;

import com.example.ai.gallery.ui.activities.MainActivity;

import ads.AdCallback;

/**
 * Dismissal and failure both clear isAdFinished and call showInterstitialAd, so the flow goes on
 * whether or not an ad was shown.
 */
public final class AdCallbackListener implements AdCallback {
    public final MainActivity activity;

    @Override // ads.AdCallback
    public void onAdImpression() {
    }

    @Override // ads.AdCallback
    public void onAdLoaded() {
    }

    public AdCallbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // ads.AdCallback
    public void onAdDismissed() {
        this.activity.isAdFinished = false;
        MainActivity.showInterstitialAd(this.activity);
    }

    @Override // ads.AdCallback
    public void onAdFailed() {
        this.activity.isAdFinished = false;
        MainActivity.showInterstitialAd(this.activity);
    }
}
