/*
 * An EditText that takes the Back key before the soft keyboard handles it, so one press hides the
 * keyboard and also closes the TextEditorDialog it belongs to. The dialog must be attached through
 * setDialogFragment first.
 */
package com.example.ai.gallery.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    /**
     * Must be set before Back is pressed, because onKeyPreIme dereferences it without a null
     * check.
     */
    public TextEditorDialog dialog;

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Back key closes the keyboard and dismisses the owning dialog.
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; acting only on ACTION_UP makes one press close the dialog
        // once rather than on both down and up.
        if (keyCode == 4 && event.getAction() == KeyEvent.ACTION_UP) {
            ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(getWindowToken(), 0);
            TextEditorDialog textEditorDialog = dialog;
            TextEditorDialog.DismissListener dismissListener = textEditorDialog.dismissListener;
            // The dismiss listener is told before the dialog is dismissed.
            if (dismissListener != null) {
                dismissListener.onDismissed();
            }
            textEditorDialog.dismiss();
        }
        // Returning false leaves the event unconsumed, so normal key dispatch still goes on.
        return false;
    }

    public void setDialogFragment(TextEditorDialog textEditorDialog) {
        this.dialog = textEditorDialog;
    }
}
