package app.ads.inapp;

import com.ai.gallery.photos.image.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * After setup, queries the weekly, monthly and yearly subscription ids, in that order, with
 * PriceSyncCallback kind 0.
 */
public class BillingSetupListener implements y3.f_2 {
    public final BillingHelper owner;

    public BillingSetupListener(BillingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void b() {}

    @Override
    public void a(y3.h_2 billingResult) {
        // Any nonzero result does nothing.
        if (billingResult.a == 0) {
            BillingHelper manager = owner;
            Objects.requireNonNull(manager);
            // Exceptions, such as a missing string resource, are printed and not rethrown.
            try {
                ArrayList skulist = new ArrayList();
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_weekly));
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_monthly));
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_yearly_new));
                ArrayList productIds = new ArrayList(skulist);
                y3.d_2 client = manager.billingClient;
                y3.m_2 params = new y3.m_2();
                params.a = "subs";
                params.b = productIds;
                client.c(params, new PriceSyncCallback(manager, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
