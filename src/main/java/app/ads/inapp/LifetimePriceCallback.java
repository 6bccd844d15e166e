/*
 * Turns the store's answer for the lifetime one-time product into a display string and saves it in
 * the AI_GALLERY_PREF preferences under IN_APP_LIFETIME_PRICE_CONSOLE. LifetimeQueryListener sends
 * the query and passes its own context here.
 */
package app.ads.inapp;

import android.content.Context;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class LifetimePriceCallback implements SkuDetailsResponseListener {
    public final Context context;

    public LifetimePriceCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult result, List list) {
        Context context = this.context;
        // A store that does not list the product answers an empty list: nothing is stored then.
        if (result.getResponseCode() == 0 && list != null && list.size() > 0) {
            // Only the first entry is read; the query asks for a single id.
            String lifetimePrice = ((SkuDetails) list.get(0)).getPrice().trim();
            StringBuilder priceTemp = new StringBuilder();
            StringBuilder unityOfPrice = new StringBuilder();
            // Digits and '.' form the amount, ',' is dropped, any other character is the currency
            for (int i2 = 0; i2 < lifetimePrice.length(); i2++) {
                if (!Character.isDigit(lifetimePrice.charAt(i2))) {
                    String tempChar = String.valueOf(lifetimePrice.charAt(i2));
                    if (!tempChar.equals(",")) {
                        if (!tempChar.equals(".")) {
                            unityOfPrice.append(lifetimePrice.charAt(i2));
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
                // Reached by digits and by '.', which passes both inner checks and falls through
                // to join the amount.
                priceTemp.append(lifetimePrice.charAt(i2));
            }
            // Example: "$1,299.00" gives currency "$" and amount "1299.00", parsed to 1299.0, so
            // "$1299.0" is stored. A price with no digit leaves an empty amount, and parseDouble
            // throws NumberFormatException.
            double lifetimeActualPriceDuo = Double.parseDouble(priceTemp.toString());
            // Mode 0 is Context.MODE_PRIVATE. The currency goes in front of Double.toString of the
            // amount, and apply writes in the background.
            context.getSharedPreferences("AI_GALLERY_PREF", 0).edit()
                    .putString("IN_APP_LIFETIME_PRICE_CONSOLE", unityOfPrice.toString() + lifetimeActualPriceDuo).apply();
        }
    }
}
