/*
 * Click handler that switches on an action code to act on one of several screens held as an
 * untyped target. Depending on the code, it dismisses a dialog, steps a full-screen image pager
 * forward, toggles select-all on the recovered media list, or opens the vault videos folder
 * screen. The target's runtime type must match the code's cast. The cases read and write the
 * activities' public fields directly, so the selection state in case 2 lives on the activity.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.photos.memories.activities.FullScreenImageActivity;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;

import app.drive.model.GalleryModel;

import java.util.ArrayList;

public final class ListActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ListActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                ((Dialog) target).dismiss();
                break;
            case 1: {
                FullScreenImageActivity activity = (FullScreenImageActivity) target;
                int position = activity.getCurrentPosition(activity.binding.recyclerView);
                // move to the next item (the ads count too) unless the last one is shown
                if (position < activity.adapterItems.size() - 1) {
                    RecyclerView recyclerView = activity.binding.recyclerView;
                    // With 5 adapter items at position 3, this scrolls to 4 and stores 4 as
                    // current; at position 4 the guard skips the move.
                    int next = position + 1;
                    recyclerView.smoothScrollToPosition(next);
                    activity.setCurrentPosition(next);
                }
                break;
            }
            case 2: {
                RecoveredMediaActivity activity = (RecoveredMediaActivity) target;
                // toggles between selecting all items and clearing the selection
                if (activity.isAllSelected()) {
                    activity.resetItemStates();
                    activity.selectAll.setSelected(false);
                    // A new empty list replaces the selection instead of clearing the old one, so
                    // the counter shows 0.
                    ArrayList<GalleryModel> list = activity.selectedItems = new ArrayList<>();
                    activity.selectedCount.setText(String.valueOf(list.size()));
                } else {
                    // Marks every item in myList as selected and collects them, so with 3 items
                    // the counter reads 3; notifyDataSetChanged redraws all rows.
                    ArrayList<GalleryModel> list = new ArrayList<>();
                    int size = activity.myList.size();
                    for (int i = 0; i < size; i++) {
                        activity.myList.get(i).selected = true;
                        list.add(activity.myList.get(i));
                    }
                    activity.adapter.notifyDataSetChanged();
                    activity.selectAll.setSelected(true);
                    activity.selectedItems = list;
                    activity.selectedCount.setText(String.valueOf(list.size()));
                }
                break;
            }
            default: {
                // The default branch covers every code other than 0, 1 and 2.
                VaultActivity activity = (VaultActivity) target;
                activity.startActivity(new Intent(activity, VaultVideosFolderActivity.class));
                break;
            }
        }
    }
}
