/*
 * Closes its dialog whatever the action: value 0 and every other value both end in the same
 * dismiss, the branches differing only in a static field read beforehand.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultPhotosFolderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissFolderDialogListener implements View.OnClickListener {
    /**
     * Chooses the branch; only 0 is tested, and every other value goes to the default.
     */
    public final int action;
    public final Dialog dialog;

    public DismissFolderDialogListener(Dialog dialog2, int i) {
        this.action = i;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Dialog dialog2 = this.dialog;
                String str = PhotosByAlbumActivity.lastUpdateState;
                // Throws if the captured dialog is null, so nothing is dismissed in that case.
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                dialog2.dismiss();
                return;
            default:
                Dialog dialog3 = this.dialog;
                int i = VaultPhotosFolderActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                dialog3.dismiss();
                return;
        }
    }
}
