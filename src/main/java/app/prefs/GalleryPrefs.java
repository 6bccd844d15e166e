package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads ad, first-run and subscription flags from the private "AI_GALLERY_PREF" preferences. Unset
 * flags default to true except IS_SUBSCRIBED, which defaults to false. setSubscribed is the only
 * writer in this class.
 */
public class GalleryPrefs {
    public final SharedPreferences prefs;
    public final Context context;

    public GalleryPrefs(Context context) {
        this.prefs = context.getSharedPreferences("AI_GALLERY_PREF", Context.MODE_PRIVATE);
        this.context = context;
    }

    public boolean isHomeInterstitialAdEnabled() {
        return prefs.getBoolean("Home_interstital_ad_enable", true);
    }

    public boolean isFirstRun() {
        return prefs.getBoolean("IS_FIRST_RUN", true);
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("IS_SUBSCRIBED", false);
    }

    public boolean isLoadOnClickSplashEnabled() {
        return prefs.getBoolean("IS_LOAD_ONCLICK_SPLASH", true);
    }

    public boolean isShowAllAdsEnabled() {
        return prefs.getBoolean("AI_GALLERY_SHOW_ALL_ADS", true);
    }

    public boolean isSplashInterstitialAdEnabled() {
        return prefs.getBoolean("Splash_interstial_ad_enable", true);
    }

    public void setSubscribed(Boolean subscribed) {
        // A fresh editor is used per call and applied asynchronously; a null Boolean fails on
        // unboxing before anything is written.
        prefs.edit().putBoolean("IS_SUBSCRIBED", subscribed).apply();
    }
}
