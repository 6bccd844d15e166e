/*
 * Full-screen dialog fragment that asks for the stored app-lock passcode and tells callback when
 * the user enters it correctly. onCreate sets the theme first. onCreateView then reads the stored
 * passcode from AppLockPrefs, rejects it unless it is all digits, and hands it to the PasscodeView
 * with a listener. Tapping "forgot password" opens a second AlertDialog that shows the saved
 * security question. Its submit button is handled by SecurityAnswerClickListener, which reads this
 * fragment's passcodeStore. The back key dismisses the fragment through the custom Dialog built in
 * onCreateDialog.
 */
package vault.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.vault.view.PasscodeView;

import java.util.Objects;

import app.gallery.photos.DialogClickListener;
import app.prefs.AppLockPrefs;
import app.ui.handlers.PasscodeCallback;
import dialogs.WindowUtils;

public class PasswordDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned only in onCreateView, so SecurityAnswerClickListener can read it only after the
     * view has been created.
     */
    public AppLockPrefs passcodeStore;
    /**
     * Holds the most recent forgot-password dialog, and a new one replaces it on each tap of
     * "forgot password".
     */
    public AlertDialog dialog;

    // Use this instance of the interface to deliver action events
    public PasscodeCallback callback = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_dialog, container, false);
        // Stops outside touches and the normal cancel path from closing the fragment; the back key
        // still dismisses it through the onBackPressed override in onCreateDialog.
        setCancelable(false);

        passcodeStore = new AppLockPrefs(requireActivity());

        PasscodeView mPasscodeView = view.findViewById(R.id.passcode_view);
        final String passcode = passcodeStore.getPassword();

        Objects.requireNonNull(mPasscodeView);
        // the stored passcode may only contain digits
        for (int i = 0; i < passcode.length(); i++) {
            char digit = passcode.charAt(i);
            if (digit < '0' || digit > '9') {
                throw new RuntimeException("must be number digit");
            }
        }
        mPasscodeView.localPasscode = passcode;
        mPasscodeView.passcodeType = 1;
        mPasscodeView.listener = new PasscodeView.PasscodeViewListener() {

            @Override
            public void onForgetPassword() {

                // The answer is read when "forgot password" is tapped, so the submit handler
                // compares against the value stored at that moment.
                final String answer = passcodeStore.getAnswer();

                View forgetPassView = requireActivity().getLayoutInflater().inflate(R.layout.forget_layout, null);

                final TextView submitAnswer = forgetPassView.findViewById(R.id.bt_submit);
                final TextView verifyAnswer = forgetPassView.findViewById(R.id.verifyAnswer);
                final TextView cancel = forgetPassView.findViewById(R.id.cancel);
                final EditText edAnswer = forgetPassView.findViewById(R.id.ed_answer);
                final TextView txtQuestion = forgetPassView.findViewById(R.id.txt_question);
                // The question text shown to the user comes from the same store as the expected
                // answer.
                txtQuestion.setText(passcodeStore.getQuestion());

                cancel.setOnClickListener(new DialogClickListener(PasswordDialogFragment.this, 3));
                // The submit listener gets the input field, the expected answer and the result
                // label, and writes its outcome into that label.
                submitAnswer.setOnClickListener(new SecurityAnswerClickListener(PasswordDialogFragment.this, edAnswer, answer, verifyAnswer));

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setView(forgetPassView);
                dialog = builder.create();
                WindowUtils.setWindowBackgroundColor(0, dialog.getWindow());
                dialog.show();
            }

            @Override
            public void onSuccess(String number) {
                // Success does nothing more than notify the callback; with no callback set, a
                // correct passcode has no effect and the fragment stays open.
                if (callback != null) {
                    callback.onPasscodeSuccess();
                }
            }

            @Override
            public void onFail(String number) {

            }
        };

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set in onCreate, before onCreateDialog reads it through getTheme().
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The plain Dialog uses the full-screen theme set in onCreate. Its back handler calls
        // dismiss() directly, so back closes the fragment even though setCancelable(false) was
        // called.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
    }
}
