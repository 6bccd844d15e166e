/*
 * Shared no-op handler for the delete prompt's "No" button, where closing the dialog is all that
 * is needed.
 */
package vault.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
