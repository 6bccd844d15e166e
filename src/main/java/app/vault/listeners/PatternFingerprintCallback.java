package app.vault.listeners;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.example.ai.gallery.ui.activities.tools.vault.activities.PatternActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

// PatternActivity
public class PatternFingerprintCallback extends FingerprintManager.AuthenticationCallback {
    public final PatternActivity patternActivity;

    public PatternFingerprintCallback(PatternActivity activity) {
        patternActivity = activity;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
        if (errMsgId != 5) {
            patternActivity.fingerText.setText(errString.toString());
        }
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        patternActivity.fingerText.setText(helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (patternActivity.preferenceManager.isVibrationEnabled()) {
            ((Vibrator) patternActivity.getSystemService("vibrator"))
                    .vibrate(VibrationEffect.createOneShot(500L, -1));
        }
        patternActivity.startActivity(
                new Intent(patternActivity.context, VaultActivity.class)
        );
        patternActivity.finish();
    }
}
