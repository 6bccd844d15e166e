/*
 * Load listener used when no interstitial was ready at click time. It dismisses the loading dialog
 * in both outcomes: on failure it delivers the key selection at once, and on success it shows the
 * ad with an AdCloseHandler that delivers it after the ad closes.
 */
package app.valvilor;

import android.app.Activity;

import app.ads.AdListener2;
import app.ads.InterstitialAdManager;

import app.dialogs.LoadingDialog;

public final class AdDismissListener
implements AdListener2 {

    public final LoadingDialog dialog;
    public final KeyAdapter adapter;
    public final int position;
    public final KeyItem item;

    public AdDismissListener(LoadingDialog dialog, KeyAdapter adapter, int position, KeyItem item) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onAdFailedToLoad(String adError) {
        dialog.dismiss();

        KeySelectionListener itemSelectionListener = this.adapter.itemSelectionListener;
        KeyItem currentItem = this.item;
        // adError is ignored, so a failed load still lets the user go on with the chosen item.
        itemSelectionListener.onItemSelected(currentItem.key, currentItem.images);
    }

    @Override
    public void onAdLoaded() {
        dialog.dismiss();

        InterstitialAdManager interstitial = this.adapter.admobInterstitial;
        Activity currentActivity = this.adapter.activity;
        // The selection is not delivered here; AdCloseHandler does that once the ad is dismissed
        // or fails to show.
        interstitial.showAd(currentActivity, new AdCloseHandler(this.adapter, this.position, this.item));
    }

    @Override
    public void onAdOpened() {
    }
}
