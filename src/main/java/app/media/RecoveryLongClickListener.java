/*
 * Handles a long press on a recovered-media row. When the adapter has a SelectionListener, it
 * switches the adapter into selection mode, flips the item's selection as a tap would, and updates
 * the checkbox, selectedPositions and toolbar title before calling onItemLongClicked.
 */
package app.media;

import android.view.View;

import app.recovery.MediaItem2;

public class RecoveryLongClickListener implements View.OnLongClickListener {

    public final RecoveredMediaAdapter adapter;
    public final MediaItem2 item;
    public final RecoveredMediaAdapter.RecoveredMediaViewHolder holder;
    public final int position;

    @Override
    public boolean onLongClick(View view) {
        if (this.adapter.listener != null) {
            RecoveredMediaAdapter adapter = this.adapter;
            // Unlike a tap outside selection mode, this ignores the adapter's status, so restored
            // items can be selected this way.
            adapter.selectionMode = Boolean.valueOf(true);
            MediaItem2 item = this.item;
            item.selected = !item.selected;
            if (!item.selected) {
                holder.checkBox.setVisibility(View.GONE);
                for (Integer intValue : adapter.selectedPositions) {
                    // The Integer is unboxed for the comparison; the first match is removed by
                    // value, and the loop ends before iterating further.
                    if (intValue == this.position) {
                        this.adapter.selectedPositions.remove(intValue);
                        break;
                    }
                }

            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                this.adapter.selectedPositions.add(this.position);
            }

            if (this.adapter.getSelectedItems().size() > 0) {
                adapter = this.adapter;
                adapter.toolbar.setTitle(this.adapter.getSelectedItems().size() + " items");
            } else {
                adapter = this.adapter;
                adapter.toolbar.setTitle("Recover Media");
            }

            this.adapter.listener.onItemLongClicked(this.position);
        }

        // Always consumed, even without a listener, so the row never also receives a click for
        // this press.
        return true;
    }

    public RecoveryLongClickListener(RecoveredMediaAdapter adapter, MediaItem2 item, RecoveredMediaAdapter.RecoveredMediaViewHolder holder, int position) {

        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }
}
