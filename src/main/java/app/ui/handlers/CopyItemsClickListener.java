/*
 * Closes the menu dialog. If any items are selected, it opens a folder picker sheet so the user
 * can choose a destination for them. With nothing selected it only shows a toast.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;
import dialogs.FolderPickerSheet;

public final class CopyItemsClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final MainActivity mainActivity;

    public CopyItemsClickListener(Dialog dialog, MainActivity mainActivity) {
        this.dialog = dialog;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        MainActivity mainActivity = this.mainActivity;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Runs first, on both paths, so the menu closes even when nothing is selected.
        dialog.dismiss();
        if (mainActivity.selectedModels.size() > 0) {
            // Gson serialises the current selection into a JSON string. The picker therefore gets
            // a snapshot, and later changes to selectedModels do not reach it.
            String json = new Gson().toJson(mainActivity.selectedModels);
            // Stored on MainActivity before the sheet opens; the value 2 stays there after this
            // listener returns.
            mainActivity.operationType = 2;
            FolderPickerSheet.newInstance("image", "move", json, mainActivity).show(mainActivity.getSupportFragmentManager(), "CopyDialog");
            return;
        }
        Toast.makeText(mainActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
    }
}
