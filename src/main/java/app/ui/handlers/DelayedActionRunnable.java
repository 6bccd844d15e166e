/*
 * Finishes a hide operation on the UI thread. It shows a confirmation toast, clears MainActivity's
 * selection, and closes the progress dialog if that dialog is still on screen. BroadcastRunnable
 * schedules it 500 ms after sending updatePhotos and passes in the same activity and dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 expects a MainActivity target with a Dialog argument. Any other value does nothing.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public DelayedActionRunnable(Object obj, Object obj2, int action) {
        this.action = action;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Dialog dialog = (Dialog) this.argument;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Toast.makeText(mainActivity, "Hide Successfully", Toast.LENGTH_SHORT).show();
                // The selection is cleared before the dialog check, so it is cleared even when the
                // dialog has already closed.
                mainActivity.clearSelection();
                // The dialog may have gone off screen during the delay; the check skips dismissing
                // a dialog that is no longer showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
