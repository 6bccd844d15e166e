package app.ui.listeners2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveredMediaActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.UnlockSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import share.ShareHelper;

/**
 * One listener class serves several screens. action picks the branch, and target must be the type
 * that branch casts to, or onClick throws ClassCastException.
 */
public final  class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 to 3 goes to the date-picker branch, so target must then be a
        // MaterialDatePicker.
        switch (action) {
            case 0:
                DialogFragment wrapEditorFragment = (WrapEditorFragment) target;
                int defaultMode = WrapEditorFragment.DEFAULT_MODE;
                wrapEditorFragment.dismiss();
                break;

            case 1:
                RecoveredMediaActivity dashboardActivity = (RecoveredMediaActivity) target;
                int i = RecoveredMediaActivity.DEFAULT_INDEX;
                n8.j_2.h(dashboardActivity, "this$0");
                // Sharing runs only when at least one item is selected. With an empty selection
                // the user gets a short toast (duration 0) instead.
                if (dashboardActivity.selectedItems.size() > 0) {
                    ShareHelper.shareFiles(dashboardActivity, dashboardActivity.selectedItems, "image/*");
                }else{
                    Toast.makeText(dashboardActivity, "No item is selected!", 0).show();
                }

                break;

            case 2:
                AdvanceVaultSettingsActivity dashboardActivity2 = (AdvanceVaultSettingsActivity) target;
                int defaultValue = AdvanceVaultSettingsActivity.defaultValue;
                n8.j_2.h(dashboardActivity2, "this$0");
                Intent intent2 = new Intent(dashboardActivity2, UnlockSettingsActivity.class);
                dashboardActivity2.startActivity(intent2);
                break;
            case 3:

                Dialog dialog = (Dialog) target;
                String sampleText = VaultActivity.sampleText;
                n8.j_2.h(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                MaterialDatePicker.n((MaterialDatePicker) target, view);
                break;
        }
    }

}
