/*
 * Ad callback for the splash screen: an impression or a load failure both mark the ad step done
 * and route onward. The load-on-click splash preference sends the user to the main screen;
 * otherwise they go to language selection.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.StartActivity;

import app.ads.AdEventListener;

public final class StartAdCompletionListener implements AdEventListener {
    public final StartActivity activity;

    public StartAdCompletionListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdImpression() {
        this.activity.adLoaded = true;
        if (this.activity.sharePrefs.isLoadOnClickSplashEnabled()) {
            this.activity.openMainActivity();
            this.activity.finishSplash();
        } else {
            this.activity.openLanguageSelection();
        }
    }

    @Override
    public void onAdLoadFailed(String adError) {
        // A failed load follows the same route as an impression, so startup continues without an
        // ad.
        this.activity.adLoaded = true;
        if (this.activity.sharePrefs.isLoadOnClickSplashEnabled()) {
            this.activity.openMainActivity();
            this.activity.finishSplash();
        } else {
            this.activity.openLanguageSelection();
        }
    }

    /**
     * Loading and clicks do not move the flow; it waits for the impression.
     */
    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdClicked() {}
}
