/*
 * Runs one of four click actions chosen by the code. Code 0 checks the PhotosByAlbumActivity
 * selection and, for 1 to 100 items, hands the items to a FileCopier with mode 1 and folder
 * "Others" behind a modal "Hiding" progress dialog. Code 1 opens AddMediaToVault for the current
 * audio folder. Code 2 dismisses the Dialog given as target, and any other code dismisses a
 * VideoEffectsFragment.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;

import app.dialogs.FileCopier;
import app.video.filter.VideoEffectsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public HideClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: // PhotosByAlbumActivity lambda
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) target;
                String lastUpdateState = PhotosByAlbumActivity.lastUpdateState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The message starts as the over-limit text and is replaced only when nothing is
                // selected; both cases end at the toast below.
                String str = "You are allowed to hide no more than 100 images or videos at a time";
                if (activity.selectedItems.size() == 0) {
                    str = "No item is selected!";
                } else if (activity.selectedItems.size() <= 100) {
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.loading_layout);
                    // Back presses and outside touches cannot close the dialog, and this method
                    // never dismisses it; it is given to the FileCopier together with the progress
                    // views.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.loadingProgress);
                    TextView titleView = (TextView) dialog.findViewById(R.id.progressTitle);
                    TextView totalView = (TextView) dialog.findViewById(R.id.mTotal);
                    TextView currentProgressView = (TextView) dialog.findViewById(R.id.mCurrentProgress);
                    titleView.setText("Hiding");
                    totalView.setText("0/" + activity.selectedItems.size());
                    // With 5 items the label reads 0/5 and the bar's maximum is 5.
                    progressBar.setMax(activity.selectedItems.size());
                    dialog.show();
                    new FileCopier(activity, activity.selectedItems, 1, "Others", progressBar, totalView, currentProgressView, dialog).start();
                    // Breaking here skips the toast, which is only for the empty and over-limit
                    // cases.
                    break;
                }
                Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
                break;
            case 1: // AudioVaultListActivity lambda
                AudioVaultListActivity audioActivity = (AudioVaultListActivity) target;
                Intrinsics.checkNotNullParameter(audioActivity, "this$0");
                // sampleText is a static field, shared by every user of VaultActivity, and it is
                // set before the new activity starts.
                VaultActivity.sampleText = "audio";
                Intent intent = new Intent(audioActivity, AddMediaToVault.class);
                // The current folder name is passed to the new screen under the "folder" extra.
                intent.putExtra("folder", audioActivity.folderName);
                audioActivity.startActivity(intent);
                break;
            case 2: // VaultAudioFolderActivity lambda
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            default: // VideoEffectsFragment lambda
                VideoEffectsFragment videoEffectsFragment = (VideoEffectsFragment) target;
                Intrinsics.checkNotNullParameter(videoEffectsFragment, "this$0");
                videoEffectsFragment.dismiss();
                break;
        }
    }
}
