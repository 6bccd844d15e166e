/*
 * Implements both an ad callback and a billing purchases listener around one untyped delegate; the
 * purchases path casts that delegate to MainApplication, so purchase updates need an instance
 * built with the application object.
 */
package app.gallery.items;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.ai.gallery.MainApplication;

import java.util.List;

import app.gallery.memories.NativeAdLoader;
import app.prefs.GalleryPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingCallback implements NativeAdLoader.NativeAdCallback, PurchasesUpdatedListener {
    public final Object delegate;
    public DelegatingCallback(Object obj) {
        this.delegate = obj;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        MainApplication mainApplication = (MainApplication) this.delegate;
        Activity activity = MainApplication.currentActivity;
        Intrinsics.checkNotNullParameter(mainApplication, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK code; with a non-null list the user is
        // marked subscribed, while any other code or a null list leaves preferences untouched.
        if (billingResult.getResponseCode() == 0 && list != null) {
            GalleryPrefs galleryPrefs = mainApplication.sharePrefs;
            if (galleryPrefs != null) {
                galleryPrefs.setSubscribed(Boolean.TRUE);
                return;
            } else {
                // An unset sharePrefs throws an uninitialized-property exception here, so the
                // following throw is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                throw null;
            }
        }
    }
}
