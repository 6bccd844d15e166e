package app.ads;

import android.graphics.Canvas;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;

// Shared callback: holder is a NativeAdLoader for ad loading or a MaskableFrameLayout for drawing.
public final class NativeAdAssigner implements NativeAd.OnNativeAdLoadedListener, CanvasCompat.CanvasOperation {
    /**
     * Each callback casts holder to the type it needs; a holder of the other type throws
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

    /**
     * Valid only when holder is a MaskableFrameLayout.
     */
    @Override // com.google.android.material.canvas.CanvasCompat.CanvasOperation
    public void run(Canvas canvas) {
        MaskableFrameLayout.a((MaskableFrameLayout) this.holder, canvas);
    }
}
