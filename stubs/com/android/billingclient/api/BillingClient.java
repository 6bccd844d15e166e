// Stand-in for Play Billing's BillingClient: no store here, so by itself it knows no product and completes no purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers as an unpaid user's store would: a query finds only the products a test registered
 * (registerProduct), and a billing flow ends USER_CANCELED with no purchase unless a test
 * registered a purchase for that product (registerPurchase). Results reach the listeners on the
 * main thread, as with the real client. No network, no Play service.
 */
public class BillingClient {
    private static final int SERVICE_DISCONNECTED = -1;
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int DEVELOPER_ERROR = 5;
    private static final int ITEM_NOT_OWNED = 8;

    private static final Map<String, SkuDetails> CATALOGUE = new LinkedHashMap<>();
    private static final Map<String, String> PENDING_PURCHASES = new LinkedHashMap<>();
    private static final Set<String> OWNED_TOKENS = new HashSet<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** Test hook: the store lists this product ("subs" or "inapp") at this formatted price. */
    public static synchronized void registerProduct(String type, String sku, String price) {
        try {
            CATALOGUE.put(sku, new SkuDetails(new JSONObject().put("productId", sku).put("type", type)
                    .put("price", price).toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: the next billing flow for this product ends in a purchase with this token. */
    public static synchronized void registerPurchase(String sku, String purchaseToken) {
        PENDING_PURCHASES.put(sku, purchaseToken);
    }

    /** Test hook: back to the plain unpaid store. */
    public static synchronized void clearRegistrations() {
        CATALOGUE.clear();
        PENDING_PURCHASES.clear();
        OWNED_TOKENS.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(result(OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(result(SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (SkuDetails details : CATALOGUE.values()) {
                if (details.getType().equals(params.getSkuType()) && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(OK), found));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult disconnected = result(SERVICE_DISCONNECTED);
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(disconnected, null));
            return disconnected;
        }
        String sku = params.skuDetails.getSku();
        String token;
        synchronized (BillingClient.class) {
            token = PENDING_PURCHASES.remove(sku);
            if (token != null) {
                OWNED_TOKENS.add(token);
            }
        }
        if (token == null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(USER_CANCELED), null));
        } else {
            Purchase purchase = purchase(sku, token);
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(OK),
                    Collections.singletonList(purchase)));
        }
        return result(OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code;
        if (!ready) {
            code = SERVICE_DISCONNECTED;
        } else if (params.getPurchaseToken().isEmpty()) {
            code = DEVELOPER_ERROR;
        } else {
            synchronized (BillingClient.class) {
                code = OWNED_TOKENS.contains(params.getPurchaseToken()) ? OK : ITEM_NOT_OWNED;
            }
        }
        BillingResult billingResult = result(code);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(billingResult));
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A completed, not yet acknowledged purchase as the store's JSON has it (purchaseState 0). */
    private static Purchase purchase(String sku, String token) {
        try {
            return new Purchase(new JSONObject().put("productId", sku).put("purchaseToken", token)
                    .put("purchaseState", 0).put("acknowledged", false).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(listener);
        }
    }
}
