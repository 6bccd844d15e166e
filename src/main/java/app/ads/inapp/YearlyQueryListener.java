/*
 * Buy flow for the yearly plan, run when the billing connection has been set up. It reads the
 * yearly id through the helper's context and asks the helper's billingClient for it as a
 * subscription ("subs"). Showing the purchase screen is left to the response listener. The
 * purchase outcome later reaches the listener the client was built with.
 */
package app.ads.inapp;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Once setup succeeds, queries only the yearly subscription id. ProductSkuHandler then passes the
 * first match to billingClient.launchBillingFlow.
 */
public class YearlyQueryListener implements BillingClientStateListener {
    public final BillingHelper owner;

    public YearlyQueryListener(BillingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A setup response other than 0 (OK) sends no query, and nothing is shown to the user.
        if (result.getResponseCode() == 0) {
            BillingHelper manager = owner;
            Objects.requireNonNull(manager);
            // This holder is shared with ProductSkuHandler, which puts the found SkuDetails at
            // index 0.
            SkuDetails[] detailsHolder = {null};
            try {
                ArrayList skulist = new ArrayList();
                // A null helper context throws here, and the exception is caught below.
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_yearly_new));
                ArrayList productIds = new ArrayList(skulist);
                BillingClient client = manager.billingClient;
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(productIds).build();
                client.querySkuDetailsAsync(
                        params, new ProductSkuHandler(manager, detailsHolder));
            } catch (Exception e) {
                // Errors are only printed: no query is sent and no toast appears.
                e.printStackTrace();
            }
        }
    }
}
