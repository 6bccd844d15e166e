/*
 * Toggles a grid item's selection on long press in DuplicatePhotosActivity, using the same steps
 * as the tap listener.
 */
package app.gallery.adapter2;

import android.view.View;

import app.drive.model.GalleryModel;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter adapter;
    public final int position;

    public PhotoLongClickListener(PhotoAdapter photoAdapter, int i) {
        this.adapter = photoAdapter;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhotoAdapter photoAdapter = this.adapter;
        int i = this.position;
        if (photoAdapter.context instanceof DuplicatePhotosActivity) {
            GalleryModel galleryModel = photoAdapter.items.get(i);
            galleryModel.selected ^= true;
            photoAdapter.items.set(i, galleryModel);
            photoAdapter.notifyItemChanged(i);
            ((DuplicatePhotosActivity) photoAdapter.context).toggleSelection(galleryModel);
            photoAdapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press in every context, so no tap click follows it,
        // even where nothing was toggled.
        return true;
    }
}
