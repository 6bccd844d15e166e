/*
 * Serves two unrelated callbacks on one owner object. As a SKU-details listener, created by
 * BillingSetupListener with a BillingHelper, it takes the weekly, monthly and yearly subscription
 * prices and splits each into currency and amount. It then saves a plain price and a doubled
 * "discount" price for each plan in the AI_GALLERY_PREF preferences. As a consent-info listener,
 * with a StartActivity owner, it asks the User Messaging Platform to show the consent form if one
 * is required.
 */
package app.ads.inapp;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.ai.gallery.ui.activities.StartActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import java.util.List;
import java.util.Objects;

import app.ui.handlers.ConsentFormDismissListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * owner must match the interface being called: BillingHelper or StartActivity.
 */
public final class PriceSyncCallback implements SkuDetailsResponseListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final int kind;
    public final Object owner;

    public PriceSyncCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List list) {
        // On this path the owner has to be the BillingHelper that BillingSetupListener passes in;
        // any other type throws ClassCastException.
        BillingHelper billingHelper = (BillingHelper) owner;
        Objects.requireNonNull(billingHelper);
        // All three plans are read below, so a store that lists fewer keeps the stored prices.
        if (result.getResponseCode() == 0 && list != null && list.size() > 2) {
            // unityOfPrice collects currency characters from the weekly price only. That one
            // prefix goes in front of all six stored values.
            StringBuilder unityOfPrice = new StringBuilder();
            StringBuilder priceTemp = new StringBuilder();
            StringBuilder priceTemp2 = new StringBuilder();
            StringBuilder priceTemp3 = new StringBuilder();
            // Digits and '.' form the amount, ',' is dropped, any other character is the currency
            String weeklyPrice = find(list, billingHelper.context.getString(R.string.remove_ads_product_id_weekly)).getPrice().trim();
            for (int i2 = 0; i2 < weeklyPrice.length(); i2++) {
                if (!Character.isDigit(weeklyPrice.charAt(i2))) {
                    String tempChar = String.valueOf(weeklyPrice.charAt(i2));
                    if (!tempChar.equals(",")) {
                        if (!tempChar.equals(".")) {
                            unityOfPrice.append(weeklyPrice.charAt(i2));
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                priceTemp.append(weeklyPrice.charAt(i2));
            }
            double weeklyActualPriceDuo = Double.parseDouble(priceTemp.toString());
            String monthlyPrice = find(list, billingHelper.context.getString(R.string.remove_ads_product_id_monthly)).getPrice().trim();
            // Unlike the weekly loop, this loop and the yearly one skip non-digit characters other
            // than '.', so they add nothing to the currency.
            for (int i3 = 0; i3 < monthlyPrice.length(); i3++) {
                if (!Character.isDigit(monthlyPrice.charAt(i3))) {
                    String tempChar2 = String.valueOf(monthlyPrice.charAt(i3));
                    if (!tempChar2.equals(",")) {
                        if (!tempChar2.equals(".")) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                priceTemp2.append(monthlyPrice.charAt(i3));
            }
            // Example: "$9.99" gives amount "9.99" and the value 9.99; the "$" is dropped here.
            double monthlyActualPriceDuo = Double.parseDouble(priceTemp2.toString());
            String yearlyPrice = find(list, billingHelper.context.getString(R.string.remove_ads_product_id_yearly_new)).getPrice().trim();
            for (int i4 = 0; i4 < yearlyPrice.length(); i4++) {
                if (!Character.isDigit(yearlyPrice.charAt(i4))) {
                    String tempChar3 = String.valueOf(yearlyPrice.charAt(i4));
                    if (!tempChar3.equals(",")) {
                        if (!tempChar3.equals(".")) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                priceTemp3.append(yearlyPrice.charAt(i4));
            }
            double yearlyActualPriceDuo = Double.parseDouble(priceTemp3.toString());
            // Each discount string is the weekly currency followed by twice the amount, so weekly
            // "$4.99" stores "$9.98". Each value is written in its own edit and apply (mode 0 is
            // MODE_PRIVATE).
            billingHelper.context.getSharedPreferences("AI_GALLERY_PREF", 0).edit()
                    .putString("IN_APP_MONTHLY_PRICE_CONSOLE_DISCOUNT", unityOfPrice.toString() + monthlyActualPriceDuo * 2.0d).apply();
            billingHelper.context.getSharedPreferences("AI_GALLERY_PREF", 0).edit()
                    .putString("IN_APP_WEEKLY_PRICE_CONSOLE_DISCOUNT", unityOfPrice.toString() + weeklyActualPriceDuo * 2.0d).apply();
            billingHelper.context.getSharedPreferences("AI_GALLERY_PREF", 0).edit()
                    .putString("IN_APP_YEARLY_PRICE_CONSOLE_DISCOUNT", unityOfPrice.toString() + yearlyActualPriceDuo * 2.0d).apply();
            // The plain prices come next. With the same "$4.99" weekly input,
            // IN_APP_WEEKLY_PRICE_CONSOLE becomes "$4.99".
            billingHelper.context.getSharedPreferences("AI_GALLERY_PREF", 0).edit().putString("IN_APP_MONTHLY_PRICE_CONSOLE",
                    unityOfPrice.toString() + monthlyActualPriceDuo).apply();
            billingHelper.context.getSharedPreferences("AI_GALLERY_PREF", 0).edit().putString("IN_APP_WEEKLY_PRICE_CONSOLE",
                    unityOfPrice.toString() + weeklyActualPriceDuo).apply();
            billingHelper.context.getSharedPreferences("AI_GALLERY_PREF", 0).edit().putString("IN_APP_YEARLY_PRICE_CONSOLE",
                    unityOfPrice.toString() + yearlyActualPriceDuo).apply();
        }
    }

    // The store's answer is not in the query's order, so each plan is picked by its product id.
    private static SkuDetails find(List list, String productId) {
        // Linear scan: the first entry whose getSku equals the id wins, and any later duplicates
        // are ignored.
        for (Object details : list) {
            if (((SkuDetails) details).getSku().equals(productId)) {
                return (SkuDetails) details;
            }
        }
        throw new IllegalStateException("No product " + productId);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // On this path the owner has to be the StartActivity. A null owner throws, with "this$0"
        // as the parameter name.
        StartActivity startActivity = (StartActivity) owner;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        // The library calls ConsentFormDismissListener once the form is dismissed, or right away
        // when no form is required.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(startActivity, new ConsentFormDismissListener(startActivity));
    }
}
