/*
 * Starts selection mode on a long press: it always sets MainActivity's shared selectionMode flag,
 * and when the adapter belongs to RecoveredMediaActivity it also flips the pressed item's
 * selection and reports it to that activity.
 */
package app.media;

import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;

import app.drive.model.GalleryModel;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaAdapter adapter;
    public final int position;

    public MediaLongClickListener(MediaAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaAdapter adapter = this.adapter;
        int position = this.position;
        MainActivity.Companion companion = MainActivity.companion;
        // Set for every host, so later taps on any MediaAdapter take MediaClickListener's
        // selection branch.
        MainActivity.selectionMode = true;
        if (adapter.context instanceof RecoveredMediaActivity) {
            GalleryModel item = adapter.items.get(position);
            item.selected ^= true;
            adapter.items.set(position, item);
            adapter.notifyItemChanged(position);
            ((RecoveredMediaActivity) adapter.context).toggleSelection(item);
            adapter.notifyDataSetChanged();
        }
        // Returning true consumes the long press, so no click is delivered for the same touch.
        return true;
    }
}
