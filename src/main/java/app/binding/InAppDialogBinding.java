package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for res/layout/in_app_dialog.xml (the premium paywall). PremiumDialog looks the views
 * up and passes them in; the fields hold the ones it reads: the plan cards (*Btn), their radio
 * images (ivCircle*), their prices (*NewPrice) and the cancel text (cancelTxt).
 */
public final class InAppDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView cancelText;
    public final LinearLayout monthlyCard;
    public final LinearLayout yearlyCard;
    public final LinearLayout weeklyCard;
    public final ImageView monthlyRadio;
    public final ImageView yearlyRadio;
    public final ImageView weeklyRadio;
    public final TextView monthlyPrice;
    public final TextView yearlyPrice;
    public final TextView weeklyPrice;

    public InAppDialogBinding(ConstraintLayout rootView, Button btnPurchase, LinearLayout buttonContent,
            TextView cancelTxt, ImageView close, Guideline guideline, ImageView ivAdsFree,
            ImageView ivCircleMonthly, ImageView ivCircleWeekly, ImageView ivCircleYearly,
            ImageView ivGoogleDrive, ImageView ivIntruderSelfie, ImageView ivMediaRecovery,
            LinearLayout monthlyBtn, TextView monthlyNewPrice, TextView premiumFeaturesText,
            RelativeLayout privacyTerm, TextView privacyTxt, HorizontalScrollView scrollView,
            TextView termText, TextView tvAdsFree, TextView tvGoogleDrive, TextView tvIntruderSelfie,
            TextView tvMediaRecovery, TextView tvUnlimitedAccess, LinearLayout weeklyBtn,
            TextView weeklyNewPrice, LinearLayout yearlyBtn, TextView yearlyNewPrice) {
        this.rootView = rootView;
        this.cancelText = cancelTxt;
        this.monthlyCard = monthlyBtn;
        this.yearlyCard = yearlyBtn;
        this.weeklyCard = weeklyBtn;
        this.monthlyRadio = ivCircleMonthly;
        this.yearlyRadio = ivCircleYearly;
        this.weeklyRadio = ivCircleWeekly;
        this.monthlyPrice = monthlyNewPrice;
        this.yearlyPrice = yearlyNewPrice;
        this.weeklyPrice = weeklyNewPrice;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
