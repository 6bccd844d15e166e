/*
 * Handles a failed consent-information update by moving on to the main flow anyway, so a consent
 * error does not hold the user on the start screen.
 */
package app.ui.handlers;

import com.example.ai.gallery.ui.activities.StartActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final StartActivity activity;

    public ConsentInfoFailureListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        StartActivity startActivity = this.activity;
        Intrinsics.checkNotNullParameter(startActivity, "this$0");
        // formError must not be null. A null value throws before proceedToMain is reached, and the
        // app then stays on StartActivity.
        Intrinsics.checkNotNullParameter(formError, "requestConsentError");
        formError.getErrorCode();
        formError.getMessage();
        startActivity.proceedToMain();
    }
}
