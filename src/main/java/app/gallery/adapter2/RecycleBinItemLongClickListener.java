/*
 * On a long press, turns on the app-wide selection mode. In the recycle bin it also flips the
 * pressed item's selection, as a selection-mode tap does.
 */
package app.gallery.adapter2;

import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;

import app.drive.model.GalleryModel;

public final class RecycleBinItemLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter3 adapter;
    public final int position;

    public RecycleBinItemLongClickListener(PhotoAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View it) {
        // Set before the host check, so selection mode goes on even when the adapter sits in
        // another screen.
        MainActivity.selectionMode = true;
        if (adapter.context instanceof RecycleBinActivity) {
            GalleryModel item = adapter.items.get(position);
            item.selected = !item.selected;
            adapter.items.set(position, item);
            adapter.notifyItemChanged(position);
            ((RecycleBinActivity) adapter.context).toggleSelection(item);
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the press, so no tap follows it.
        return true;
    }
}
