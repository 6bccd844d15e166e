/*
 * Ad callback for MainActivity that sets isAdFinished to true whether the ad loads or fails. Only
 * a successful load also increments the app-wide MainApplication.loadedAdCount, and closing the ad
 * changes nothing.
 */
package app.ui.handlers;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;

import app.ads.AdListener2;
import kotlin.jvm.internal.Intrinsics;

public final class MainAdFlagListener implements AdListener2 {
    public final MainActivity activity;

    public MainAdFlagListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // app.ads.AdListener2
    public void onAdClosed() {
    }

    @Override // app.ads.AdListener2
    public void onAdFailedToLoad(String adError) {
        // A null adError throws here, before isAdFinished is set.
        Intrinsics.checkNotNullParameter(adError, "adError");
        this.activity.isAdFinished = true;
    }

    @Override // app.ads.AdListener2
    public void onAdLoaded() {
        MainApplication.loadedAdCount++;
        this.activity.isAdFinished = true;
    }
}
