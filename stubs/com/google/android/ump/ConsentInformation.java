// Stand-in for Google UMP's ConsentInformation: consent is never required here, so ads may always be requested.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {
    /** Reports success on the main thread, as the SDK does once it has the consent status. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener successListener,
                                  OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
