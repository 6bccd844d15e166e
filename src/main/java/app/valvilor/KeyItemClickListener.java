/*
 * Row click handler that either delivers the selection at once or puts an interstitial ad first.
 * With ads off, because the user is subscribed or Search_ai_interstitial_ad_enable is false, it
 * calls onItemSelected directly. Otherwise it shows an already loaded ad with AdCloseHandler, or
 * opens a LoadingDialog and starts a load with AdDismissListener. In both ad branches the
 * selection is delivered later by a callback, not here.
 */
package app.valvilor;

import android.app.Activity;
import android.view.View;

import com.ai.gallery.photos.image.R;

import app.ads.InterstitialAdManager;
import app.dialogs.LoadingDialog;
import app.dialogs.NetworkKt;
import app.prefs.GalleryPrefs;

public final class KeyItemClickListener
implements View.OnClickListener {
    public final KeyAdapter adapter;
    public final int position;
    public final KeyItem item;

    public KeyItemClickListener(KeyAdapter adapter, int position, KeyItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View arg0) {
        final KeyAdapter adapter = this.adapter;
        final int position = this.position;
        final KeyItem item = this.item;
        // The enable pref defaults to true, so ads apply to any unsubscribed user until the pref
        // is set to false.
        boolean adsSearchAiEnable = !adapter.getPrefs().isSubscribed() && adapter.getPrefs().prefs.getBoolean("Search_ai_interstitial_ad_enable", true);

        if (adsSearchAiEnable) {
            InterstitialAdManager admobInterstitial = adapter.admobInterstitial;
            if (admobInterstitial.isAdLoaded()) {
                admobInterstitial.showAd(adapter.activity, new AdCloseHandler(adapter, position, item));
                return;
            }
            LoadingDialog dialog = new LoadingDialog(adapter.context);
            dialog.show();

            InterstitialAdManager admobInterstitial2 = adapter.admobInterstitial;
            Activity activity = adapter.activity;
            GalleryPrefs prefs = adapter.getPrefs();
            // The ad unit comes from prefs and falls back to the bundled string resource when none
            // is stored.
            String interstitialAdUnitId = prefs.prefs.getString("Search_ai_interstitial_ad_unit",
                    prefs.context.getString(R.string.Search_ai_interstitial_ad_unit));
            // Subscription state, the enable flag and network availability are read again here and
            // passed to loadAd with the listener that finishes the flow.
            admobInterstitial2.loadAd(activity, interstitialAdUnitId, adapter.getPrefs().isSubscribed(), adapter.getPrefs().prefs.getBoolean("Search_ai_interstitial_ad_enable", true), NetworkKt.isNetworkAvailable(adapter.context), new AdDismissListener(dialog, adapter, position, item));

        } else {
            adapter.itemSelectionListener.onItemSelected(item.key, item.images);
        }
    }
}
