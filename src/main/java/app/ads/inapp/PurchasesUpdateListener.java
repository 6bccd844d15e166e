/*
 * Receives purchase updates from the billing client that DispatchRunnable builds with the helper's
 * purchaseListener. It acknowledges each completed purchase that is not yet acknowledged. Each
 * acknowledgement goes through the helper's billingClient, and its result goes to a new
 * PurchaseResultHandler, which marks the user subscribed on success.
 */
package app.ads.inapp;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * owner must be a BillingHelper, or the cast fails.
 */
public final class PurchasesUpdateListener implements PurchasesUpdatedListener {
    public final Object owner;

    public PurchasesUpdateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        BillingHelper manager = (BillingHelper) owner;
        Objects.requireNonNull(manager);
        // A non-OK update, such as a cancelled purchase, or a null list stops here, so nothing is
        // acknowledged and no message is shown.
        if (result.getResponseCode() != 0 || list == null) return;
        Iterator i = list.iterator();
        while (i.hasNext()) {
            Purchase purchase = (Purchase) i.next();
            // Only purchased (not pending) purchases that are not yet acknowledged go on.
            boolean needsAcknowledge =
                    purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                            && !purchase.isAcknowledged();
            if (needsAcknowledge) {
                // A null token throws IllegalArgumentException and ends the loop, so purchases
                // after it in the list are not acknowledged in this call.
                if (purchase.getPurchaseToken() == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                String purchaseToken = purchase.getPurchaseToken();
                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                BillingClient client = manager.billingClient;
                // A fresh handler is made for each purchase, and its showBillingMessage runs when
                // that acknowledgement completes.
                PurchaseResultHandler listener = new PurchaseResultHandler(manager);
                // The call returns at once, so acknowledgements for several purchases may finish
                // in any order.
                client.acknowledgePurchase(params, listener::showBillingMessage);
            }
        }
    }
}
