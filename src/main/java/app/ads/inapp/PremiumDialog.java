/*
 * Builds and shows a full-screen premium purchase dialog from its constructor, wiring the plan
 * cards, links, purchase and cancel controls to listener objects that call back into this
 * instance. The chosen plan lives in selectedPlan. selectPlan updates it along with the card
 * highlights, and MultiClickListener reads it on a purchase tap to start billing through the
 * BillingHelper. Prices and ad switches come from the AI_GALLERY_PREF shared preferences. When ads
 * apply, the constructor also preloads a dismiss interstitial, and adLoaded records that the load
 * has ended. dismissAndContinue closes the dialog and, on a first run, moves on to MainActivity.
 */
package app.ads.inapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import app.ads.InterstitialAdManager;
import app.binding.InAppDialogBinding;
import app.dialogs.NetworkKt;
import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import dialogs.FileUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumDialog {
    public final Context context;
    public final Activity activity;
    /**
     * Set once in the constructor; every read below is followed by a null check that throws
     * UninitializedPropertyAccessException.
     */
    public InAppDialogBinding binding;
    /**
     * One helper per dialog, reconfigured with the activity and context on each purchase tap.
     */
    public final BillingHelper billingHelper;
    public final FirebaseAnalytics analytics;
    /**
     * Holds the InterstitialAdManager lazily: getInterstitialAd creates it on the first call and
     * returns that same instance afterwards.
     */
    public final Lazy interstitialAd$delegate2;
    public boolean isReady;
    /**
     * Becomes true when the manager already has an ad or when AdLoadListener reports a finished
     * load, whether it succeeded or failed. It starts false and nothing here resets it.
     */
    public boolean adLoaded;
    public final LifecycleOwner lifecycleOwner;
    /**
     * Starts as "year", so a purchase tap with no card picked runs the yearly billing branch.
     */
    public String selectedPlan = "year";

    public final void selectPlan(String type) {
        this.selectedPlan = type;
        InAppDialogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each card and radio compares type on its own, so exactly one pair is highlighted for
        // "month", "year" or "week", and none for any other string.
        binding2.monthlyCard.setBackgroundResource(Intrinsics.areEqual(type, "month") ? R.drawable.bg_selected_premium : R.drawable.bg_unselected_premium);
        binding2.yearlyCard.setBackgroundResource(Intrinsics.areEqual(type, "year") ? R.drawable.bg_selected_premium : R.drawable.bg_unselected_premium);
        binding2.weeklyCard.setBackgroundResource(!Intrinsics.areEqual(type, "week") ? R.drawable.bg_unselected_premium : R.drawable.bg_selected_premium);
        binding2.monthlyRadio.setImageResource(Intrinsics.areEqual(type, "month") ? R.drawable.bg_rb_selected_premium : R.drawable.bg_rb_unselected_premium);
        binding2.yearlyRadio.setImageResource(Intrinsics.areEqual(type, "year") ? R.drawable.bg_rb_selected_premium : R.drawable.bg_rb_unselected_premium);
        binding2.weeklyRadio.setImageResource(!Intrinsics.areEqual(type, "week") ? R.drawable.bg_rb_unselected_premium : R.drawable.bg_rb_selected_premium);
        // The event name is derived from the plan: "month" gives "monthBtn", logged with item_name
        // set to the same text.
        String plus = type + "Btn";
        Bundle params = FileUtils.newBundle("item_name", plus);
        this.analytics.logEvent(plus, params);
    }

    public final void dismissAndContinue(Dialog dialog) {
        // Read before dismissing; a missing key counts as a first run.
        boolean isFirstRun = this.context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_FIRST_RUN", true);
        dialog.dismiss();
        // Only a first run goes on to MainActivity: the current activity is finished, and
        // overridePendingTransition(0, 0) removes the switch animation. Otherwise only the dialog
        // closes and the user stays on the current screen.
        if (isFirstRun) {
            this.context.startActivity(new Intent(this.context, MainActivity.class));
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Constructing a PremiumDialog inflates, wires and shows the dialog, so creating one is enough
     * to display it. context is used for prefs, strings and analytics, and activity for inflation
     * and finishing.
     */
    public PremiumDialog(Context context, Activity activity, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        BillingHelper billingHelper = new BillingHelper();
        this.billingHelper = billingHelper;
        this.analytics = FirebaseAnalytics.getInstance(context);
        this.interstitialAd$delegate2 = LazyKt.lazy(InterstitialAdFactory.INSTANCE);
        // The translucent no-title theme, together with the full-size window set below, lets the
        // layout cover the whole screen.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Inflated without a parent; the root is later passed to setContentView.
        View view = activity.getLayoutInflater().inflate(R.layout.in_app_dialog, null, false);
        // Each lookup throws NullPointerException naming the missing id, so a layout lacking any
        // of these views fails here during construction.
        Button btnPurchase = findRequiredView(view, R.id.btnPurchase);
        LinearLayout buttonContent = findRequiredView(view, R.id.buttonContent);
        TextView cancelTxt = findRequiredView(view, R.id.cancelTxt);
        ImageView close = findRequiredView(view, R.id.close);
        Guideline guideline = findRequiredView(view, R.id.guideline);
        ImageView ivAdsFree = findRequiredView(view, R.id.iv_ads_free);
        ImageView ivCircleMonthly = findRequiredView(view, R.id.ivCircleMonthly);
        ImageView ivCircleWeekly = findRequiredView(view, R.id.ivCircleWeekly);
        ImageView ivCircleYearly = findRequiredView(view, R.id.ivCircleYearly);
        ImageView ivGoogleDrive = findRequiredView(view, R.id.iv_google_drive);
        ImageView ivIntruderSelfie = findRequiredView(view, R.id.iv_intruder_selfie);
        ImageView ivMediaRecovery = findRequiredView(view, R.id.iv_media_recovery);
        LinearLayout monthlyBtn = findRequiredView(view, R.id.monthlyBtn);
        TextView monthlyNewPrice = findRequiredView(view, R.id.monthlyNewPrice);
        TextView premiumFeaturesText = findRequiredView(view, R.id.premiumFeaturesText);
        RelativeLayout privacyTerm = findRequiredView(view, R.id.privacyTerm);
        TextView privacyTxt = findRequiredView(view, R.id.privacyTxt);
        HorizontalScrollView scrollView = findRequiredView(view, R.id.scrollView);
        TextView termText = findRequiredView(view, R.id.termText);
        TextView tvAdsFree = findRequiredView(view, R.id.tv_ads_free);
        TextView tvGoogleDrive = findRequiredView(view, R.id.tv_google_drive);
        TextView tvIntruderSelfie = findRequiredView(view, R.id.tv_intruder_selfie);
        TextView tvMediaRecovery = findRequiredView(view, R.id.tv_media_recovery);
        TextView tvUnlimitedAccess = findRequiredView(view, R.id.tv_unlimited_access);
        LinearLayout weeklyBtn = findRequiredView(view, R.id.weeklyBtn);
        TextView weeklyNewPrice = findRequiredView(view, R.id.weeklyNewPrice);
        LinearLayout yearlyBtn = findRequiredView(view, R.id.yearlyBtn);
        TextView yearlyNewPrice = findRequiredView(view, R.id.yearlyNewPrice);
        // The layout root must be a ConstraintLayout; any other root type fails this cast.
        ConstraintLayout root = (ConstraintLayout) view;
        this.binding = new InAppDialogBinding(root, btnPurchase, buttonContent, cancelTxt, close, guideline,
                ivAdsFree, ivCircleMonthly, ivCircleWeekly, ivCircleYearly, ivGoogleDrive,
                ivIntruderSelfie, ivMediaRecovery, monthlyBtn, monthlyNewPrice,
                premiumFeaturesText, privacyTerm, privacyTxt, scrollView, termText, tvAdsFree,
                tvGoogleDrive, tvIntruderSelfie, tvMediaRecovery, tvUnlimitedAccess, weeklyBtn,
                weeklyNewPrice, yearlyBtn, yearlyNewPrice);
        String string = context.getString(R.string.premium_features);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.premium_features)");
        SpannableString spannableString = new SpannableString(string);
        // This guard keeps the span inside the string. The first seven characters get the enable
        // colour, and a shorter text, say five characters, is shown uncoloured instead of
        // throwing.
        if (string.length() >= 7) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span
            // does not take the colour.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.enable)), 0, 7, 33);
        }
        premiumFeaturesText.setText(spannableString);
        monthlyBtn.setOnClickListener(new DeleteClickListener(this, 0));
        yearlyBtn.setOnClickListener(new VaultClickListener(this, 0));
        weeklyBtn.setOnClickListener(new ToolClickListener(this, 0));
        privacyTxt.setOnClickListener(new ActionClickListener(this, 0));
        termText.setOnClickListener(new MultiActionClickListener(this, 0));
        // Selector 0 sends purchase taps to the billing branch of MultiClickListener, which reads
        // selectedPlan at tap time.
        btnPurchase.setOnClickListener(new MultiClickListener(this, 0));
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity 17 centres the window, and -1 by -1 is MATCH_PARENT in both directions. Both
            // are skipped if the dialog has no window.
            window.setGravity(17);
            window.setLayout(-1, -1);
        }
        // Back presses and outside taps cancel the dialog directly, bypassing dismissAndContinue
        // and the ad check on the cancel text.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        InAppDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The cancel listener receives the Dialog itself, since this class keeps no field for it.
        binding.cancelText.setOnClickListener(new CloseClickListener(this, dialog));
        dialog.show();
        InAppDialogBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Prices come from prefs with fallbacks: with IN_APP_MONTHLY_PRICE_CONSOLE unset, the
        // monthly text is month_price formatted with "$5".
        binding2.monthlyPrice.setText(context.getString(R.string.month_price, context.getSharedPreferences("AI_GALLERY_PREF", 0).getString("IN_APP_MONTHLY_PRICE_CONSOLE", "$5")));
        binding2.yearlyPrice.setText(context.getString(R.string.year_price, context.getSharedPreferences("AI_GALLERY_PREF", 0).getString("IN_APP_YEARLY_PRICE_CONSOLE", "$45")));
        binding2.weeklyPrice.setText(context.getString(R.string.week_price, context.getSharedPreferences("AI_GALLERY_PREF", 0).getString("IN_APP_WEEKLY_PRICE_CONSOLE", "$2")));
        // Preload the dismiss interstitial unless ads are off or the user is subscribed
        if (context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("AI_GALLERY_SHOW_ALL_ADS", true) && !context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false) && context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("In_app_dismiss_ad_enable", true)) {
            // If the manager already has an ad ready, no new load starts and adLoaded is set at
            // once.
            if (getInterstitialAd().isAdLoaded()) {
                this.adLoaded = true;
            } else {
                InterstitialAdManager interstitialAd = getInterstitialAd();
                Activity activity2 = this.activity;
                // The ad unit comes from prefs and falls back to the string resource of the same
                // name.
                String string2 = context.getSharedPreferences("AI_GALLERY_PREF", 0).getString("In_App_Dismiss_interstitial_ad_unit", context.getString(R.string.In_App_Dismiss_interstitial_ad_unit));
                Intrinsics.checkNotNullExpressionValue(string2, "SharePrefs(context).inAppDismissInterstitialAdUnit");
                // loadAd also gets the subscription flag, the dismiss-ad switch (read through the
                // activity's prefs) and current network availability. AdLoadListener sets adLoaded
                // when the load ends.
                interstitialAd.loadAd(activity2, string2, context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false), this.activity.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("In_app_dismiss_ad_enable", true), NetworkKt.isNetworkAvailable(this.context), new AdLoadListener(this));
            }
        }
    }

    // Looks up a view of the dialog layout, failing with the resource name of a missing one
    private static <T extends View> T findRequiredView(View rootView, int id) {
        // Searches below rootView for the view with this id.
        T found = ViewBindings.findChildViewById(rootView, id);
        if (found == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return found;
    }

    /**
     * The first call runs InterstitialAdFactory to create the manager; later calls return that
     * instance.
     */
    public final InterstitialAdManager getInterstitialAd() {
        return (InterstitialAdManager) this.interstitialAd$delegate2.getValue();
    }
}
