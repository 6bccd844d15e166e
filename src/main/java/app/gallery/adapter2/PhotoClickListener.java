/*
 * Toggles a grid item's selection on tap, but only when the adapter's context is
 * DuplicatePhotosActivity; in any other context the tap does nothing.
 */
package app.gallery.adapter2;

import android.view.View;

import app.drive.model.GalleryModel;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoAdapter photoAdapter, int i) {
        this.adapter = photoAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PhotoAdapter photoAdapter = this.adapter;
        int i = this.position;
        if (photoAdapter.context instanceof DuplicatePhotosActivity) {
            GalleryModel galleryModel = photoAdapter.items.get(i);
            // Flips the flag on the shared model and then tells the activity, so its selection
            // follows the new state before the grid redraws.
            galleryModel.selected ^= true;
            photoAdapter.items.set(i, galleryModel);
            photoAdapter.notifyItemChanged(i);
            ((DuplicatePhotosActivity) photoAdapter.context).toggleSelection(galleryModel);
            photoAdapter.notifyDataSetChanged();
        }
    }
}
