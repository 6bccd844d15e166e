package app.ads.inapp;

import android.app.Activity;
import android.content.Context;

import app.prefs.GalleryPrefs;

/**
 * BillingHelper - Manages in-app purchases and billing state.
 */
public class BillingHelper {

    public y3.d_2 billingClient;
    /**
     * Built with this helper, so acknowledgements use this helper's billingClient, activity and
     * loadingState.
     */
    public final y3.k purchaseListener =
            new PurchasesUpdateListener(BillingHelper.this);
    public Context context;
    public Activity activity;
    public GalleryPrefs loadingState;
}
