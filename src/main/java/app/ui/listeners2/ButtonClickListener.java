/*
 * Handles clicks by the action code fixed at construction. Code 0 starts a ProcessTask on a
 * WrapEditorFragment. Code 1 asks for confirmation before acting on a RecoveredMediaActivity's
 * selected items. Code 2 calls onBackPressed on an AdvanceVaultSettingsActivity, and any other
 * code opens the audio folder screen from a VaultActivity. The target must be the type its code
 * expects, or the cast throws ClassCastException.
 */
package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;
import app.recovery.dialogs.DialogClickListener;
import app.ui.handlers.DismissClickListener;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ButtonClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                WrapEditorFragment wrapEditorFragment = (WrapEditorFragment) target;
                int defaultMode = WrapEditorFragment.DEFAULT_MODE;
                // ProcessTask is an inner class, so it is created through the fragment instance;
                // true goes to its constructor, and execute receives an empty argument array.
                wrapEditorFragment.new ProcessTask(true).execute(new Void[0]);
                break;

            case 1:
                RecoveredMediaActivity dashboardActivity = (RecoveredMediaActivity) target;
                int i = RecoveredMediaActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                // With no selected items only a toast appears and no dialog is built.
                if(dashboardActivity.selectedItems.size() > 0){
                    try {
                        // Translucent, cancellable dialog: pressing back or tapping outside closes
                        // it just as the cancel button does.
                        Dialog dialog = new Dialog(dashboardActivity, android.R.style.Theme_Translucent_NoTitleBar);
                        dialog.requestWindowFeature(1);
                        dialog.setContentView(R.layout.message_with_two_actions_dialog);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        TextView txtCancel = (TextView) dialog.findViewById(R.id.cancel);
                        TextView txtDelete = (TextView) dialog.findViewById(R.id.deleteButton);
                        // Cancel closes the dialog through DismissClickListener with code 1, while
                        // delete passes both the activity and the dialog to DialogClickListener
                        // with code 0.
                        txtCancel.setOnClickListener(new DismissClickListener(dialog, 1));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(txtDelete);
                        txtDelete.setOnClickListener(new DialogClickListener(dashboardActivity, dialog, 0));
                        dialog.show();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }else{
                    Toast.makeText(dashboardActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }

                break;

            case 2:
                AdvanceVaultSettingsActivity dashboardActivity2 = (AdvanceVaultSettingsActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                dashboardActivity2.onBackPressed();
                break;
            default:
                // Every code other than 0, 1 and 2 lands here, so such a listener needs a
                // VaultActivity target.
                VaultActivity dashboardActivity3 = (VaultActivity) target;
                String str = VaultActivity.sampleText;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity3, "this$0");
                Intent intent3 = new Intent(dashboardActivity3, VaultAudioFolderActivity.class);
                dashboardActivity3.startActivity(intent3);
                break;

        }
    }

}
