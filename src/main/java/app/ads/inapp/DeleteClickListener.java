/*
 * Routes a click by the int n to one of three screens, with obj as the screen object each branch
 * casts. A value of 0 picks the monthly plan in the premium dialog, 1 asks for confirmation before
 * deleting the selected duplicates, and any other value goes back from the vault videos folder. n
 * and the type of obj must match, or the cast fails on click.
 */
package app.ads.inapp;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;

import app.gallery.coroutines.DismissClickListener;
import app.gallery.coroutines.MoveToRecycleListener;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    public final int n;
    public final Object obj;

    public DeleteClickListener(Object obj, int n) {
        this.n = n;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.n) {
            case 0:
                PremiumDialog premiumDialog = (PremiumDialog) obj;
                Intrinsics.checkNotNullParameter(premiumDialog, "this$0");
                premiumDialog.selectPlan("month");
                return;

            case 1:
                DuplicatePhotosActivity duplicatePhotosActivity = (DuplicatePhotosActivity)obj;
                int DEFAULT_POSITION = DuplicatePhotosActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(duplicatePhotosActivity, "this$0");
                // With nothing selected the user only gets a short toast and no dialog is built.
                if (!duplicatePhotosActivity.selectedItems.isEmpty()) {
                    // Any IndexOutOfBoundsException while building or showing the dialog is caught
                    // and ignored, leaving the click with no visible effect.
                    try {
                        // A translucent dialog with no title bar, which the user can dismiss with
                        // back or by touching outside it.
                        Dialog dialog = new Dialog(duplicatePhotosActivity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.message_with_two_actions_dialog);

                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);

                        TextView cancel = dialog.findViewById(R.id.cancel);
                        TextView delete = dialog.findViewById(R.id.deleteButton);
                        TextView message = dialog.findViewById(R.id.message);
                        // Only the message view gets a named null check here; cancel and delete
                        // are checked just before their listeners are attached.
                        Intrinsics.checkNotNullExpressionValue(message, "dialog.findViewById(R.id.message)");
                        message.setText(duplicatePhotosActivity.getResources().getString(R.string.media_will_be_deleted_permanently));

                        Intrinsics.checkNotNull(cancel);
                        // Cancel only dismisses the dialog, while the delete button's listener is
                        // given both the activity and the dialog.
                        cancel.setOnClickListener(new DismissClickListener(dialog, 0));

                        Intrinsics.checkNotNull(delete);
                        delete.setOnClickListener(new MoveToRecycleListener(duplicatePhotosActivity, dialog));

                        dialog.show();
                    } catch (IndexOutOfBoundsException e) {
                    }
                } else {
                    Toast.makeText(duplicatePhotosActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                VaultVideosFolderActivity vaultVideosFolderActivity = (VaultVideosFolderActivity) obj;
                Intrinsics.checkNotNullParameter(vaultVideosFolderActivity, "this$0");
                // Every n other than 0 or 1 ends here.
                vaultVideosFolderActivity.onBackPressed();
                return;
        }
    }
}
