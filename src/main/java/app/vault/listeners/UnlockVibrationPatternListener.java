package app.vault.listeners;

import android.widget.CompoundButton;

import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;

import app.prefs.AppLockPrefs;
import kotlin.jvm.internal.Intrinsics;

// UnlockSettingsActivity
public final class UnlockVibrationPatternListener implements CompoundButton.OnCheckedChangeListener {
    public final UnlockSettingsActivity activity;

    public UnlockVibrationPatternListener(UnlockSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        UnlockSettingsActivity unlockSettingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(unlockSettingsActivity, "this$0");
        AppLockPrefs appLockPrefs = unlockSettingsActivity.preferenceManager;
        if (appLockPrefs != null) {
            appLockPrefs.editor.putBoolean("IsVibrationEnabledPattern", z);
            appLockPrefs.editor.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
            throw null;
        }
    }
}
