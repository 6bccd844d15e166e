// Stand-in for Google UMP's ConsentForm: only its dismissal listener is used (the stand-in never needs a form).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
