/*
 * Handles the tap on the dialog's cancel text. Subscribed users, and users with the dismiss ad
 * switched off, leave at once through dismissAndContinue. Everyone else gets a LoadingDialog and
 * an AdCheckCoroutine started in the owner's lifecycle scope.
 */
package app.ads.inapp;

import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.dialogs.LoadingDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CloseClickListener implements View.OnClickListener {
    public final Dialog $dialog;
    public final PremiumDialog this$0;

    public CloseClickListener(PremiumDialog premiumDialog, Dialog dialog) {
        this.this$0 = premiumDialog;
        this.$dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PremiumDialog this$0 = this.this$0;
        Dialog dialog = this.$dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Both flags are read from AI_GALLERY_PREF with defaults. With neither key stored (not
        // subscribed, dismiss ad enabled), the else branch runs and the coroutine starts.
        if (this$0.context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("IS_SUBSCRIBED", false) || !this$0.context.getSharedPreferences("AI_GALLERY_PREF", 0).getBoolean("In_app_dismiss_ad_enable", true)) {
            this$0.dismissAndContinue(dialog);
        } else {
            LoadingDialog loadingDialog = new LoadingDialog(this$0.activity);
            // Launching in the lifecycle scope ties the coroutine to lifecycleOwner, so it is
            // cancelled when that owner is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$0.lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new AdCheckCoroutine(this$0, loadingDialog, dialog).run(scope, continuation));
        }
    }
}
