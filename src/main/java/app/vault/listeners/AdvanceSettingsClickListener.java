/*
 * Click handler for a dialog shown over the vault screen: it opens the advanced vault settings
 * screen from the vault activity and then closes the dialog.
 */
package app.vault.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.ui.activities.tools.vault.activities.AdvanceVaultSettingsActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdvanceSettingsClickListener implements View.OnClickListener {
    public final VaultActivity activity;
    public final Dialog dialog;

    public AdvanceSettingsClickListener(VaultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        String sampleText = VaultActivity.sampleText;
        // Both checks throw if the activity or dialog is null, before any screen is started or the
        // dialog is closed.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        activity.startActivity(new Intent(activity, AdvanceVaultSettingsActivity.class));
        dialog.dismiss();
    }
}
