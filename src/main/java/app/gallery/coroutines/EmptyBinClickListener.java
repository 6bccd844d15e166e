/*
 * Click handler that deletes the recycle bin's selected files from disk and drops the gone ones
 * from the shown list. It then refreshes the adapter, leaves selection mode and closes the
 * confirmation dialog.
 */
package app.gallery.coroutines;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;

import app.files.FileDeleter;

import java.io.File;
import java.util.ArrayList;

public final class EmptyBinClickListener implements View.OnClickListener {
    public final RecycleBinActivity activity;
    public final Dialog dialog;

    public EmptyBinClickListener(RecycleBinActivity recycleBinActivity, Dialog dialog) {
        this.activity = recycleBinActivity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        RecycleBinActivity activity = this.activity;
        Dialog dialog = this.dialog;
        int defaultPosition = RecycleBinActivity.DEFAULT_POSITION;
        ArrayList<GalleryModel> removed = new ArrayList<>();
        for (GalleryModel next : activity.selectedItems) {
            File file = new File(next.path);
            if (file.exists()) {
                FileDeleter.delete(file);
            }
            // Existence is checked again after the delete attempt, so the file system decides what
            // counts as gone. With 3 selected and one file that cannot be deleted, 2 are added to
            // removed.
            if (!file.exists()) {
                removed.add(next);
            }
        }
        // Only the selected items whose file is gone, deleted here or missing before, leave the
        // list; one whose file could not be deleted stays. Matching is by instance.
        activity.imagePath.removeAll(removed);
        RecyclerView.Adapter<?> adapter = activity.recycleMediaAdapter;
        adapter.notifyDataSetChanged();
        activity.exitSelectionMode();
        dialog.dismiss();
    }
}
