/*
 * Once the billing connection is set up, asks the store for the lifetime product as a one-time
 * ("inapp") item and hands the answer to LifetimePriceCallback, which stores its price. The owner
 * supplies only the connected billingClient. The product id and the preferences both come through
 * the context given here.
 */
package app.ads.inapp;

import android.content.Context;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

public class LifetimeQueryListener implements BillingClientStateListener {
    public final BillingHelper owner;
    public final Context context;

    public LifetimeQueryListener(BillingHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onBillingServiceDisconnected() {}

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // Only response code 0 (OK) sends the query. A failed setup leaves the stored lifetime
        // price unchanged.
        if (result.getResponseCode() == 0) {
            try {
                ArrayList skulist = new ArrayList();
                skulist.add(this.context.getString(R.string.remove_ads_product_id_lifetime));
                ArrayList skuList = new ArrayList(skulist);
                // A null client fails on the next call and is caught below, so no price is
                // written.
                BillingClient client = this.owner.billingClient;
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(skuList).build();
                client.querySkuDetailsAsync(params, new LifetimePriceCallback(this.context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
