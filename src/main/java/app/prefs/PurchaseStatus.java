/*
 * Reports whether the is_purchased flag is set in the private "AI_PHOTO_EDITOR_PRO" preferences,
 * returning false when it was never saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PurchaseStatus {
    public static boolean isPurchased(Context context) {
        SharedPreferences pref = context.getSharedPreferences("AI_PHOTO_EDITOR_PRO", Context.MODE_PRIVATE);
        return pref.getBoolean("is_purchased", false);
    }
}
