/*
 * Completes a recycle-bin move on a RecoveredMediaActivity. It drops the moved entries from the
 * displayed list, closes the progress dialog, broadcasts an "updatePhotos" intent and leaves
 * selection mode. When every listed item was selected, it hides the list and shows the no-data
 * text instead of editing the list. Each late-initialised list and view field is checked, and
 * UninitializedPropertyAccessException is thrown if one is still null.
 */
package app.recovery.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.drive.model.GalleryModel;

/**
 * Runnable with two jobs, chosen by mode. Mode 0 finishes a recycle-bin move on a
 * RecoveredMediaActivity, with payload being the progress Dialog. Any other mode does nothing.
 */
public final class RecoveryUpdateTask implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object target;

    public RecoveryUpdateTask(Object target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode) {
            case 0:
                RecoveredMediaActivity recoveredMediaActivity = (RecoveredMediaActivity) target;
                Dialog dialog = (Dialog) payload;
                int defaultIndex = RecoveredMediaActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(recoveredMediaActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                ArrayList<GalleryModel> arrayList = recoveredMediaActivity.myList;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myList");
                    throw null;
                } else if (arrayList.size() == recoveredMediaActivity.selectedItems.size()) {
                    View view = recoveredMediaActivity.recyclerView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                        View noDataView = recoveredMediaActivity.noDataText;
                        if (noDataView != null) {
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvNoDataFound");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                } else {
                    ArrayList<GalleryModel> arrayList2 = recoveredMediaActivity.myList;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myList");
                        throw null;
                    }
                    // Walk backwards so removing an item leaves the unvisited indices intact.
                    int index = arrayList2.size() - 1;
                    // With [a, b, c, d] and b and d selected, index 3 removes d, 2 keeps c, 1
                    // removes b and 0 keeps a, leaving [a, c].
                    if (index >= 0) {
                        while (true) {
                            // nextIndex is computed before a possible removal, so it still points
                            // at the entry just before the current one.
                            int nextIndex = index - 1;
                            ArrayList<GalleryModel> selectedItems = recoveredMediaActivity.selectedItems;
                            ArrayList<GalleryModel> currentList = recoveredMediaActivity.myList;
                            if (currentList == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("myList");
                                throw null;
                            }
                            // contains compares with GalleryModel.equals, so an entry is removed
                            // when it matches any selected item; selectedItems itself is not
                            // changed.
                            if (selectedItems.contains(currentList.get(index))) {
                                ArrayList<GalleryModel> arrayList3 = recoveredMediaActivity.myList;
                                if (arrayList3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("myList");
                                    throw null;
                                }
                                arrayList3.remove(index);
                            }
                            if (nextIndex < 0) {
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                    RecyclerView.Adapter adapter = recoveredMediaActivity.adapter;
                    if (adapter != null) {
                        // One full refresh after all removals, since the positions of the
                        // remaining entries have shifted.
                        adapter.notifyDataSetChanged();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                }
                Toast.makeText(recoveredMediaActivity, "Deleted Successfully!", Toast.LENGTH_SHORT).show();
                // isShowing guards against dismissing a dialog that is already closed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Receivers of the "updatePhotos" action are told the media changed; the toast,
                // dismiss and broadcast run on both the all-selected and partial branches.
                recoveredMediaActivity.sendBroadcast(new Intent("updatePhotos"));
                recoveredMediaActivity.exitSelectionMode();
                return;
            default:
                return;
        }
    }
}
