/*
 * Handles the copy confirmation for MainActivity. It closes the dialog, then either opens a folder
 * picker with the selection as JSON or reports that nothing is selected.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.google.gson.Gson;

import dialogs.FolderPickerSheet;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action 0 copies the selected items from MainActivity. Any other action does nothing.
 */
public final class CopySelectionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * A Dialog for action 0, dismissed on every click of that action.
     */
    public final Object primary;
    /**
     * The MainActivity whose selection is copied for action 0.
     */
    public final Object secondary;

    public CopySelectionClickListener(Object primary, Object secondary, int action) {
        this.action = action;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Dialog dialog = (Dialog) this.primary;
                MainActivity mainActivity = (MainActivity) this.secondary;
                MainActivity.Companion companion = MainActivity.companion;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Dismissal comes first, so the dialog closes even when the selection is empty and
                // only the toast follows.
                dialog.dismiss();
                if (mainActivity.selectedModels.size() > 0) {
                    String json = new Gson().toJson(mainActivity.selectedModels);
                    // Operation type 1 is recorded on the activity before the sheet opens, and the
                    // sheet receives the serialized selection with the mode "copy".
                    mainActivity.operationType = 1;
                    FolderPickerSheet.newInstance("image", "copy", json, mainActivity).show(mainActivity.getSupportFragmentManager(), "CopyDialog");
                    return;
                }
                Toast.makeText(mainActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}
