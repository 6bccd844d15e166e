package app.vault.listeners;

import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;

import app.prefs.AppLockPrefs;
import kotlin.jvm.internal.Intrinsics;

// AdvanceVaultSettingsActivity
public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final AdvanceVaultSettingsActivity settingsActivity;

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationError(int i, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "errString");
        super.onAuthenticationError(i, charSequence);
        TextView textView = this.settingsActivity.errorText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        textView.setText(charSequence.toString());
        Switch switchR = this.settingsActivity.fingerPrintSwitch;
        if (switchR == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fingerPrintSwitch");
            throw null;
        }
        switchR.setChecked(false);
        AppLockPrefs appLockPrefs = this.settingsActivity.preferenceManager;
        if (appLockPrefs != null) {
            appLockPrefs.setFingerprintEnabled(false);
            AdvanceVaultSettingsActivity.showToast(this.settingsActivity, charSequence.toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Switch switchR = this.settingsActivity.fingerPrintSwitch;
        if (switchR == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fingerPrintSwitch");
            throw null;
        }
        switchR.setChecked(false);
        TextView textView = this.settingsActivity.errorText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        textView.setText("Authentication failed");
        AppLockPrefs appLockPrefs = this.settingsActivity.preferenceManager;
        if (appLockPrefs != null) {
            appLockPrefs.setFingerprintEnabled(false);
            AdvanceVaultSettingsActivity.showToast(this.settingsActivity, "not recognized");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationHelp(int i, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "helpString");
        super.onAuthenticationHelp(i, charSequence);
        Switch switchR = this.settingsActivity.fingerPrintSwitch;
        if (switchR == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fingerPrintSwitch");
            throw null;
        }
        switchR.setChecked(false);
        TextView textView = this.settingsActivity.errorText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        textView.setText(charSequence.toString());
        AppLockPrefs appLockPrefs = this.settingsActivity.preferenceManager;
        if (appLockPrefs != null) {
            appLockPrefs.setFingerprintEnabled(false);
            AdvanceVaultSettingsActivity.showToast(this.settingsActivity, charSequence.toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
        Intrinsics.checkNotNullParameter(authenticationResult, "result");
        super.onAuthenticationSucceeded(authenticationResult);
        Switch switchR = this.settingsActivity.fingerPrintSwitch;
        if (switchR == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fingerPrintSwitch");
            throw null;
        }
        switchR.setChecked(true);
        FrameLayout frameLayout = this.settingsActivity.fingerPrintFrame;
        if (frameLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fingerPrintFrame");
            throw null;
        }
        frameLayout.setVisibility(View.GONE);
        TextView textView = this.settingsActivity.errorText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorText");
            throw null;
        }
        textView.setVisibility(View.GONE);
        AppLockPrefs appLockPrefs = this.settingsActivity.preferenceManager;
        if (appLockPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
        appLockPrefs.setFingerprintEnabled(true);
        AdvanceVaultSettingsActivity.showToast(this.settingsActivity, "Success !");
    }

    public FingerprintAuthCallback(AdvanceVaultSettingsActivity advanceVaultSettingsActivity) {
        this.settingsActivity = advanceVaultSettingsActivity;
    }
}
