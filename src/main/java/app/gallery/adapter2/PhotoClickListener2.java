/*
 * Handles a tap on a PhotoAdapter2 cell. Outside selection mode it opens the preview on the tapped
 * item; inside it, on an album screen, it flips that item's selection.
 */
package app.gallery.adapter2;

import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import app.drive.model.GalleryModel;

public final class PhotoClickListener2 implements View.OnClickListener {
    public final PhotoAdapter2 adapter;
    public final int position;

    public PhotoClickListener2(PhotoAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        if (!MainActivity.selectionMode) {
            final String path = adapter.photos.get(position).path;
            int start = -1;

            // first item with the same path as the clicked one
            for (int i = 0; i < adapter.photos.size(); i++) {
                // Every path must be non-null. When two entries share a path, the first one wins:
                // with entries 2 and 5 equal and 5 tapped, start is 2. The tapped entry always
                // matches itself, so start never stays -1.
                if (adapter.photos.get(i).path.equals(path)) {
                    start = i;
                    break;
                }
            }

            ((MainApplication) adapter.context.getApplicationContext()).mediaList = adapter.photos;
            // The whole list reaches PreviewActivity through MainApplication.mediaList, set just
            // above. The intent carries only the start index and the "folder" origin.
            Intent intent = new Intent(adapter.context, PreviewActivity.class);
            intent.putExtra("position", start);
            intent.putExtra("frm", "folder");
            adapter.context.startActivity(intent);

        } else if (adapter.context instanceof PhotosByAlbumActivity) {
            // In selection mode, taps outside PhotosByAlbumActivity do nothing. The item is
            // changed in place, so set puts the same object back, and toggleSelection receives it
            // after the flag flips.
            GalleryModel item = adapter.photos.get(position);
            item.selected = !item.selected;
            adapter.photos.set(position, item);
            adapter.notifyItemChanged(position);
            ((PhotosByAlbumActivity) adapter.context).toggleSelection(adapter.photos.get(position));
            // Redraws every cell after the single-item update above.
            adapter.notifyDataSetChanged();
        }
    }
}
