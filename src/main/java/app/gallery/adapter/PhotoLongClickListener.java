/*
 * Handles a long press on a grid item. Unless MainActivity reports a pending ad, it switches on
 * the shared selection mode, flips the item's selected flag and refreshes the adapter, then hands
 * the item to MainActivity.toggleSelection.
 */
package app.gallery.adapter;

import android.view.View;

import com.example.ai.gallery.ui.activities.MainActivity;

import java.util.Objects;

import app.drive.model.GalleryModel;

public final class PhotoLongClickListener implements View.OnLongClickListener {
    public final PhotoAdapter adapter;

    public final int position;

    public PhotoLongClickListener(PhotoAdapter photoAdapter, int position) {
        this.adapter = photoAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        PhotoAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(adapter);
        MainActivity.Companion companion = MainActivity.Companion;
        // While isAdPending is set, the press is consumed and nothing changes.
        if (!MainActivity.isAdPending) {
            MainActivity.selectionMode = true;
            // Selection mode is already on at this point, but the item only changes when the
            // adapter's context is a MainActivity.
            if (adapter.context instanceof MainActivity) {
                GalleryModel galleryModel = adapter.items.get(position);
                // XOR with true toggles the flag, so a second long press on a selected item
                // unselects it.
                galleryModel.selected ^= true;
                adapter.items.set(position, galleryModel);
                adapter.notifyItemChanged(position);
                ((MainActivity) adapter.context).toggleSelection(adapter.items.get(position));
                // This rebinds every row, so each row now shows its checkbox under the newly
                // active selection mode.
                adapter.notifyDataSetChanged();
            }
        }
        // Returning true marks the long press as handled, so Android does not also deliver a click
        // for it.
        return true;
    }
}
