/*
 * Reacts to full-screen app-open ad events by updating AppOpenManager's shared static flags.
 * Showing the ad sets isShowingAd. Dismissing it drops the ad, requests the next one and closes
 * the one-time retry window.
 */
package app.ads.inapp;

import com.example.ai.gallery.ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenAdCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
        // Runs only on the first dismissal: once isRetryAllowed is false, later dismissals leave
        // isFirstLoad untouched.
        if (AppOpenManager.isRetryAllowed) {
            AppOpenManager.isFirstLoad = false;
            AppOpenManager.isRetryAllowed = false;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {}

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
