package app.ads.inapp;

import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Objects;

/**
 * Stores the first returned SkuDetails in details[0] and passes it to billingClient.a with the
 * activity. The result argument is never checked.
 */
public final class ProductLookupListener implements y3.n_2 {
    public final BillingHelper owner;
    public final SkuDetails[] details;

    public ProductLookupListener(BillingHelper owner, SkuDetails[] details) {
        this.owner = owner;
        this.details = details;
    }

    @Override
    public final void a(y3.h_2 result, List list) {
        BillingHelper manager = owner;
        SkuDetails[] detailsHolder = details;
        Objects.requireNonNull(manager);
        if (list != null && list.size() > 0) {
            detailsHolder[0] = (SkuDetails) list.get(0);
            y3.g_2.a_2 builder = new y3.g_2.a_2();
            builder.b(detailsHolder[0]);
            y3.g_2 flowParams = builder.a();
            manager.billingClient.a(manager.activity, flowParams);
        } else {
            // An empty or null list shows a long toast on context instead.
            Toast.makeText(manager.context, "No product found", Toast.LENGTH_LONG).show();
        }
    }
}
