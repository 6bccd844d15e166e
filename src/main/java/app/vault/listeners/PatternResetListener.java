package app.vault.listeners;

import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternResetActivity;

import app.patternlock.PatternListener;
import app.patternlock.PatternLockHelper;
import app.prefs.AppLockPrefs;

import java.util.List;

// PatternResetActivity
public class PatternResetListener implements PatternListener {
    public final PatternResetActivity resetActivity;

    public PatternResetListener(PatternResetActivity activity) {
        resetActivity = activity;
    }

    @Override
    public void onPatternComplete(List pattern) {
        String userInput = PatternLockHelper.patternToString(resetActivity.patternView, pattern);

        if (resetActivity.isSetupPhase) {
            resetActivity.pattern = userInput;
            resetActivity.isSetupPhase = false;
            resetActivity.isPatternConfirmed = true;
            resetActivity.patternView.clearPattern();
            resetActivity.statusText.setText(resetActivity.getResources().getString(R.string.re_draw_pattern));
        } else if (resetActivity.isPatternConfirmed) {
            if (resetActivity.pattern.equals(userInput)) {
                AppLockPrefs appLockPrefs = resetActivity.preferenceManager;
                appLockPrefs.editor.putBoolean("IsPasswordSet", true);
                appLockPrefs.editor.apply();
                AppLockPrefs appLockPrefs2 = resetActivity.preferenceManager;
                appLockPrefs2.editor.putString("APP_LOCK_PASSWORD", resetActivity.pattern);
                appLockPrefs2.editor.apply();
                resetActivity.preferenceManager.setLockType(2);
                resetActivity.finish();
            } else {
                resetActivity.patternView.setViewMode(2);
                Toast.makeText(
                        resetActivity.getApplicationContext(),
                        "Both Pattern did not match - Try again",
                        Toast.LENGTH_SHORT).show();
                resetActivity.isSetupPhase = true;
                resetActivity.isPatternConfirmed = false;
                resetActivity.statusText.setText(resetActivity.getResources().getString(R.string.draw_pattern));
                resetActivity.retryButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onPatternProgress(List entries) {
    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternAnimationEnd() {

    }
}
