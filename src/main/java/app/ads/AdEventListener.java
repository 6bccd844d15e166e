/*
 * Callbacks that report a native ad's load, failure, impression and click.
 */
package app.ads;

public interface AdEventListener {
    void onAdClicked();

    void onAdImpression();

    void onAdLoadFailed(String message);

    void onAdLoaded();
}
