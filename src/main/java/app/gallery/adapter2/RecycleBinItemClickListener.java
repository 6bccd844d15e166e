/*
 * Handles a tap on a recycle bin cell of PhotoAdapter3. Outside selection mode it opens the
 * recycle preview at that position and waits for a result; inside it, it flips the item's
 * selection.
 */
package app.gallery.adapter2;

import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecyclePreviewActivity;

import app.drive.model.GalleryModel;

public final class RecycleBinItemClickListener implements View.OnClickListener {
    public final PhotoAdapter3 adapter;
    public final int position;

    public RecycleBinItemClickListener(PhotoAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // Outside selection mode the host must be a RecycleBinActivity, because the cast below is
        // unchecked and another context throws ClassCastException.
        if (!MainActivity.selectionMode) {
            ((MainApplication) adapter.context.getApplicationContext()).mediaList = adapter.items;
            Intent intent = new Intent(adapter.context, RecyclePreviewActivity.class);
            // Unlike the gallery tap, the tapped position is passed straight through with no
            // search for a matching path.
            intent.putExtra("position", position);
            RecycleBinActivity activity = (RecycleBinActivity) adapter.context;
            // The result comes back to RecycleBinActivity under its REQUEST_CODE.
            activity.startActivityForResult(intent, activity.REQUEST_CODE);
        } else if (adapter.context instanceof RecycleBinActivity) {
            // The item is flipped in place and the same object is set back. toggleSelection then
            // receives it, and the full redraw follows.
            GalleryModel item = adapter.items.get(position);
            item.selected = !item.selected;
            adapter.items.set(position, item);
            adapter.notifyItemChanged(position);
            ((RecycleBinActivity) adapter.context).toggleSelection(item);
            adapter.notifyDataSetChanged();
        }
    }
}
