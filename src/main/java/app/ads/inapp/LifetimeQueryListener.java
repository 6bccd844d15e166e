package app.ads.inapp;

import android.content.Context;

import com.ai.gallery.photos.image.R;

import java.util.ArrayList;

/**
 * Once setup succeeds, looks up the single lifetime product as type "inapp". owner supplies the
 * client, and context supplies the id and the callback's preferences.
 */
public class LifetimeQueryListener implements y3.f_2 {
    public final BillingHelper owner;
    public final Context context;

    public LifetimeQueryListener(BillingHelper owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void b() {}

    @Override
    public void a(y3.h_2 result) {
        if (result.a == 0) {
            // Exceptions are printed and not rethrown.
            try {
                ArrayList skulist = new ArrayList();
                skulist.add(this.context.getString(R.string.remove_ads_product_id_lifetime));
                ArrayList skuList = new ArrayList(skulist);
                y3.d_2 client = this.owner.billingClient;
                y3.m_2 params = new y3.m_2();
                params.a = "inapp";
                params.b = skuList;
                client.c(params, new LifetimePriceCallback(this.context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
