/*
 * Routes a click to one of five behaviours chosen by action, each on a target of a different type:
 * sharing selected album photos, running a foreground service's teardown, closing a dialog,
 * toggling select-all in the audio vault list, or opening the add-to-vault screen for audio. The
 * target is stored as Object and cast inside its branch, so the caller must pair each action with
 * the matching type or a ClassCastException follows. Views on the audio screen that were never set
 * raise UninitializedPropertyAccessException naming the property.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.player.ForegroundService;
import com.example.ai.gallery.ui.activities.tools.recovery.activities.RecoveryActionActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VaultAudioFolderActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import share.ShareHelper;

public final class FolderActionClickListener implements View.OnClickListener {
    /**
     * 0 shares, 1 tears down the service, 2 closes a dialog, 3 toggles audio select-all; any other
     * value, including negatives, opens the add-to-vault screen.
     */
    public final int action;
    public final Object target;

    public FolderActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                PhotosByAlbumActivity photosByAlbumActivity = (PhotosByAlbumActivity) this.target;
                String str = PhotosByAlbumActivity.lastUpdateState;
                Intrinsics.checkNotNullParameter(photosByAlbumActivity, "this$0");
                if (photosByAlbumActivity.selectedItems.size() > 0) {
                    ShareHelper.shareFiles(photosByAlbumActivity, photosByAlbumActivity.selectedItems, "image/*");
                    photosByAlbumActivity.clearSelection();
                    return;
                }
                Toast.makeText(photosByAlbumActivity, "No item is selected!", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                ForegroundService foregroundService = (ForegroundService) this.target;
                // Runs the service's own onDestroy teardown directly from the click.
                foregroundService.onDestroy();
                return;
            case 2:
                Dialog dialog = (Dialog) this.target;
                int i = RecoveryActionActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 3:
                AudioVaultListActivity audioVaultListActivity = (AudioVaultListActivity) this.target;
                Intrinsics.checkNotNullParameter(audioVaultListActivity, "this$0");
                // Works as a toggle: when every item is already selected the click clears the
                // selection, otherwise it selects all.
                if (audioVaultListActivity.isAllSelected()) {
                    // Runs before the view checks, so items are already deselected if a missing
                    // button throws below.
                    audioVaultListActivity.resetItemSelection();
                    ImageView imageView = audioVaultListActivity.selectAllButton;
                    if (imageView != null) {
                        imageView.setSelected(false);
                        // A fresh empty list replaces selectedFiles, so the counter shows 0.
                        ArrayList arrayList = new ArrayList<>();
                        audioVaultListActivity.selectedFiles = arrayList;
                        TextView textView = audioVaultListActivity.selectedCountText;
                        if (textView != null) {
                            textView.setText(String.valueOf(arrayList.size()));
                            return;
                        }
                        // Reached when the counter view was never set; the throw null below never
                        // runs because this call throws.
                        Intrinsics.throwUninitializedPropertyAccessException("selected");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                    throw null;
                }
                // Every audio file is flagged and collected in order; with 7 files the new list
                // holds 7 and the counter shows "7".
                ArrayList arrayList2 = new ArrayList<>();
                int size = audioVaultListActivity.audioFiles.size();
                for (int i3 = 0; i3 < size; i3++) {
                    audioVaultListActivity.audioFiles.get(i3).selected = true;
                    arrayList2.add(audioVaultListActivity.audioFiles.get(i3));
                }
                RecyclerView.Adapter<?> adapter = audioVaultListActivity.adapter;
                // The adapter must exist by now; a null adapter throws here before the button or
                // counter change.
                Intrinsics.checkNotNull(adapter);
                adapter.notifyDataSetChanged();
                ImageView imageView2 = audioVaultListActivity.selectAllButton;
                if (imageView2 != null) {
                    imageView2.setSelected(true);
                    audioVaultListActivity.selectedFiles = arrayList2;
                    TextView textView2 = audioVaultListActivity.selectedCountText;
                    if (textView2 != null) {
                        textView2.setText(String.valueOf(arrayList2.size()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectAll");
                throw null;
            default:
                VaultAudioFolderActivity vaultAudioFolderActivity = (VaultAudioFolderActivity) this.target;
                Intrinsics.checkNotNullParameter(vaultAudioFolderActivity, "this$0");
                // Written to the shared static field before the activity starts, and it keeps that
                // value for later readers.
                VaultActivity.sampleText = "audio";
                Intent intent = new Intent(vaultAudioFolderActivity, AddMediaToVault.class);
                // The folder extra is always "ai_gallery" on this path.
                intent.putExtra("folder", "ai_gallery");
                vaultAudioFolderActivity.startActivity(intent);
                return;
        }
    }
}
