/*
 * Dialog button listener whose onClick does nothing; the shared INSTANCE can be passed wherever a
 * no-op listener is needed.
 */
package app.gallery.photos;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener INSTANCE = new EmptyDialogClickListener();

    public EmptyDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
