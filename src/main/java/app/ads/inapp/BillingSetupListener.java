/*
 * Runs once the billing connection started by DispatchRunnable is set up, and asks the store for
 * the weekly, monthly and yearly subscription details in one query. The answer goes to
 * PriceSyncCallback, which turns it into stored price strings. A failed setup or a disconnect does
 * nothing.
 */
package app.ads.inapp;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Objects;

public class BillingSetupListener implements BillingClientStateListener {
    public final BillingHelper owner;

    public BillingSetupListener(BillingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is BillingResponseCode.OK. Any other setup result skips the query, so
        // the stored prices stay as they were.
        if (billingResult.getResponseCode() == 0) {
            BillingHelper manager = owner;
            Objects.requireNonNull(manager);
            try {
                ArrayList skulist = new ArrayList();
                // The product ids come from string resources through the helper's context. If that
                // context is null, the NullPointerException is caught below.
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_weekly));
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_monthly));
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_yearly_new));
                ArrayList productIds = new ArrayList(skulist);
                BillingClient client = manager.billingClient;
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(productIds).build();
                // PriceSyncCallback looks each plan up by id, so the order of this list does not
                // matter.
                client.querySkuDetailsAsync(params, new PriceSyncCallback(manager, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
