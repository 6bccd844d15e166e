/*
 * Closes the exit dialog and ends the whole app. It removes the task, finishes all activities
 * sharing its affinity, and then terminates the process.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitConfirmClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity mainActivity;

    public ExitConfirmClickListener(Dialog dialog, MainActivity mainActivity) {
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
        // The dialog is closed first, while the activity window that owns it still exists.
        dialog.dismiss();
        mainActivity.finishAndRemoveTask();
        mainActivity.finishAffinity();
        System.exit(0);
        // System.exit halts the process, so this line is never reached. The throw marks the method
        // as not completing normally.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
