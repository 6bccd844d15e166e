/*
 * Click listener that closes the given dialog on any click, whatever kind it was built with.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissOnClickListener implements View.OnClickListener {
    /**
     * Kind only picks a switch branch, and case 0 and the default both call dismiss.
     */
    public final int kind;
    public final Dialog dialog;

    public DialogDismissOnClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
