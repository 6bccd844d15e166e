// Stand-in for Google Mobile Ads' NativeAd: a plain ad with a headline, body and call to action, no icon or video.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class NativeAd {
    private final AdListener adListener;
    private final MediaContent mediaContent;
    private boolean impressionReported;
    private boolean destroyed;

    /** Made by the stand-in AdLoader, which hands over the AdListener that hears the impression. */
    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
        VideoController videoController = new VideoController();
        this.mediaContent = () -> videoController;
    }

    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "A sample ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Called by NativeAdView once the ad is on screen: one impression per ad, on the main thread. */
    void reportImpression() {
        if (impressionReported || destroyed) {
            return;
        }
        impressionReported = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdImpression();
            }
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
