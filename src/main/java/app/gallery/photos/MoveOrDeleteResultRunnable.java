/*
 * Runnable that updates the album screen after selected photos were moved or deleted. When the
 * selection is as large as the list, the activity is closed. Otherwise the selected items are
 * removed from the shown list and the adapter is refreshed. In both cases it shows a toast chosen
 * by the moved flag, closes the dialog, broadcasts "updatePhotos" and clears the selection.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import app.drive.model.GalleryModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MoveOrDeleteResultRunnable implements Runnable {
    public final PhotosByAlbumActivity activity;
    public final boolean moved;
    public final Dialog dialog;

    public MoveOrDeleteResultRunnable(PhotosByAlbumActivity photosByAlbumActivity, boolean z, Dialog dialog) {
        this.activity = photosByAlbumActivity;
        this.moved = z;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        PhotosByAlbumActivity activity = this.activity;
        Dialog dialog = this.dialog;
        ArrayList<GalleryModel> photoList = activity.galleryModels;
        Intrinsics.checkNotNull(photoList);
        // Equal sizes are taken to mean that everything was selected, so nothing would be left to
        // show.
        if (photoList.size() == activity.selectedItems.size()) {
            activity.finish();
        } else {
            // Walk backwards so removals do not shift the indexes still to visit
            for (int i = photoList.size() - 1; i >= 0; i--) {
                ArrayList<GalleryModel> photos = activity.galleryModels;
                Intrinsics.checkNotNull(photos);
                // ArrayList.contains matches by equals, scanning selectedItems once per photo.
                if (activity.selectedItems.contains(photos.get(i))) {
                    photos.remove(i);
                }
            }
            RecyclerView.Adapter<?> adapter = activity.adapter;
            Intrinsics.checkNotNull(adapter);
            adapter.notifyDataSetChanged();
        }
        Toast.makeText(activity, this.moved ? "Moved Successfully!" : "Deleted Successfully!", Toast.LENGTH_SHORT).show();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        activity.sendBroadcast(new Intent("updatePhotos"));
        // Clearing comes last because the filtering above reads selectedItems.
        activity.clearSelection();
    }
}
