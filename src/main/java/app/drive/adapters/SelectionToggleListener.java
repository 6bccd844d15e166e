/*
 * Toggles the selection of one DriveListAdapter entry on click, keeping the cell's overlay, the
 * entry's selected flag and the callback in step. The current state is read from whether the
 * overlay is shown, not from the flag.
 */
package app.drive.adapters;

import android.view.View;

public final class SelectionToggleListener implements View.OnClickListener {
    public final DriveListAdapter adapter;
    public final DriveListAdapter.DriveViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        DriveListAdapter adapter = this.adapter;
        DriveListAdapter.DriveViewHolder holder = this.holder;
        int i = this.position;
        // isShown is false whenever the overlay or any ancestor is not visible, so such a click
        // selects.
        if (holder.overlay.isShown()) {
            holder.overlay.setVisibility(View.GONE);
            adapter.items.get(i).selected = false;
            adapter.listener.onItemDeselected(adapter.items.get(i).path);
            return;
        }
        holder.overlay.setVisibility(View.VISIBLE);
        adapter.items.get(i).selected = true;
        adapter.listener.onItemSelected(adapter.items.get(i).path);
    }

    public SelectionToggleListener(DriveListAdapter adapter, DriveListAdapter.DriveViewHolder holder, int i) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = i;
    }
}
