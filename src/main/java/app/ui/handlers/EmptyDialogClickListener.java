/*
 * Does nothing on a dialog click except read MainActivity.Companion. The one shared instance lets
 * any dialog reuse a single listener object that takes no action.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.ai.gallery.ui.activities.MainActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    public static final EmptyDialogClickListener instance = new EmptyDialogClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity.Companion companion = MainActivity.Companion;
    }
}
