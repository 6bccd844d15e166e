/*
 * Builds a Google Mobile Ads native ad loader whose loaded ads are queued and then inserted into
 * the adapter item list of the hosting FullScreenImageActivity. loadAd reads the ad unit from
 * shared preferences, falling back to a string resource, asks for video that starts unmuted with
 * custom controls, sets a media aspect ratio option, and stores the built AdLoader in adLoader.
 * Each loaded ad is added to adQueue, then polled back through the activity's loader and inserted
 * at index 1 and, when the list is long enough and another ad is queued, at index 4. The callback
 * passed in must be a DelegatingCallback whose delegate is a FullScreenImageActivity.
 */
package app.gallery.memories;

import android.content.Context;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.memories.activities.FullScreenImageActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.gallery.items.DelegatingCallback;
import app.gallery.items.NativeAdItem;
import app.gallery.items.AdapterItem;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.internal.Intrinsics;

public class NativeAdLoader {
    public final Context context;
    /**
     * Ads wait here between the load callback and insertion; LinkedBlockingQueue is thread-safe,
     * so adding and polling need no extra locking.
     */
    public LinkedBlockingQueue<NativeAd> adQueue = null;

    /**
     * Null until loadAd has run.
     */
    public AdLoader adLoader;


    public NativeAdLoader(Context context) {
        this.context = context;
        adQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Marker type only: onNativeAdLoaded casts it to DelegatingCallback, so any other
     * implementation fails with a ClassCastException.
     */
    public interface NativeAdCallback {
    }

    public void loadAd(NativeAdCallback callback) {
        // A saved preference value overrides the ad unit from resources; if none was saved, the
        // resource string is used.
        String Memorize_full_screen_native_ad_unit = context.getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE).getString("Memorize_full_screen_native_ad_unit", context.getString(R.string.Memorize_full_screen_native_ad_unit));
        AdLoader.Builder builder = new AdLoader.Builder(context, Memorize_full_screen_native_ad_unit);

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .setCustomControlsRequested(true)
                .build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setMediaAspectRatio(1).setVideoOptions(videoOptions).build());
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The ad is queued before the poll below, which reads the activity's loader queue;
                // that is this same queue when the activity holds this loader.
                adQueue.add(nativeAd);
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) ((DelegatingCallback) callback).delegate;
                Intrinsics.checkNotNullParameter(fullScreenImageActivity, "this$0");
                NativeAdLoader nativeAdLoader = fullScreenImageActivity.nativeAdLoader;
                Intrinsics.checkNotNull(nativeAdLoader);
                // poll returns null on an empty queue; the null check below runs only when the
                // list has at least two items.
                NativeAd nativeAd1 = nativeAdLoader.adQueue.poll();
                // Insert the ad after the first and the fourth item when the list is long enough
                if (fullScreenImageActivity.adapterItems.size() >= 2) {
                    ArrayList<AdapterItem> adapterItems = fullScreenImageActivity.adapterItems;
                    Intrinsics.checkNotNullExpressionValue(nativeAd1, "nativeAd1");
                    // Index 1 places the ad after the first item: for example, [A, B] becomes [A,
                    // ad, B].
                    adapterItems.add(1, new NativeAdItem(nativeAd1));
                }
                // The size here already includes the first ad. For example, 4 content items become
                // 5, so a second queued ad, if there is one, is placed at index 4. With 2 or 3
                // items, only one ad is inserted.
                if (fullScreenImageActivity.adapterItems.size() >= 5) {
                    NativeAd nativeAd2 = nativeAdLoader.adQueue.poll();
                    if (nativeAd2 != null) {
                        ArrayList<AdapterItem> adapterItems = fullScreenImageActivity.adapterItems;
                        adapterItems.add(4, new NativeAdItem(nativeAd2));
                    }
                }
            }
        });

        // A failed load only builds an error string; the callback is not told and nothing is
        // retried.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // AD Load Failed
                String errorMessage = loadAdError.toString();
            }
        });

        adLoader = builder.build();
    }
}
