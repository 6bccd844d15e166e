package app.ads.inapp;

import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;
import java.util.Objects;

/**
 * owner is a BillingHelper and details a one-element SkuDetails array.
 */
public final class ProductSkuHandler implements SkuDetailsResponseListener {
    public final Object owner;
    public final Object details;

    public ProductSkuHandler(Object owner, Object details) {
        this.owner = owner;
        this.details = details;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List list) {
        BillingHelper manager = (BillingHelper) owner;
        SkuDetails[] detailsHolder = (SkuDetails[]) details;
        Objects.requireNonNull(manager);
        // Only the list is checked. Its first entry replaces details[0] and goes to
        // launchBillingFlow with the activity. An empty or null list shows a long toast.
        if (list != null && list.size() > 0) {
            detailsHolder[0] = (SkuDetails) list.get(0);
            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
            builder.setSkuDetails(detailsHolder[0]);
            BillingFlowParams flowParams = builder.build();
            manager.billingClient.launchBillingFlow(manager.activity, flowParams);
        } else {
            Toast.makeText(manager.context, "No product found", Toast.LENGTH_LONG).show();
        }
    }
}
