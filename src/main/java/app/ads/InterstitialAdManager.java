package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's AdMob interstitial wrapper: holds at most one loaded interstitial. loadAd requests one
 * unless the user is subscribed, the ad is switched off or there is no network (the listener then
 * hears a failure at once, so nobody waits for an ad that never comes); showAd shows the held ad
 * once and drops it.
 */
public final class InterstitialAdManager {
    public InterstitialAd interstitialAd;
    public AdListener2 loadListener;

    public boolean isAdLoaded() {
        return this.interstitialAd != null;
    }

    public void loadAd(Activity activity, String adUnitId, boolean isSubscribed, boolean isEnabled, boolean isNetworkConnected, AdListener2 listener) {
        if (isSubscribed || !isEnabled || !isNetworkConnected) {
            if (listener != null) {
                listener.onAdFailedToLoad(isSubscribed ? "Subscribed user" : !isEnabled ? "Ad disabled" : "No network");
            }
            return;
        }
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                loadListener = listener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (listener != null) {
                    listener.onAdFailedToLoad(loadAdError.getMessage());
                }
            }
        });
    }

    public void showAd(Activity activity, AdCallback callback) {
        InterstitialAd ad = this.interstitialAd;
        if (ad == null || activity == null || activity.isDestroyed()) {
            if (callback != null) {
                callback.onAdFailed();
            }
            return;
        }
        final AdListener2 listener = this.loadListener;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) {
                    listener.onAdOpened();
                }
                if (callback != null) {
                    callback.onAdShown();
                }
            }

            @Override
            public void onAdImpression() {
                if (callback != null) {
                    callback.onAdImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                if (callback != null) {
                    callback.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (callback != null) {
                    callback.onAdFailed();
                }
            }
        });
        // A shown interstitial cannot be shown again, so it is dropped before showing.
        this.interstitialAd = null;
        this.loadListener = null;
        ad.show(activity);
    }

    public void clearAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.setFullScreenContentCallback(null);
        }
        this.interstitialAd = null;
        this.loadListener = null;
    }
}
