/*
 * Runs when the consent form closes. It moves StartActivity on to the main flow only when the
 * stored consent state allows ads to be requested. If ads cannot be requested, this listener does
 * nothing and the app stays on the start screen.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.StartActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final StartActivity activity;

    public ConsentFormDismissListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        StartActivity startActivity = this.activity;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        if (formError != null) {
            formError.getErrorCode();
            formError.getMessage();
        }
        ConsentInformation consentInformation = startActivity.consentInformation;
        // consentInformation behaves as a late-initialised property, so reading it before
        // StartActivity assigns it throws instead of yielding null.
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else if (consentInformation.canRequestAds()) {
            startActivity.proceedToMain();
        }
    }
}
