/*
 * Routes a click by the int n: 0 selects the yearly plan in the premium dialog, 1 goes back from
 * the duplicate photos screen, and any other value opens the screen for adding media to the vault.
 * obj must have the type that its case casts it to.
 */
package app.ads.inapp;

import android.content.Intent;
import android.view.View;

import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultVideosFolderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VaultClickListener implements View.OnClickListener {

    public final int n;
    public final Object obj;

    public VaultClickListener(Object obj, int n) {
        this.n = n;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        switch (this.n) {
            case 0:
                PremiumDialog premiumDialog = (PremiumDialog) obj;
                Intrinsics.checkNotNullParameter(premiumDialog, "this$0");
                premiumDialog.selectPlan("year");
                return;

            case 1:
                DuplicatePhotosActivity duplicatePhotosActivity = (DuplicatePhotosActivity) obj;
                int DEFAULT_POSITION = DuplicatePhotosActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(duplicatePhotosActivity, "this$0");
                duplicatePhotosActivity.onBackPressed();
                return;
            default:
                VaultVideosFolderActivity activity = (VaultVideosFolderActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The shared static sampleText is set to "videos" before the add screen starts, so
                // the value is already in place when that screen begins.
                VaultActivity.sampleText = "videos";
                Intent intent = new Intent(activity, AddMediaToVault.class);
                // The target folder reaches the new screen as the "folder" extra on the intent.
                intent.putExtra("folder", "ai_gallery");
                activity.startActivity(intent);
                return;
        }
    }
}
