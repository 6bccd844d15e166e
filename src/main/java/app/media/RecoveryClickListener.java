/*
 * Handles a tap on one recovered-media row, using the adapter, item, holder and position captured
 * at bind time; nothing happens unless the adapter has a SelectionListener. Outside selection
 * mode, items whose adapter status is "restored" are not toggled. Otherwise, the tap flips the
 * item's selected flag, shows or hides its checkbox, adds or removes the position in
 * selectedPositions and sets the toolbar title to the selected count. The listener's onItemClicked
 * runs in every case that passes the null check.
 */
package app.media;

import android.view.View;

import java.util.Objects;

import app.recovery.MediaItem2;

public class RecoveryClickListener implements View.OnClickListener {

    public final RecoveredMediaAdapter adapter;
    public final MediaItem2 item;
    public final RecoveredMediaAdapter.RecoveredMediaViewHolder holder;
    public final int position;

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            RecoveredMediaAdapter adapter;
            if (!this.adapter.selectionMode) {
                // Objects.equals treats a null status as not restored, so such items can be
                // toggled.
                if (!Objects.equals(this.adapter.status, "restored")) {
                    adapter = this.adapter;
                    MediaItem2 item = this.item;
                    item.selected = !item.selected;
                    if (!item.selected) {
                        this.holder.checkBox.setVisibility(View.GONE);
                        // Only the first matching entry is removed, and the loop stops right
                        // after, so iteration never continues over the changed list.
                        for (Integer intValue : this.adapter.selectedPositions) {
                            if (intValue == this.position) {
                                RecoveredMediaAdapter adapter2 = this.adapter;
                                // Passing the Integer selects remove(Object), so the entry is
                                // removed by value, not by index.
                                adapter2.selectedPositions.remove(intValue);
                                break;
                            }
                        }
                    } else {
                        this.holder.checkBox.setVisibility(View.VISIBLE);
                        adapter = this.adapter;
                        adapter.selectedPositions.add(this.position);
                    }

                    // The title counts selected flags across all items: three selected gives "3
                    // items", and none gives "Recover Media".
                    if (this.adapter.getSelectedItems().size() <= 0) {
                        this.adapter.toolbar.setTitle("Recover Media");
                    } else {
                        adapter = this.adapter;
                        adapter.toolbar.setTitle(this.adapter.getSelectedItems().size() + " items");
                    }
                }
            } else {
                // In selection mode the restored status is not checked, so any item can be
                // toggled.
                this.item.selected = !this.item.selected;
                if (!this.item.selected) {
                    this.holder.checkBox.setVisibility(View.GONE);
                    for (Integer intValue : this.adapter.selectedPositions) {
                        if (intValue == this.position) {
                            RecoveredMediaAdapter adapter3 = this.adapter;
                            adapter3.selectedPositions.remove(intValue);
                            break;
                        }
                    }

                } else {
                    this.holder.checkBox.setVisibility(View.VISIBLE);
                    this.adapter.selectedPositions.add(this.position);
                }

                if (this.adapter.getSelectedItems().size() <= 0) {
                    this.adapter.toolbar.setTitle("Recover Media");
                } else {
                    adapter = this.adapter;
                    adapter.toolbar.setTitle(this.adapter.getSelectedItems().size() + " items");
                }
            }

            // Called even when a restored item was left unchanged outside selection mode.
            this.adapter.listener.onItemClicked(this.position);
        }

    }

    public RecoveryClickListener(RecoveredMediaAdapter adapter, MediaItem2 item, RecoveredMediaAdapter.RecoveredMediaViewHolder holder, int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }
}
