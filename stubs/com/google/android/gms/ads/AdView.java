// Stand-in for Google Mobile Ads' banner AdView: a plain view that "loads" a grey banner without any network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * loadAd reports onAdLoaded on the main thread; the impression follows once the loaded banner is
 * in a window (the SDK's order).
 */
public final class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean loaded;
    private boolean impressionReported;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            showBanner();
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            reportImpressionWhenShown();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpressionWhenShown();
    }

    private void showBanner() {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        int height = (int) ((adSize != null ? adSize.getHeight() : AdSize.BANNER.getHeight()) * density);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    private void reportImpressionWhenShown() {
        if (loaded && !impressionReported && isAttachedToWindow()) {
            impressionReported = true;
            mainHandler.post(() -> {
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            });
        }
    }
}
