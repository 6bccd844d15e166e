// Stand-in for Google Mobile Ads' AdListener: the banner / native ad events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    /** Never reported here: nobody clicks the stand-in ads. */
    public void onAdClicked() {
    }
}
