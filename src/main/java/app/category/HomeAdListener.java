/*
 * Clears the home fragment's ad-loaded flag when an ad is dismissed or fails. Shown and impression
 * events do nothing.
 */
package app.category;

import com.example.ai.gallery.ui.fragments.HomeFragment;

import app.ads.AdCallback;

public final class HomeAdListener implements AdCallback {
    public final HomeFragment fragment;

    public HomeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
        this.fragment.setAdLoaded(false);
    }

    @Override
    public void onAdFailed() {
        this.fragment.setAdLoaded(false);
    }

    @Override
    public void onAdImpression() {

    }

}
