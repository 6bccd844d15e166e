/*
 * Reports the result of loading the language-screen interstitial back to SelectLanguageActivity.
 * It sets open_language when the ad loads or fails to load; closing the ad changes nothing.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.SelectLanguageActivity;

import app.ads.AdListener2;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageAdListener implements AdListener2 {
    public final SelectLanguageActivity activity;

    public LanguageAdListener(SelectLanguageActivity selectLanguageActivity) {
        this.activity = selectLanguageActivity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(String adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // A failure sets the same flag as a success, so the activity moves on whether or not an ad
        // is available.
        this.activity.open_language = true;
    }

    @Override
    public void onAdLoaded() {
        this.activity.open_language = true;
    }
}
