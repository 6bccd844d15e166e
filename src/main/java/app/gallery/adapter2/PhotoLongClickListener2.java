/*
 * On a long press, turns on the app-wide selection mode. On an album screen it also flips the
 * pressed item's selection, the same way a tap in selection mode does.
 */
package app.gallery.adapter2;

import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

import app.drive.model.GalleryModel;

public final class PhotoLongClickListener2 implements View.OnLongClickListener {
    public final PhotoAdapter2 adapter;
    public final int position;

    public PhotoLongClickListener2(PhotoAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View it) {
        // Set for any host context, so every listener reading MainActivity.selectionMode treats
        // later taps as selection taps.
        MainActivity.selectionMode = true;
        if (adapter.context instanceof PhotosByAlbumActivity) {
            GalleryModel item = adapter.photos.get(position);
            item.selected = !item.selected;
            adapter.photos.set(position, item);
            adapter.notifyItemChanged(position);
            ((PhotosByAlbumActivity) adapter.context).toggleSelection(adapter.photos.get(position));
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the press, so no click fires after it.
        return true;
    }
}
