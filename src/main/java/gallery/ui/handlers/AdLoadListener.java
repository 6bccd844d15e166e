/*
 * Listens for an ad on a CollageActivity and sets its adShown flag whether the ad loads or fails
 * to load, so both outcomes count the same; closing the ad does nothing.
 */
package gallery.ui.handlers;

import com.example.ai.gallery.ui.activities.tools.collage.CollageActivity;

import app.ads.AdListener2;

public final class AdLoadListener implements AdListener2 {
    public final CollageActivity activity;

    @Override
    public void onAdClosed() {
    }

    public AdLoadListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(String adError) {
        this.activity.adShown = true;
    }

    @Override
    public void onAdLoaded() {
        this.activity.adShown = true;
    }
}
