/*
 * Copies a fixed list of remote config values into the app's shared preferences, then decides how
 * the start screen goes on: it either loads a native ad into the start layout or moves straight to
 * the home screen. The runnable holds an int kind and an untyped target, and run checks kind only
 * against 0. The activity's sharePrefs, mFirebaseRemoteConfig and binding must be set before a
 * non-zero run. Its adsHandled flag is state shared between runs, and both branches at the end set
 * it to true.
 */
package androidx.activity;

import android.widget.FrameLayout;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.StartActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.binding.ActivityStartBinding;
import app.dialogs.NetworkKt;
import app.prefs.GalleryPrefs;
import app.ads.NativeAdLoader;
import app.ui.handlers.StartAdCompletionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose behaviour is picked by the kind passed to the constructor: 0 does nothing (its
 * library branch was cut), and any other value runs the start-screen setup on a StartActivity.
 */
public final class RemoteConfigStartRunnable implements Runnable {
    /**
     * Compared only with 0 in run, so every other value, negative ones included, takes the
     * start-screen path.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside run, so a target that is not a StartActivity gets past
     * the constructor and fails with ClassCastException when a non-zero kind runs.
     */
    public final Object target;

    /**
     * Stores both arguments without checks; the argument order is target first, kind second, the
     * reverse of the field order.
     */
    public RemoteConfigStartRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The non-zero path reads and updates activity fields and views with no synchronization, so it
     * relies on being run on the thread that owns the activity.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Cut: this branch only ran a private androidx ComponentActivity lambda.
                return;
            default:
                // Casting null succeeds in Java, so a null target gets past this line and is
                // rejected by the parameter check on the next one.
                StartActivity activity = (StartActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Copy the remote config values into the shared preferences.
                GalleryPrefs gp = activity.sharePrefs;
                // Each block reads sharePrefs and the remote config from the activity again and
                // throws Kotlin's UninitializedPropertyAccessException if either is null. A
                // missing field therefore stops the copy at that key, and the keys before it stay
                // applied.
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                FirebaseRemoteConfig rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // Each key gets its own editor and apply call. apply updates the in-memory
                // preferences at once and writes to disk in the background, so the reads further
                // down in this method see these values immediately. Remote config's getBoolean
                // gives false for a key that has no value.
                gp.prefs.edit().putBoolean("AI_GALLERY_SHOW_ALL_ADS",
                    rc.getBoolean("AI_GALLERY_SHOW_ALL_ADS")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // In every block here the preference key is the same string as the remote config
                // key. The splash check near the end relies on this when it reads
                // Splash_native_ad_enable back.
                gp.prefs.edit().putBoolean("Splash_native_ad_enable",
                    rc.getBoolean("Splash_native_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Splash_interstial_ad_enable",
                    rc.getBoolean("Splash_interstial_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // Boolean.valueOf boxes the flag and putBoolean unboxes it again, so the stored
                // value is the same primitive as in the other blocks.
                gp.prefs.edit().putBoolean("IS_LOAD_ONCLICK_SPLASH", Boolean.valueOf(
                    rc.getBoolean("IS_LOAD_ONCLICK_SPLASH"))).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("language_and_OB_native_ad_enable",
                    rc.getBoolean("language_and_OB_native_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Language_Interstitial_ad_enable",
                    rc.getBoolean("Language_Interstitial_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // The writes are independent of each other and their order has no effect. Only
                // Splash_native_ad_enable and Splash_native_ad_unit are read back by key later in
                // this method.
                gp.prefs.edit().putBoolean("Bottom_buttons_interstitial_enable",
                    rc.getBoolean("Bottom_buttons_interstitial_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Home_screen_collapsable_ad_enable",
                    rc.getBoolean("Home_screen_collapsable_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Home_screen_banner_ad_enable",
                    rc.getBoolean("Home_screen_banner_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Home_interstital_ad_enable",
                    rc.getBoolean("Home_interstital_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Vault_hide_interstitial_enable",
                    rc.getBoolean("Vault_hide_interstitial_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // Renaming a key in one of these blocks changes both the remote key that is read
                // and the preference key that is written. Code elsewhere that reads the old
                // preference name would then find only what was stored earlier.
                gp.prefs.edit().putBoolean("interstitial_enable",
                    rc.getBoolean("interstitial_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Pic_editor_interstitial_ad_enable",
                    rc.getBoolean("Pic_editor_interstitial_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Exit_new_native_ad_enable",
                    rc.getBoolean("Exit_new_native_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Memorize_full_screen_native_ad_enable",
                    rc.getBoolean("Memorize_full_screen_native_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Collapsible_banner_enable",
                    rc.getBoolean("Collapsible_banner_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("Exit_native_enable",
                    rc.getBoolean("Exit_native_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("App_open_ad_enable",
                    rc.getBoolean("App_open_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putBoolean("In_app_dismiss_ad_enable",
                    rc.getBoolean("In_app_dismiss_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // Last of the twenty boolean flags; the blocks after it copy string values with
                // putString in the same one-editor-per-key way.
                gp.prefs.edit().putBoolean("Search_ai_interstitial_ad_enable",
                    rc.getBoolean("Search_ai_interstitial_ad_enable")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // getString returns remote config's static default for a key with no value, and
                // putString stores whatever comes back, so the preference is overwritten even when
                // the remote side has nothing set.
                gp.prefs.edit().putString("Collapsible_banner_ACTIVE",
                    rc.getString("Collapsible_banner_ACTIVE")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("interstitial_ACTIVE",
                    rc.getString("interstitial_ACTIVE")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Pic_editor_interstitial_ad_unit",
                    rc.getString("Pic_editor_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Language_Interstitial_ad_unit",
                    rc.getString("Language_Interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Bottom_buttons_interstitial_ad_unit",
                    rc.getString("Bottom_buttons_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Splash_interstitial_ad_unit",
                    rc.getString("Splash_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("In_App_Dismiss_interstitial_ad_unit",
                    rc.getString("In_App_Dismiss_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("App_open_ad_unit",
                    rc.getString("App_open_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Exit_native_ad_unit",
                    rc.getString("Exit_native_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // Still inside the copy; a null sharePrefs or remote config found at this point
                // leaves every earlier key written and every later one untouched.
                gp.prefs.edit().putString("Memorize_full_screen_native_ad_unit",
                    rc.getString("Memorize_full_screen_native_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Vault_hide_interstitial_ad_unit",
                    rc.getString("Vault_hide_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Search_ai_interstitial_ad_unit",
                    rc.getString("Search_ai_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Home_interstitial_ad_unit",
                    rc.getString("Home_interstitial_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Language_and_OB_native_ad_unit",
                    rc.getString("Language_and_OB_native_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // The value stored here is the ad unit that the splash native load below receives.
                // Changing the remote value therefore changes the unit passed to the loader on the
                // next run.
                gp.prefs.edit().putString("Splash_native_ad_unit",
                    rc.getString("Splash_native_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Adaptive_banner",
                    rc.getString("Adaptive_banner")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Home_screen_banner_ad_unit",
                    rc.getString("Home_screen_banner_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                gp.prefs.edit().putString("Home_screen_banner_ad_unit",
                    rc.getString("Home_screen_banner_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                rc = activity.mFirebaseRemoteConfig;
                if (rc == null) Intrinsics.throwUninitializedPropertyAccessException("mFirebaseRemoteConfig");
                // Final copy. Once it is applied, both preferences that the code below reads by
                // key have been refreshed from remote config.
                gp.prefs.edit().putString("Exit_new_native_ad_unit",
                    rc.getString("Exit_new_native_ad_unit")).apply();

                gp = activity.sharePrefs;
                if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                // The ad is loaded only when the refreshed flag is true and no earlier run has
                // handled ads. The key was stored just above, so the default true here is not used
                // while that value remains. For example, a remote value of false stores false, the
                // test fails, and control takes the else branch.
                if (gp.prefs.getBoolean("Splash_native_ad_enable", true) && !activity.adsHandled) {
                    // Set before the load starts. A run that arrives while the ad is loading then
                    // fails the !adsHandled test and takes the else branch instead of starting a
                    // second load.
                    activity.adsHandled = true;
                    // getValue() on the activity's nativeAdLoader field supplies the loader, and
                    // the cast throws ClassCastException if it is of another type.
                    NativeAdLoader loader = (NativeAdLoader) activity.nativeAdLoader.getValue();
                    ActivityStartBinding binding = activity.binding;
                    if (binding == null) Intrinsics.throwUninitializedPropertyAccessException("binding");
                    FrameLayout frameLayout = binding.nativeAdArea;
                    // checkNotNullExpressionValue throws a NullPointerException if the binding
                    // holds no view for the ad area.
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.nativeAdArea");

                    gp = activity.sharePrefs;
                    if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                    // The stored unit takes priority, and the string resource is used only when
                    // the key is missing. Java evaluates arguments eagerly, so the resource is
                    // looked up through the prefs context on every call, even when it is not
                    // needed.
                    String adUnitId = gp.prefs.getString("Splash_native_ad_unit",
                        gp.context.getString(R.string.Splash_native_ad_unit));
                    Intrinsics.checkNotNullExpressionValue(adUnitId, "sharePrefs.splashNativeAdUnit");
                    gp = activity.sharePrefs;
                    if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                    // Subscription state and network availability are read just before the call
                    // and passed as plain booleans. The loader gets a snapshot of them, not live
                    // values.
                    boolean isSubscribed = gp.isSubscribed();
                    boolean isNetworkConnected = NetworkKt.isNetworkAvailable(activity);

                    // run itself starts no navigation on this branch, unlike the else branch;
                    // after this call it simply returns.
                    loader.load(activity, frameLayout, adUnitId,
                        isSubscribed, isNetworkConnected, 4, new StartAdCompletionListener(activity));
                } else {
                    // Reached when the flag is false or ads were already handled. The flag is set
                    // here too, so adsHandled is true after any non-zero run that finishes without
                    // throwing.
                    activity.adsHandled = true;
                    gp = activity.sharePrefs;
                    if (gp == null) Intrinsics.throwUninitializedPropertyAccessException("sharePrefs");
                    // The calls are made one after the other, so startHomeActivity runs as soon as
                    // showSplashAd returns, without waiting for anything the ad does afterwards.
                    if (gp.isLoadOnClickSplashEnabled()) {
                        activity.showSplashAd();
                        activity.startHomeActivity();
                    } else {
                        activity.openHomeWithoutSplash();
                    }
                }
                return;
        }
    }
}
