/*
 * Dialog fragment that lets the user pick a new app-lock passcode on a PasscodeView. When the view
 * reports success, the entered number is trimmed and stored under "password" in AppLockPrefs. The
 * lock is then turned on and callback is told. passcodeStore is created in onCreateView, before
 * the listener can fire.
 */
package vault.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.vault.view.PasscodeView;

import app.prefs.AppLockPrefs;
import app.ui.handlers.PasscodeCallback;

public class PasswordSetFragment extends DialogFragment {
    public PasscodeCallback callback;
    public AppLockPrefs passcodeStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_set_dialog, container, false);
        passcodeStore = new AppLockPrefs(requireContext());

        PasscodeView mPasscodeView = view.findViewById(R.id.passcode_view);

        mPasscodeView.listener = new PasscodeView.PasscodeViewListener() {

            @Override
            public void onForgetPassword() {

            }

            @Override
            public void onSuccess(String number) {
                AppLockPrefs store = passcodeStore;
                String trimmed = number.trim();
                // The value is written through the store's editor and saved asynchronously with
                // apply(). PasswordDialogFragment throws on any non-digit character in the stored
                // passcode, so only digits may reach this point.
                store.editor.putString("password", trimmed);
                store.editor.apply();
                // The lock is switched on only after the password write has been queued, so it is
                // never enabled without a value.
                passcodeStore.setLocked(true);
                // With no callback set, the passcode is still saved and locking is still enabled.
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
        // Same light no-title theme as the unlock dialog, but without the full-screen variant.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar);
    }
}
