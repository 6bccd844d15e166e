/*
 * Receives fingerprint authentication outcomes and reports them through a PasscodeView. Errors and
 * help hints are shown verbatim in its messageText, and a failed match shows a localized
 * not-matched string. On success the callback calls the view's listener onSuccess with a fixed
 * message.
 */
package com.example.ai.gallery.ui.activities.tools.vault.view;

import android.hardware.fingerprint.FingerprintManager;

import com.ai.gallery.photos.image.R;

public class PasscodeFingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final PasscodeView passcodeView;

    public PasscodeFingerprintCallback(PasscodeView passcodeView) {
        this.passcodeView = passcodeView;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        this.passcodeView.messageText.setText(errString.toString());
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        this.passcodeView.messageText.setText(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        // The listener gets constant text, not anything taken from the result object.
        this.passcodeView.listener.onSuccess("Successful authentication");

    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        // On the platform, a failed match means a finger was read but not recognized; it is not
        // fatal and scanning continues, so only the message changes.
        this.passcodeView.messageText.setText(this.passcodeView.getResources().getString(R.string.finger_print_not_matched));
    }
}
