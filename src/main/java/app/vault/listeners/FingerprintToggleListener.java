package app.vault.listeners;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;

import app.prefs.AppLockPrefs;
import kotlin.jvm.internal.Intrinsics;

// AdvanceVaultSettingsActivity
public final class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AdvanceVaultSettingsActivity settingsActivity;

    public FingerprintToggleListener(AdvanceVaultSettingsActivity advanceVaultSettingsActivity) {
        this.settingsActivity = advanceVaultSettingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AdvanceVaultSettingsActivity advanceVaultSettingsActivity = this.settingsActivity;
        Intrinsics.checkNotNullParameter(advanceVaultSettingsActivity, "this$0");
        boolean z2 = false;
        AppLockPrefs appLockPrefs4;
        if (z) {
            AppLockPrefs appLockPrefs = advanceVaultSettingsActivity.preferenceManager;
            if (appLockPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            if (!appLockPrefs.isFingerprintEnabled()) {
                FingerprintManager fingerprintManager = null;
                Object systemService = advanceVaultSettingsActivity.getSystemService("fingerprint");
                if (systemService instanceof FingerprintManager) {
                    fingerprintManager = (FingerprintManager) systemService;
                }
                advanceVaultSettingsActivity.fingerprintManager = fingerprintManager;
                if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                    FingerprintManager fingerprintManager2 = advanceVaultSettingsActivity.fingerprintManager;
                    Intrinsics.checkNotNull(fingerprintManager2);
                    if (!fingerprintManager2.hasEnrolledFingerprints()) {
                        Switch switchR3 = advanceVaultSettingsActivity.fingerPrintSwitch;
                        if (switchR3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fingerPrintSwitch");
                            throw null;
                        }
                        switchR3.setChecked(false);
                        AppLockPrefs appLockPrefs2 = advanceVaultSettingsActivity.preferenceManager;
                        if (appLockPrefs2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                            throw null;
                        }
                        appLockPrefs2.setFingerprintEnabled(false);
                        advanceVaultSettingsActivity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                        return;
                    }
                    FrameLayout frameLayout = advanceVaultSettingsActivity.fingerPrintFrame;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fingerPrintFrame");
                        throw null;
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                    FingerprintManager fingerprintManager3 = advanceVaultSettingsActivity.fingerprintManager;
                    Intrinsics.checkNotNull(fingerprintManager3);
                    fingerprintManager3.authenticate(null, null, 0, new FingerprintAuthCallback(advanceVaultSettingsActivity), null);
                    return;
                }
                Switch switchR2 = advanceVaultSettingsActivity.fingerPrintSwitch;
                if (switchR2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fingerPrintSwitch");
                    throw null;
                }
                switchR2.setChecked(false);
                return;
            }
            appLockPrefs4 = advanceVaultSettingsActivity.preferenceManager;
            if (appLockPrefs4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
            z2 = true;
        } else {
            appLockPrefs4 = advanceVaultSettingsActivity.preferenceManager;
            if (appLockPrefs4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                throw null;
            }
        }
        appLockPrefs4.setFingerprintEnabled(z2);
    }
}
