/*
 * Handles one of three clicks chosen by action: 0 logs a save event and starts saving the edited
 * image, 1 acts as back in the add-to-vault screen, and any other value acts as back in the vault
 * screen. The target is cast to the matching activity at click time.
 */
package app.gallery.photos;

import android.os.Bundle;
import android.view.View;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(BaseActivity activity, int action) {
        this.action = action;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                Objects.requireNonNull(editImageActivity);
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "SaveImageAfterEditing");
                // The event name also goes into the bundle under item_name, so the same string is
                // logged twice per save.
                editImageActivity.analytics.logEvent("SaveImageAfterEditing", bundle);
                // The task is created as an inner instance of the edit activity and started with
                // an empty argument array.
                editImageActivity.new SaveImageTask().execute(new Void[0]);
                return;
            case 1:
                AddMediaToVault addMediaToVault = (AddMediaToVault) this.target;
                Intrinsics.checkNotNullParameter(addMediaToVault, "this$0");
                addMediaToVault.onBackPressed();
                return;
            default:
                VaultActivity vaultActivity = (VaultActivity) this.target;
                String str = VaultActivity.sampleText;
                Intrinsics.checkNotNullParameter(vaultActivity, "this$0");
                vaultActivity.onBackPressed();
                return;
        }
    }
}
