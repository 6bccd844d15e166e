/*
 * Final step of the monthly buy flow begun by MonthlyQueryListener. It takes the store's answer
 * for the one queried product and either opens the purchase screen or tells the user the product
 * is missing. The helper's billingClient, activity and context all need to be set. The purchase
 * outcome is delivered to the client's purchases-updated listener, not here.
 */
package app.ads.inapp;

import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

/**
 * Stores the first returned SkuDetails in details[0] and passes it to billingClient.launchBillingFlow with the
 * activity. The result argument is never checked.
 */
public final class ProductLookupListener implements SkuDetailsResponseListener {
    public final BillingHelper owner;
    public final SkuDetails[] details;

    public ProductLookupListener(BillingHelper owner, SkuDetails[] details) {
        this.owner = owner;
        this.details = details;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        BillingHelper manager = owner;
        SkuDetails[] detailsHolder = details;
        // A null owner throws NullPointerException here, before the list is looked at.
        Objects.requireNonNull(manager);
        if (list != null && list.size() > 0) {
            detailsHolder[0] = (SkuDetails) list.get(0);
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(detailsHolder[0]);
            BillingFlowParams flowParams = builder.build();
            // The BillingResult returned by launchBillingFlow is discarded, so a refusal to open
            // the screen is not reported here.
            manager.billingClient.launchBillingFlow(manager.activity, flowParams);
        } else {
            // An empty or null answer, for example when the store does not list the id, shows this
            // toast and nothing else.
            Toast.makeText(manager.context, "No product found", Toast.LENGTH_LONG).show();
        }
    }
}
