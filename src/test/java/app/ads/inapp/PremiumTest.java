package app.ads.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.android.billingclient.api.BillingClient;
import com.example.ai.gallery.stubs.MediaStoreProvider;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.StartActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActionActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;
import com.example.ai.gallery.ui.onBoarding.UserGuideActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.gms.tasks.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui.handlers.AppUpdateInfoHandler;

/** The paywall and its purchase through the billing stand-in, price sync, premium gates, the update check. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("AI_GALLERY_PREF", 0);
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Before
    public void setUp() {
        MediaStoreProvider.register(app());
        BillingClient.clearRegistrations();
    }

    @After
    public void tearDown() {
        BillingClient.clearRegistrations();
    }

    /** Opens the paywall from the main screen's premium button; returns its dialog. */
    private static Dialog paywallFromMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.animationInApp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.btnPurchase));
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void purchaseSetsPremiumOnlyWhenTheStoreCompletesOne() {
        Dialog paywall = paywallFromMainScreen();
        // plain store: the yearly default plan is not found, the user stays free
        paywall.findViewById(R.id.btnPurchase).performClick();
        idle(Duration.ofSeconds(1));
        assertEquals("No product found", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("IS_SUBSCRIBED", false));

        // the product is listed but the flow ends without a purchase
        BillingClient.registerProduct("subs", app().getString(R.string.remove_ads_product_id_yearly_new), "$45.99");
        paywall.findViewById(R.id.btnPurchase).performClick();
        idle(Duration.ofSeconds(1));
        assertFalse(prefs().getBoolean("IS_SUBSCRIBED", false));

        // the monthly card, then a purchase the store completes and the app acknowledges
        String monthly = app().getString(R.string.remove_ads_product_id_monthly);
        BillingClient.registerProduct("subs", monthly, "$5.99");
        BillingClient.registerPurchase(monthly, "token-month");
        paywall.findViewById(R.id.monthlyBtn).performClick();
        paywall.findViewById(R.id.btnPurchase).performClick();
        idle(Duration.ofSeconds(1));
        assertTrue(prefs().getBoolean("IS_SUBSCRIBED", false));
    }

    @Test
    public void closeWaitsForTheDismissInterstitialAndGoesOn() {
        Dialog paywall = paywallFromMainScreen();
        android.view.View close = paywall.findViewById(R.id.cancelTxt);
        PremiumDialog premiumDialog = ((CloseClickListener) shadowOf(close).getOnClickListener()).this$0;
        idle(Duration.ofSeconds(1));
        assertTrue("the dismiss interstitial is not preloaded", premiumDialog.getInterstitialAd().isAdLoaded());
        close.performClick();
        idle(Duration.ofSeconds(3));
        assertFalse(paywall.isShowing());
        // shown once after the paywall closed, then dropped
        assertFalse(premiumDialog.getInterstitialAd().isAdLoaded());
        // the remote flag turns the dismiss ad off: nothing is loaded and the close is immediate
        prefs().edit().putBoolean("In_app_dismiss_ad_enable", false).commit();
        Dialog plain = paywallFromMainScreen();
        android.view.View plainClose = plain.findViewById(R.id.cancelTxt);
        idle(Duration.ofSeconds(1));
        assertFalse(((CloseClickListener) shadowOf(plainClose).getOnClickListener()).this$0.getInterstitialAd().isAdLoaded());
        plainClose.performClick();
        assertFalse(plain.isShowing());
    }

    @Test
    public void guideEndOffersThePaywallToAFreeUserAndItsCloseOpensTheMainScreen() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        for (int page = 0; page < 3; page++) {
            guide.binding.btnNext.performClick();
        }
        Dialog paywall = ShadowDialog.getLatestDialog();
        assertNotNull(paywall.findViewById(R.id.btnPurchase));
        assertNull(shadowOf(guide).getNextStartedActivity());
        idle(Duration.ofSeconds(1));
        paywall.findViewById(R.id.cancelTxt).performClick();
        idle(Duration.ofSeconds(3));
        assertFalse(paywall.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        prefs().edit().putBoolean("IS_SUBSCRIBED", true).commit();
        UserGuideActivity paid = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        for (int page = 0; page < 3; page++) {
            paid.binding.btnNext.performClick();
        }
        assertEquals(MainActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void intruderSelfieIsGatedOnPremium() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        AdvanceVaultSettingsActivity free = Robolectric.buildActivity(AdvanceVaultSettingsActivity.class).setup().get();
        free.intruderSwitch.setChecked(true);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnPurchase));
        assertFalse(free.intruderSwitch.isChecked());
        assertFalse(free.preferenceManager.isIntruderEnabled());

        prefs().edit().putBoolean("IS_SUBSCRIBED", true).commit();
        AdvanceVaultSettingsActivity premium = Robolectric.buildActivity(AdvanceVaultSettingsActivity.class).setup().get();
        premium.intruderSwitch.setChecked(true);
        assertTrue(premium.preferenceManager.isIntruderEnabled());
    }

    @Test
    public void startSyncsTheStorePricesIntoThePaywall() {
        BillingClient.registerProduct("subs", app().getString(R.string.remove_ads_product_id_weekly), "$1.99");
        BillingClient.registerProduct("subs", app().getString(R.string.remove_ads_product_id_monthly), "$5.49");
        BillingClient.registerProduct("subs", app().getString(R.string.remove_ads_product_id_yearly_new), "$39.99");
        BillingClient.registerProduct("inapp", app().getString(R.string.remove_ads_product_id_lifetime), "$1,299.00");
        Robolectric.buildActivity(StartActivity.class).setup();
        idle(Duration.ofSeconds(1));
        assertEquals("$1.99", prefs().getString("IN_APP_WEEKLY_PRICE_CONSOLE", null));
        assertEquals("$5.49", prefs().getString("IN_APP_MONTHLY_PRICE_CONSOLE", null));
        assertEquals("$39.99", prefs().getString("IN_APP_YEARLY_PRICE_CONSOLE", null));
        assertEquals("$1299.0", prefs().getString("IN_APP_LIFETIME_PRICE_CONSOLE", null));

        Dialog paywall = paywallFromMainScreen();
        assertEquals(app().getString(R.string.week_price, "$1.99"),
                ((TextView) paywall.findViewById(R.id.weeklyNewPrice)).getText().toString());
    }

    @Test
    public void priceSyncWithProductsMissingFromTheStoreKeepsTheDefaults() {
        // the plain store knows none; a store that lists only part of the plans
        Robolectric.buildActivity(StartActivity.class).setup();
        idle(Duration.ofSeconds(1));
        BillingClient.registerProduct("subs", app().getString(R.string.remove_ads_product_id_monthly), "$5.49");
        Robolectric.buildActivity(StartActivity.class).setup();
        idle(Duration.ofSeconds(1));
        assertNull(prefs().getString("IN_APP_MONTHLY_PRICE_CONSOLE", null));
        assertNull(prefs().getString("IN_APP_LIFETIME_PRICE_CONSOLE", null));
    }

    @Test
    public void recoveryScanIsGatedOnPremium() {
        Intent intent = new Intent(app(), RecoveryActivity.class).putExtra("which", "Photos").putExtra("toolbar", "Photos");
        RecoveryActivity free = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        free.scanMediaCard.performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnPurchase));
        assertNull(shadowOf(free).getNextStartedActivity());

        prefs().edit().putBoolean("IS_SUBSCRIBED", true).commit();
        RecoveryActivity premium = Robolectric.buildActivity(RecoveryActivity.class, intent).setup().get();
        premium.scanMediaCard.performClick();
        Intent next = shadowOf(premium).getNextStartedActivity();
        assertEquals(RecoveryActionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void mainScreenUpdateCheckStartsNoFlowWithoutAnUpdate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUpdateManager store = main.appUpdateManager;
        int[] flows = {0};
        main.appUpdateManager = new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return store.getAppUpdateInfo();
            }

            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, android.app.Activity activity, AppUpdateOptions options, int requestCode) {
                flows[0]++;
                return false;
            }
        };
        main.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> new AppUpdateInfoHandler(main).invoke(info));
        idle(Duration.ofSeconds(1));
        assertEquals(0, flows[0]);
    }
}
