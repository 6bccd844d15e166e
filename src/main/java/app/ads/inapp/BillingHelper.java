/*
 * Holds the billing state that the listeners in this package share. DispatchRunnable fills
 * billingClient, the query listeners read context, and the purchase handlers use activity and
 * loadingState.
 */
package app.ads.inapp;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.prefs.GalleryPrefs;

/**
 * BillingHelper - Manages in-app purchases and billing state.
 */
public class BillingHelper {

    public BillingClient billingClient;
    public final PurchasesUpdatedListener purchaseListener =
            new PurchasesUpdateListener(BillingHelper.this);
    public Context context;
    public Activity activity;
    public GalleryPrefs loadingState;
}
