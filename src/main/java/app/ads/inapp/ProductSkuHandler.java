package app.ads.inapp;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Objects;

/**
 * owner is a BillingHelper and details a one-element SkuDetails array.
 */
public final class ProductSkuHandler implements y3.n_2 {
    public final Object owner;
    public final Object details;

    public ProductSkuHandler(Object owner, Object details) {
        this.owner = owner;
        this.details = details;
    }

    @Override
    public void a(y3.h_2 result, List list) {
        BillingHelper manager = (BillingHelper) owner;
        SkuDetails[] detailsHolder = (SkuDetails[]) details;
        Objects.requireNonNull(manager);
        // Only the list is checked. Its first entry replaces details[0] and goes to
        // billingClient.a with the activity. An empty or null list shows a long toast.
        if (list != null && list.size() > 0) {
            detailsHolder[0] = (SkuDetails) list.get(0);
            y3.g_2.a_2 builder = new y3.g_2.a_2();
            builder.b(detailsHolder[0]);
            y3.g_2 flowParams = builder.a();
            manager.billingClient.a(manager.activity, flowParams);
        } else {
            Toast.makeText(manager.context, "No product found", Toast.LENGTH_LONG).show();
        }
    }
}
