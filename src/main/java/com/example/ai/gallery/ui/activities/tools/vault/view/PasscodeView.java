package com.example.ai.gallery.ui.activities.tools.vault.view;

// The vault's PIN pad (R.id.passcode_view in the PIN dialogs): sets a new 4-digit PIN
// (passcodeType 0, entered twice) or checks one against localPasscode (passcodeType 1, with
// fingerprint unlock when the vault settings enable it), and reports to its listener.

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;

import app.gallery.coroutines.BackClickListener;
import app.prefs.AppLockPrefs;
import app.ui.listeners.PlaybackClickListener;
import app.ui.listeners.VaultClickListener;

public class PasscodeView extends LinearLayout {
    public static final int PASSCODE_LENGTH = 4;

    public TextView messageText;
    public ViewGroup codeContainer;
    public PasscodeViewListener listener;
    /** The stored PIN that a check compares with. */
    public String localPasscode = "";
    /** 0 sets a new PIN, 1 checks the entered PIN against localPasscode. */
    public int passcodeType = 0;

    private String firstInput;
    private TextView forgotText;
    private CancellationSignal fingerprintSignal;

    public interface PasscodeViewListener {
        void onSuccess(String number);

        void onFail(String number);

        void onForgetPassword();
    }

    public PasscodeView(Context context) {
        this(context, null);
    }

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.passcode_view, this);
        messageText = findViewById(R.id.passcode_message);
        codeContainer = findViewById(R.id.passcode_code_container);
        forgotText = findViewById(R.id.passcode_forgot);
        int[] keys = {R.id.passcode_key_0, R.id.passcode_key_1, R.id.passcode_key_2, R.id.passcode_key_3, R.id.passcode_key_4,
                R.id.passcode_key_5, R.id.passcode_key_6, R.id.passcode_key_7, R.id.passcode_key_8, R.id.passcode_key_9};
        for (int digit = 0; digit < keys.length; digit++) {
            String value = String.valueOf(digit);
            findViewById(keys[digit]).setOnClickListener(view -> addDigit(value));
        }
        findViewById(R.id.passcode_ok).setOnClickListener(new PlaybackClickListener(this, 2));
        findViewById(R.id.passcode_delete).setOnClickListener(new VaultClickListener(this, 3));
        forgotText.setOnClickListener(new BackClickListener(this, 2));
    }

    /** The mode and stored PIN are set by the dialog after inflation, so the screen is set up here. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        messageText.setText(passcodeType == 1 ? R.string.passcode_enter : R.string.passcode_set);
        forgotText.setVisibility(passcodeType == 1 ? View.VISIBLE : View.GONE);
        if (passcodeType == 1 && new AppLockPrefs(getContext()).isFingerprintEnabled()) {
            FingerprintManager fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
                fingerprintSignal = new CancellationSignal();
                fingerprintManager.authenticate(null, fingerprintSignal, 0, new PasscodeFingerprintCallback(this), null);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
            fingerprintSignal = null;
        }
        super.onDetachedFromWindow();
    }

    /** One dot per entered digit; the digit itself is kept as the dot's tag. */
    private void addDigit(String digit) {
        if (codeContainer.getChildCount() >= PASSCODE_LENGTH) {
            return;
        }
        TextView dot = new TextView(getContext());
        dot.setText("\u25CF");
        dot.setTextSize(22);
        dot.setGravity(Gravity.CENTER);
        dot.setPadding(12, 0, 12, 0);
        dot.setTag(digit);
        codeContainer.addView(dot);
        if (codeContainer.getChildCount() == PASSCODE_LENGTH) {
            handleClick();
        }
    }

    private String enteredCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < codeContainer.getChildCount(); i++) {
            code.append(codeContainer.getChildAt(i).getTag());
        }
        return code.toString();
    }

    /**
     * The OK key (also run when the fourth digit is entered): checks the entered PIN, or in set
     * mode takes it once and then asks for it again.
     */
    public void handleClick() {
        String code = enteredCode();
        if (code.length() < PASSCODE_LENGTH) {
            messageText.setText(R.string.passcode_short);
            return;
        }
        codeContainer.removeAllViews();
        if (passcodeType == 1) {
            if (code.equals(localPasscode)) {
                if (listener != null) {
                    listener.onSuccess(code);
                }
            } else {
                messageText.setText(R.string.passcode_wrong);
                if (listener != null) {
                    listener.onFail(code);
                }
            }
            return;
        }
        if (firstInput == null) {
            firstInput = code;
            messageText.setText(R.string.passcode_confirm);
        } else if (firstInput.equals(code)) {
            if (listener != null) {
                listener.onSuccess(code);
            }
        } else {
            firstInput = null;
            messageText.setText(R.string.passcode_mismatch);
            if (listener != null) {
                listener.onFail(code);
            }
        }
    }
}
