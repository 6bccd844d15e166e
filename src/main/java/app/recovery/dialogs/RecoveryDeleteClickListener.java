/*
 * Deletes the files behind the recovery list's selected items when the delete dialog is confirmed,
 * capped at ten items per action. It reads the selection from the activity's adapter, deletes each
 * file through FileDeleter, updates the adapter, and swaps the list for the empty label when
 * nothing is left. Then, whatever the outcome, it leaves selection mode, hides the menu group and
 * closes the dialog.
 */
package app.recovery.dialogs;

import app.media.RecoveredMediaAdapter;

import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActionActivity;

import app.files.FileDeleter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.recovery.MediaItem2;

public final class RecoveryDeleteClickListener implements View.OnClickListener {
    public final RecoveryActionActivity activity;
    public final Dialog dialog;

    public RecoveryDeleteClickListener(RecoveryActionActivity recoveryActionActivity, Dialog dialog) {
        this.activity = recoveryActionActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RecoveryActionActivity recoveryActionActivity = this.activity;
        Dialog dialog = this.dialog;
        int defaultIndex = RecoveryActionActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(recoveryActionActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        RecoveredMediaAdapter recoveredMediaAdapter = recoveryActionActivity.mediaAdapter;
        // The adapter must exist here, since checkNotNull throws otherwise; later reads of
        // mediaAdapter tolerate null.
        Intrinsics.checkNotNull(recoveredMediaAdapter);
        ArrayList<MediaItem2> selectedItems = recoveredMediaAdapter.getSelectedItems();
        // Three outcomes: an empty selection shows a toast, 1 to 10 items are deleted, and 11 or
        // more are refused with a limit toast.
        if (!(selectedItems.size() > 0)) {
            Toast.makeText(recoveryActionActivity, "No item selected", Toast.LENGTH_SHORT).show();
        } else if (selectedItems.size() <= 10) {
            Iterator<MediaItem2> it = selectedItems.iterator();
            while (it.hasNext()) {
                MediaItem2 item = it.next();
                // A failed delete shows one toast per file and the loop goes on; deleteSelected
                // below is still called.
                if (!FileDeleter.delete(new File(item.path))) {
                    Toast.makeText(recoveryActionActivity, "not deleted", Toast.LENGTH_SHORT).show();
                }
            }
            RecoveredMediaAdapter adapterToUpdate = recoveryActionActivity.mediaAdapter;
            if (adapterToUpdate != null) {
                adapterToUpdate.deleteSelected();
            }
            RecoveredMediaAdapter adapterToClear = recoveryActionActivity.mediaAdapter;
            if (adapterToClear != null) {
                adapterToClear.clearSelection();
            }
            Toast.makeText(recoveryActionActivity, "Deleted", Toast.LENGTH_SHORT).show();
            ArrayList<MediaItem2> arrayList = recoveryActionActivity.mediaItems;
            boolean isEmpty = false;
            if (arrayList != null && arrayList.isEmpty()) {
                isEmpty = true;
            }
            // The list stays visible only while it still holds items.
            boolean showEmptyState = true;
            // showEmptyState stays true when mediaItems is null or empty, so a null list also
            // shows the empty label; it becomes false only for a non-null list with at least one
            // item.
            if (!isEmpty) {
                ArrayList<MediaItem2> arrayList2 = recoveryActionActivity.mediaItems;
                if (!(arrayList2 != null && arrayList2.size() == 0) && recoveryActionActivity.mediaItems != null) {
                    showEmptyState = false;
                }
            }
            if (showEmptyState) {
                TextView textView = recoveryActionActivity.emptyLabel;
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                ViewGroup viewGroup = recoveryActionActivity.recyclerView;
                if (viewGroup != null) {
                    viewGroup.setVisibility(View.GONE);
                }
            }
        } else {
            Toast.makeText(recoveryActionActivity, "There is a limit of 10", Toast.LENGTH_SHORT).show();
        }
        // These steps run for all three outcomes; the size test below lets deleteSelected run for
        // 0 to 10 selected items and skips it only past the limit of 10.
        recoveryActionActivity.selectionMode = false;
        RecoveredMediaAdapter adapterToUpdate = recoveryActionActivity.mediaAdapter;
        if (adapterToUpdate != null && selectedItems.size() <= 10) {
            adapterToUpdate.deleteSelected();
        }
        RecoveredMediaAdapter adapterToClear = recoveryActionActivity.mediaAdapter;
        if (adapterToClear != null) {
            adapterToClear.clearSelection();
        }
        Menu menu = recoveryActionActivity.optionsMenu;
        if (menu != null) {
            // Hides the R.id.group menu items now that selection mode is off.
            menu.setGroupVisible(R.id.group, false);
        }
        dialog.dismiss();
    }
}
