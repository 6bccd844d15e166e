/*
 * Row wrapping one loaded NativeAd, reporting view type 2 so adapters can tell it from content
 * rows (type 1).
 */
package app.gallery.items;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdItem extends AdapterItem {
    public final NativeAd nativeAd;
    public NativeAdItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public int getViewType() {
        return 2;
    }
}
