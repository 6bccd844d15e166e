/*
 * Click handler that dismisses the given dialog; every action code, including 0 and codes such as
 * 3, leads to the same dismiss call.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    /**
     * Stored action code; it does not change the outcome.
     */
    public final int action;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action){
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
        }
    }
}
