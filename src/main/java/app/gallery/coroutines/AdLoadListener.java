/*
 * Ad callback for the recycle bin screen. A load and a failure both set the activity's
 * bannerLoaded flag, so the flag means the banner attempt has finished, not that it succeeded;
 * closing does nothing.
 */
package app.gallery.coroutines;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;

import app.ads.AdListener2;

public final class AdLoadListener implements AdListener2 {
    public final RecycleBinActivity activity;

    public AdLoadListener(RecycleBinActivity recycleBinActivity) {
        this.activity = recycleBinActivity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        this.activity.bannerLoaded = true;
    }

    @Override
    public void onAdFailed(String adError) {
        this.activity.bannerLoaded = true;
    }
}
