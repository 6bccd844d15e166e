/*
 * Completion step that runs after a move or delete on the main screen. It pushes the activity's
 * selected items to the selection photo list, leaves selection mode, shows a success toast worded
 * by isMove, and closes the given dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.MainActivity;

public final class MoveDeleteDoneRunnable implements Runnable {
    public final MainActivity activity;
    public final boolean isMove;
    public final Dialog dialog;

    public MoveDeleteDoneRunnable(MainActivity activity, boolean isMove, Dialog dialog) {
        this.activity = activity;
        this.isMove = isMove;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.activity.selectionPhotoList.selectItems(this.activity.selectedItems);
        this.activity.exitSelectionMode();
        Toast.makeText(this.activity, this.isMove ? "Moved Successfully!" : "Deleted Successfully!", Toast.LENGTH_SHORT).show();
        // Checked first so a dialog that is already closed is left alone.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
