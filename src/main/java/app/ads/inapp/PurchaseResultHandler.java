/*
 * Reports the result of acknowledging a purchase; PurchasesUpdateListener uses it through a method
 * reference. Success or an already-owned item marks the user subscribed in the helper's
 * GalleryPrefs. The other listed Play Billing response codes only show a short toast on the
 * helper's activity.
 */
package app.ads.inapp;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;

import java.util.Objects;

public final class PurchaseResultHandler {
    public final BillingHelper manager;

    public PurchaseResultHandler(BillingHelper manager) {
        this.manager = manager;
    }

    public final void showBillingMessage(BillingResult result) {
        BillingHelper manager = this.manager;
        Objects.requireNonNull(manager);
        int responseCode = result.getResponseCode();
        // 0 is OK: the acknowledgement went through, so the subscribed flag is set without a
        // message.
        if (responseCode == 0) {
            manager.loadingState.setSubscribed(Boolean.TRUE);
        } else if (responseCode == 7) {
            manager.loadingState.setSubscribed(Boolean.TRUE);
            Toast.makeText(manager.activity, "Already owned", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 1) {
            Toast.makeText(manager.activity, "User Cancelled", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 3) {
            Toast.makeText(manager.activity, "Billing unavailable", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 8) {
            Toast.makeText(manager.activity, "Item not owned", Toast.LENGTH_SHORT).show();
        } else if (responseCode == -1) {
            Toast.makeText(manager.activity, "Service Disconnected", Toast.LENGTH_SHORT).show();
        } else if (responseCode == -3) {
            Toast.makeText(manager.activity, "Service timeout", Toast.LENGTH_SHORT).show();
        } else if (responseCode == 2) {
            Toast.makeText(manager.activity, "Service unavailable", Toast.LENGTH_SHORT).show();
        }
    }
}
