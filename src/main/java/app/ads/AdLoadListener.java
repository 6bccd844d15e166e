/*
 * Forwards the ad SDK's events for one native-ad request to an optional AdEventListener and
 * updates the NativeAdLoader that owns the request. A failure hides the container and drops any
 * stored ad. An impression also drops the stored ad. A successful load asks the loader to render
 * into the given layout with the given variant.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener extends AdListener {
    public final Activity activity;
    public final FrameLayout layout;
    public final AdEventListener listener;
    public final NativeAdLoader target;
    public final int variant;

    public AdLoadListener(AdEventListener listener, NativeAdLoader target, FrameLayout layout, Activity activity, int variant) {
        this.listener = listener;
        this.target = target;
        this.layout = layout;
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        loadAdError.getMessage();
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            String message = loadAdError.getMessage();
            Intrinsics.checkNotNullExpressionValue(message, "loadAdError.message");
            adEventListener.onAdLoadFailed(message);
        }
        // GONE also removes the container from layout, so no empty ad slot keeps its space.
        this.layout.setVisibility(View.GONE);
        this.target.nativeAd = null;
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onAdImpression();
        }
        // The stored ad is cleared once an impression is reported, so the loader holds no ad until
        // the next load.
        this.target.nativeAd = null;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdEventListener adEventListener = this.listener;
        NativeAdLoader adLoader = this.target;
        Activity adActivity = this.activity;
        FrameLayout adLayout = this.layout;
        int adVariant = this.variant;
        if (adEventListener != null) {
            adEventListener.onAdLoaded();
        }
        // The listener hears onAdLoaded before showNativeAd is called with the activity, layout
        // and variant captured at construction.
        adLoader.showNativeAd(adActivity, adLayout, adVariant);
    }
}
