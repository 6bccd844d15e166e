/*
 * Dialog button handler that finishes the main activity, its task and its affinity group, then
 * stops the process.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.ai.gallery.ui.activities.MainActivity;

public final class ExitAppListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        this.activity.finish();
        this.activity.finishAndRemoveTask();
        this.activity.finishAffinity();
        System.exit(0);
        // Runs only if System.exit returns, so the method never completes normally.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
