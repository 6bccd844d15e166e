/*
 * Ad callback that, when the interstitial is dismissed or fails, posts a type 0 DispatchRunnable
 * after 50 ms to hand the KeyItem to the adapter's selection listener. Clicks and impressions do
 * nothing.
 */
package app.valvilor;

import android.os.Handler;

import app.ads.AdCallback;

public final class AdCloseHandler
implements AdCallback {

    public final KeyAdapter adapter;
    public final KeyItem item;

    public AdCloseHandler(KeyAdapter adapter, int position, KeyItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onAdDismissed() {
        // new Handler() binds to the calling thread's Looper, so these callbacks must arrive on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new DispatchRunnable(this.adapter, this.item, 0), 50L);
    }

    @Override
    public void onAdFailed() {
        new Handler().postDelayed(new DispatchRunnable(this.adapter, this.item, 0), 50L);
    }

    public void onAdClicked() {
    }

    @Override
    public void onAdImpression() {
    }
}
