/*
 * Removes the selected items from the duplicate-photos list. It then refreshes the adapter,
 * broadcasts an updatePhotos intent, leaves selection mode, shows a toast and dismisses the dialog
 * if it is still showing.
 */
package app.gallery.coroutines;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;

public final class DeleteRunnable implements Runnable {
    public final DuplicatePhotosActivity activity;
    public final Dialog dialog;

    public DeleteRunnable(DuplicatePhotosActivity duplicatePhotosActivity, Dialog dialog) {
        this.activity = duplicatePhotosActivity;
        this.dialog = dialog;
    }

    public final void run() {
        DuplicatePhotosActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int defaultPosition = DuplicatePhotosActivity.DEFAULT_POSITION;
        int size = activity.imagePath.size();
        // Walks the indices from last to first so that a removal only shifts items already
        // checked; with 3 items it visits 2, 1, 0.
        while (true) {
            size--;
            if (size < 0) {
                break;
            } else if (activity.selectedItems.contains(activity.imagePath.get(size))) {
                activity.imagePath.remove(size);
            }
        }
        RecyclerView.Adapter<?> adapter = activity.duplicateMediaAdapter;
        adapter.notifyDataSetChanged();
        activity.sendBroadcast(new Intent("updatePhotos"));
        activity.exitSelectionMode();
        Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
        // The isShowing check lets the dialog already be closed when this runs.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
