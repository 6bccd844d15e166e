package app.ads.inapp;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Once setup succeeds, queries only the monthly subscription. ProductLookupListener then passes
 * the first match to billingClient.a.
 */
public class MonthlyQueryListener implements y3.f_2 {
    public final BillingHelper owner;

    public MonthlyQueryListener(BillingHelper owner) {
        this.owner = owner;
    }

    @Override
    public void b() {}

    @Override
    public void a(y3.h_2 result) {
        if (result.a == 0) {
            BillingHelper manager = owner;
            Objects.requireNonNull(manager);
            // A one-element array, so the callback can write the chosen SkuDetails into a slot
            // created here.
            SkuDetails[] detailsHolder = {null};
            try {
                ArrayList skulist = new ArrayList();
                skulist.add(manager.context.getString(R.string.remove_ads_product_id_monthly));
                ArrayList productIds = new ArrayList(skulist);
                y3.d_2 client = manager.billingClient;
                y3.m_2 params = new y3.m_2();
                params.a = "subs";
                params.b = productIds;
                client.c(
                        params, new ProductLookupListener(manager, detailsHolder));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
