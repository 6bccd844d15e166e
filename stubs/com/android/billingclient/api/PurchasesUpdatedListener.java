// Stand-in for Play Billing's PurchasesUpdatedListener: hears the outcome of a billing flow (purchases, or null when none).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
