package app.ads;

/**
 * Load callbacks of InterstitialAdManager.loadAd: loaded, failed to load (with the SDK's message),
 * and the loaded ad being shown (opened) and closed. Every method has an empty default, so each
 * listener overrides only what it uses; a failure reaches onAdFailedToLoad, whose default passes
 * it on to onAdFailed.
 */
public interface AdListener2 {
    default void onAdLoaded() {
    }

    default void onAdFailedToLoad(String adError) {
        onAdFailed(adError);
    }

    default void onAdFailed(String adError) {
    }

    default void onAdOpened() {
    }

    default void onAdClosed() {
    }
}
