/*
 * Routes a click to one of four behaviours chosen by the action code given at construction,
 * applying it to the target passed alongside. The target must be the type its code expects, or the
 * cast throws ClassCastException: code 0 needs a WrapEditorFragment, 1 a RecoveredMediaActivity, 2
 * an AdvanceVaultSettingsActivity and 3 a Dialog.
 */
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
import share.ShareHelper;

public final  class ActionClickListener implements View.OnClickListener {

    /**
     * Final, so one instance performs the same branch on every click.
     */
    public final int action;
    /**
     * Typed as Object so one listener class can serve several screens; each branch casts it to the
     * type its code requires.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any action other than 0 to 3 does nothing.
        switch (action) {
            case 0:
                DialogFragment wrapEditorFragment = (WrapEditorFragment) target;
                int defaultMode = WrapEditorFragment.DEFAULT_MODE;
                wrapEditorFragment.dismiss();
                break;

            case 1:
                RecoveredMediaActivity dashboardActivity = (RecoveredMediaActivity) target;
                int i = RecoveredMediaActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
                if (dashboardActivity.selectedItems.size() > 0) {
                    ShareHelper.shareFiles(dashboardActivity, dashboardActivity.selectedItems, "image/*");
                }else{
                    Toast.makeText(dashboardActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                }

                break;

            case 2:
                AdvanceVaultSettingsActivity dashboardActivity2 = (AdvanceVaultSettingsActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity2, "this$0");
                // Opens UnlockSettingsActivity on top of the settings screen, using that activity
                // as the Context.
                Intent intent2 = new Intent(dashboardActivity2, UnlockSettingsActivity.class);
                dashboardActivity2.startActivity(intent2);
                break;
            case 3:

                Dialog dialog = (Dialog) target;
                String sampleText = VaultActivity.sampleText;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

}
