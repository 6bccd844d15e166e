/*
 * Handles a tap on one position of a MediaAdapter. Outside the app-wide selection mode held in
 * MainActivity, it publishes the adapter's list on MainApplication and opens PreviewActivity at
 * that item. In selection mode, it flips the item's selected flag and reports it to
 * RecoveredMediaActivity; for any other host, it does nothing.
 */
package app.media;

import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;

import java.util.ArrayList;

import app.drive.model.GalleryModel;

public final class MediaClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final int position;

    public MediaClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MediaAdapter adapter = this.adapter;
        int position = this.position;
        MainActivity.Companion companion = MainActivity.companion;
        if (!MainActivity.selectionMode) {
            ArrayList<GalleryModel> items = adapter.items;
            ((MainApplication) adapter.context.getApplicationContext()).mediaList = items;

            // The list itself is shared through the application object; only the index travels in
            // the intent, under the "position" extra.
            String path = items.get(position).path;
            // look up the item's index by its path
            int positionItem = 0;
            // The first item with the same path wins. If positions 2 and 5 share a path, tapping 5
            // opens the preview at 2; if nothing matches, the index stays 0.
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).path.equals(path)) {
                        positionItem = i;
                        break;
                    }
                }
            }

            Intent intent = new Intent(adapter.context, PreviewActivity.class);
            intent.putExtra("position", positionItem);
            adapter.context.startActivity(intent);
        } else if (adapter.context instanceof RecoveredMediaActivity) {
            GalleryModel item = adapter.items.get(position);
            item.selected ^= true;
            adapter.items.set(position, item);
            adapter.notifyItemChanged(position);
            ((RecoveredMediaActivity) adapter.context).toggleSelection(item);
            adapter.notifyDataSetChanged();
        }
    }
}
