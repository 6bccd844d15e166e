/*
 * Runs one of two deferred actions chosen by kind, with target and argument cast to the types that
 * action expects. Kind 0 builds the billing client for a BillingHelper and starts its connection,
 * which leads to BillingSetupListener. Every other kind finishes a copy on MainActivity: it tells
 * the user, broadcasts a photo update, clears the selection and closes the dialog. A target or
 * argument of the wrong type makes the cast throw ClassCastException.
 */
package app.ads.inapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

import com.example.ai.gallery.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BillingHelper billingHelper = (BillingHelper) target;
                Context context = (Context) argument;
                PurchasesUpdatedListener purchasesUpdateListener = billingHelper.purchaseListener;
                // A null context or listener stops here with IllegalArgumentException, and no
                // client is built or stored.
                if (context == null) {
                    throw new IllegalArgumentException("Please provide a valid Context.");
                } else if (purchasesUpdateListener == null) {
                    throw new IllegalArgumentException(
                            "Please provide a valid listener for purchases updates.");
                } else {
                    BillingClient billingClient = BillingClient.newBuilder(context)
                            .setListener(purchasesUpdateListener).enablePendingPurchases().build();
                    // The client is stored before startConnection because BillingSetupListener
                    // reads billingHelper.billingClient when setup finishes and queries through
                    // it.
                    billingHelper.billingClient = billingClient;
                    billingClient.startConnection(new BillingSetupListener(billingHelper));
                }
                break;
            // Any kind other than 0 lands here, so an unexpected kind runs the copy-finished
            // action.
            default:
                MainActivity mainActivity = (MainActivity) target;
                Dialog dialog = (Dialog) argument;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Toast.makeText(mainActivity, "Copied Successfully!", Toast.LENGTH_SHORT).show();
                // The broadcast goes to any receiver registered for the "updatePhotos" action. The
                // dialog is dismissed only while it is still showing.
                mainActivity.sendBroadcast(new Intent("updatePhotos"));
                mainActivity.clearSelection();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
        }
    }
}
