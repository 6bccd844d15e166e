/*
 * Exits the app from a confirmation dialog. It closes the dialog, removes the task from recents,
 * finishes every activity in the task's affinity, and then stops the process.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity mainActivity;

    public DialogExitClickListener(Dialog dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.mainActivity;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // window that is going away.
        dialog.dismiss();
        mainActivity.finishAndRemoveTask();
        mainActivity.finishAffinity();
        System.exit(0);
        // System.exit does not return, so this line is never reached in practice. The throw only
        // lets the method end without a return.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
