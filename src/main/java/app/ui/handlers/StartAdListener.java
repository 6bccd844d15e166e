/*
 * Loading callback for the start screen. Whether the ad loads or fails, it closes the loading
 * dialog, hides the activity's loading state and asks the ad helper to show the ad.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.StartActivity;

import app.ads.AdListener2;
import app.dialogs.LoadingDialog;

public final class StartAdListener implements AdListener2 {
    public final StartActivity activity;
    public final LoadingDialog loadingDialog;

    public StartAdListener(StartActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onAdLoaded() {
        // Dismissed only while the activity is alive, because the dialog's window belongs to it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        activity.hideLoading();
        activity.getAdHelper().showAd(activity, null);
    }

    @Override
    public void onAdFailed(String adError) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            loadingDialog.dismiss();
        }
        activity.hideLoading();
        // A failure takes the same path as a load, so showAd is still called.
        activity.getAdHelper().showAd(activity, null);
    }

    @Override
    public void onAdClosed() {}
}
