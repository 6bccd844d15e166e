package app.vault.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;

import app.ads.inapp.PremiumDialog;
import app.prefs.AppLockPrefs;
import kotlin.jvm.internal.Intrinsics;

// AdvanceVaultSettingsActivity
public final class AdvanceSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AdvanceVaultSettingsActivity settingsActivity;

    public AdvanceSettingsCheckListener(AdvanceVaultSettingsActivity advanceVaultSettingsActivity) {
        this.settingsActivity = advanceVaultSettingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AdvanceVaultSettingsActivity advanceVaultSettingsActivity = this.settingsActivity;
        Intrinsics.checkNotNullParameter(advanceVaultSettingsActivity, "this$0");
        if (z) {
            SharedPreferences sharedPreferences = advanceVaultSettingsActivity.getSharedPreferences("AI_GALLERY_PREF", 0);
            if (sharedPreferences.getBoolean("IS_SUBSCRIBED", false)) {
                if (advanceVaultSettingsActivity.checkSelfPermission("android.permission.CAMERA") != 0) {
                    advanceVaultSettingsActivity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
                    return;
                }
                AppLockPrefs appLockPrefs = advanceVaultSettingsActivity.preferenceManager;
                if (appLockPrefs != null) {
                    appLockPrefs.setIntruderEnabled(true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
                    throw null;
                }
            }
            new PremiumDialog(advanceVaultSettingsActivity, advanceVaultSettingsActivity, advanceVaultSettingsActivity);
            Switch switchR = advanceVaultSettingsActivity.intruderSwitch;
            if (switchR == null) {
                Intrinsics.throwUninitializedPropertyAccessException("intruderSwitch");
                throw null;
            }
            switchR.setChecked(false);
            return;
        }
        AppLockPrefs appLockPrefs2 = advanceVaultSettingsActivity.preferenceManager;
        if (appLockPrefs2 != null) {
            appLockPrefs2.setIntruderEnabled(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }
}
