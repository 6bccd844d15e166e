// Stand-in for Play Billing's SkuDetailsResponseListener: hears the products a querySkuDetailsAsync found.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
