/*
 * Click handler for one recycle-preview item. It deletes the item's file and, only if deletion
 * reports success, drops the item from the pager, records it in deletedItems and calls sendResult;
 * the dialog is dismissed either way.
 */
package app.gallery.coroutines;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.drive.model.GalleryModel;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;

import app.files.FileDeleter;

import java.io.File;
import java.util.ArrayList;

public final class RestoreItemClickListener implements View.OnClickListener {
    public final GalleryModel galleryModel;
    public final RecyclePreviewActivity activity;
    public final int position;
    public final Dialog dialog;

    public RestoreItemClickListener(GalleryModel galleryModel, RecyclePreviewActivity recyclePreviewActivity, int position, Dialog dialog) {
        this.galleryModel = galleryModel;
        this.activity = recyclePreviewActivity;
        this.position = position;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        GalleryModel galleryModel = this.galleryModel;
        RecyclePreviewActivity activity = this.activity;
        int position = this.position;
        Dialog dialog = this.dialog;
        int defaultPosition = RecyclePreviewActivity.DEFAULT_POSITION;
        String path = galleryModel.path;
        File file = new File(path);
        // A missing file counts as not deleted, so the list stays unchanged and only the dialog
        // closes.
        boolean deleted = file.exists() ? FileDeleter.delete(file) : false;
        if (deleted) {
            ArrayList<GalleryModel> arrayList = activity.mediaList;
            // GalleryModel does not override equals, so this removes that same instance. position
            // must be that instance's index for notifyItemRemoved to remove the right page.
            arrayList.remove(galleryModel);
            RecyclerView.Adapter<?> pagerAdapter = activity.pagerAdapter;
            pagerAdapter.notifyItemRemoved(position);
            ArrayList<GalleryModel> deletedItems = activity.deletedItems;
            deletedItems.add(galleryModel);
            activity.sendResult();
        }
        dialog.dismiss();
    }
}
