package app.ads.inapp;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * owner must be a BillingHelper, or the cast fails.
 */
public final class PurchasesUpdateListener implements y3.k {
    public final Object owner;

    public PurchasesUpdateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void a(y3.h_2 result, List list) {
        BillingHelper manager = (BillingHelper) owner;
        Objects.requireNonNull(manager);
        // A nonzero result or a null list skips every purchase.
        if (result.a != 0 || list == null) return;
        Iterator i = list.iterator();
        while (i.hasNext()) {
            Purchase purchase = (Purchase) i.next();
            // A missing "acknowledged" key counts as true. So only purchases that say false and
            // whose purchaseState is not 4 go on.
            boolean needsAcknowledge =
                    purchase.c.optInt("purchaseState", 1) != 4
                            && !purchase.c.optBoolean("acknowledged", true);
            if (needsAcknowledge) {
                if (purchase.b() == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                String purchaseToken = purchase.b();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                y3.a_2 params = new y3.a_2();
                params.a = purchaseToken;
                y3.d_2 client = manager.billingClient;
                PurchaseResultHandler listener = new PurchaseResultHandler(manager);
                y3.e_2 billingClient = (y3.e_2) client;
                y3.h_2 billingResult;
                zzgh zzgh;
                y3.y_2 responseSender;
                // Each branch picks billingResult, which is then sent and shown through
                // showBillingMessage. The exception is a non-null return from billingClient.j,
                // which moves to the next purchase with no message here.
                if (!billingClient.e()) {
                    responseSender = billingClient.f;
                    billingResult = y3.z_2.l;
                    zzgh = y3.x_2.b(2, 3, billingResult);
                } else if (TextUtils.isEmpty(params.a)) {
                    zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                    responseSender = billingClient.f;
                    billingResult = y3.z_2.i;
                    zzgh = y3.x_2.b(26, 3, billingResult);
                } else if (!billingClient.l) {
                    responseSender = billingClient.f;
                    billingResult = y3.z_2.b;
                    zzgh = y3.x_2.b(27, 3, billingResult);
                } else if (billingClient.j(new y3.k0_2(billingClient, params, listener), 30000L, new y3.l0_2(billingClient, listener), billingClient.f()) != null) {
                    continue;
                } else {
                    billingResult = billingClient.h();
                    responseSender = billingClient.f;
                    zzgh = y3.x_2.b(25, 3, billingResult);
                }
                ((y3.a0_2) responseSender).a(zzgh);
                listener.showBillingMessage(billingResult);
            }
        }
    }
}
