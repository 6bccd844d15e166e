package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

// Native-ad callback: holder is the NativeAdLoader that keeps the loaded ad.
public final class NativeAdAssigner implements NativeAd.OnNativeAdLoadedListener {
    /**
     * Cast to NativeAdLoader when an ad arrives; a holder of another type throws
     * ClassCastException.
     */
    public final Object holder;

    public NativeAdAssigner(Object obj) {
        this.holder = obj;
    }

    /**
     * Valid only when holder is a NativeAdLoader; the ad is stored on its nativeAd field.
     */
    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public void onNativeAdLoaded(NativeAd nativeAd) {
        ((NativeAdLoader) this.holder).nativeAd = nativeAd;
    }
}
