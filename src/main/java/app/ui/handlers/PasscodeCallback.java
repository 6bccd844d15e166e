package app.ui.handlers;

/**
 * Host of the vault PIN dialogs (PasswordDialogFragment, PasswordSetFragment): told once the PIN
 * has been entered correctly or newly set.
 */
public interface PasscodeCallback {
    void onPasscodeSuccess();
}
