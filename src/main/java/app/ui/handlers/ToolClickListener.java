/*
 * Dispatches clicks for the album tab, recycle-bin restore, adding videos to a vault folder and
 * opening duplicate search from the tools screen, picking the branch from the action code. host is
 * cast on each click, and every code outside 0 to 2 is treated as a ToolsFragment. The album
 * branch keeps its count in a static MainApplication field, so the count spans every listener and
 * activity in the process.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.MainApplication;
import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.DuplicatePhotosActivity;
import com.example.ai.gallery.ui.activities.tools.recyclebinandduplicate.RecycleBinActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import app.dialogs.FileCopier2;
import app.category.ToolsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ToolClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public ToolClickListener(Object host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) host;
                MainActivity.Companion companion = MainActivity.companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                String.valueOf(MainApplication.albumTabClickCount);
                // Incremented before the parity test, so the first tap (count 1) opens the tab
                // directly and the second (count 2) goes through startAdCheckCoroutine; nothing
                // here ever resets the counter.
                MainApplication.albumTabClickCount++;

                activity.logAnalyticsEvent("albumTab");
                // every second click goes through the ad check first
                if (MainApplication.albumTabClickCount % 2 == 0) {
                    activity.startAdCheckCoroutine(1);
                } else {
                    activity.navigateToTab(1);
                }
                return;
            }
            case 1: {
                RecycleBinActivity recycleBinActivity = (RecycleBinActivity) host;
                int defaultPosition = RecycleBinActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(recycleBinActivity, "this$0");
                // With an empty selection nothing happens, not even a toast.
                if (recycleBinActivity.selectedItems.size() > 0) {
                    Dialog dialog = new Dialog(recycleBinActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.loading_layout);
                    // The user cannot close the progress dialog, so it stays up while FileCopier2
                    // runs.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.loadingProgress);
                    TextView view3 = (TextView) dialog.findViewById(R.id.progressTitle);
                    TextView view4 = (TextView) dialog.findViewById(R.id.mTotal);
                    TextView textView = (TextView) dialog.findViewById(R.id.mCurrentProgress);
                    view3.setText("Restoring");
                    // With 3 selected items the counter starts at 0/3 and the bar maximum is 3.
                    view4.setText("0/" + recycleBinActivity.selectedItems.size());
                    progressBar.setMax(recycleBinActivity.selectedItems.size());
                    dialog.show();

                    FileCopier2 copier = new FileCopier2(
                            recycleBinActivity,
                            recycleBinActivity.selectedItems,
                            progressBar,
                            view4,
                            textView,
                            dialog
                    );
                    // RestoreTask copies each item back to the folder saved when it was moved to
                    // the bin; it is an inner class bound to this copier, hence copier.new.
                    copier.new RestoreTask().execute(new Void[0]);
                }
                return;
            }
            case 2: {
                VideosVaultListActivity activity = (VideosVaultListActivity) host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Marks the vault kind as videos through the static field, where the photo list
                // sets photos; only the folder name goes in the extra.
                VaultActivity.sampleText = "videos";
                Intent intent = new Intent(activity, AddMediaToVault.class);
                intent.putExtra("folder", activity.folderName);
                activity.startActivity(intent);
                return;
            }
            default: {
                // Every action code other than 0 to 2 ends here, so host must be a ToolsFragment.
                ToolsFragment fragment = (ToolsFragment) host;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.logAnalyticsEvent("toolDuplicate");
                fragment.startActivity(new Intent(fragment.getContext(), DuplicatePhotosActivity.class));
                return;
            }
        }
    }


}
