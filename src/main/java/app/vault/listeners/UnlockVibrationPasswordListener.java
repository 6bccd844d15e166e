package app.vault.listeners;

import android.widget.CompoundButton;

import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;

import app.prefs.AppLockPrefs;
import kotlin.jvm.internal.Intrinsics;

// UnlockSettingsActivity
public final class UnlockVibrationPasswordListener implements CompoundButton.OnCheckedChangeListener {
    public final UnlockSettingsActivity activity;

    public UnlockVibrationPasswordListener(UnlockSettingsActivity unlockSettingsActivity) {
        this.activity = unlockSettingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UnlockSettingsActivity unlockSettingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(unlockSettingsActivity, "this$0");
        AppLockPrefs appLockPrefs = unlockSettingsActivity.preferenceManager;
        if (appLockPrefs != null) {
            appLockPrefs.editor.putBoolean("IsVibrationEnabledPassword", z);
            appLockPrefs.editor.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }
}
