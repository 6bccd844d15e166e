/*
 * Click handler that dismisses the dialog it was built with. Every action value, 0 or any other,
 * ends the same way, with dialog.dismiss().
 */
package app.gallery.coroutines;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (action) {
            case 0:
                Dialog duplicateDialog = this.dialog;
                int duplicatePosition = DuplicatePhotosActivity.DEFAULT_POSITION;
                duplicateDialog.dismiss();
                return;
            // Any action other than 0 lands here, so unknown codes still close the dialog.
            default:
                Dialog folderDialog = this.dialog;
                int folderPosition = VaultVideosFolderActivity.defaultPosition;
                folderDialog.dismiss();
                return;
        }
    }
}
