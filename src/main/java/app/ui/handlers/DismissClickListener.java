/*
 * Click handler whose action code chooses how the stored target is cast before it is dismissed:
 * codes 0 and 1 treat it as a Dialog, and any other code treats it as an AddMusicDialogFragment.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import app.musicdialog.AddMusicDialogFragment;

public final class DismissClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DismissClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                ((Dialog) target).dismiss();
                break;
            case 1:
                ((Dialog) target).dismiss();
                break;
            // The target's runtime type must match the cast for the code, or a ClassCastException
            // is thrown.
            default:
                ((AddMusicDialogFragment) target).dismiss();
                break;
        }
    }
}
