/*
 * Receives the interstitial load result for a PremiumDialog and records it in that dialog's
 * adLoaded flag; closing the ad does nothing here.
 */
package app.ads.inapp;

import app.ads.AdListener2;
import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener implements AdListener2 {
    public final PremiumDialog this$0;

    public AdLoadListener(PremiumDialog premiumDialog) {
        this.this$0 = premiumDialog;
    }

    @Override // ads.AdListener2
    public void onAdLoaded() {
        PremiumDialog this$0 = this.this$0;
        this$0.adLoaded = true;
    }

    @Override // ads.AdListener2
    public void onAdFailedToLoad(String adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        PremiumDialog this$0 = this.this$0;
        // Failure sets the same flag as success, so adLoaded reads true once loading has ended
        // either way.
        this$0.adLoaded = true;
    }

    @Override // ads.AdListener2
    public void onAdClosed() {
    }
}
