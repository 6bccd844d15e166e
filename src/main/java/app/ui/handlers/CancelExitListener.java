/*
 * Dialog button handler that closes the dialog, removes the main activity's task from the recents
 * list, then halts the whole process.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.ai.gallery.ui.activities.MainActivity;

public final class CancelExitListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public CancelExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.cancel();
        this.activity.finishAndRemoveTask();
        System.exit(0);
        // Reached only if System.exit returns, so the method never completes normally.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
