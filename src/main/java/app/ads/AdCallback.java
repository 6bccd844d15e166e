package app.ads;

/**
 * Show callbacks of InterstitialAdManager.showAd: the ad was shown, recorded an impression, was
 * clicked, was dismissed, or could not be shown (also when no ad is loaded). Empty defaults, so
 * each callback overrides only what it uses; showAd never calls onAdLoaded.
 */
public interface AdCallback {
    default void onAdLoaded() {
    }

    default void onAdShown() {
    }

    default void onAdImpression() {
    }

    default void onAdClicked() {
    }

    default void onAdDismissed() {
    }

    default void onAdFailed() {
    }
}
