/*
 * Deletes a vault file once the user confirms the delete prompt built by VaultItemDialog, then
 * removes its row from the hosting list activity. The owner dialog supplies the context and the
 * fileType string, and the path and list position are fixed when the prompt is built. After the
 * file is gone, the code sends an "updatePhotos" broadcast and starts a media scan of the path. It
 * then updates the photo or video list, choosing by the owner context's concrete activity class.
 */
package vault.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileClickListener implements DialogInterface.OnClickListener {
    public final VaultItemDialog owner;
    public final String filePath;
    public final int position;

    public DeleteFileClickListener(VaultItemDialog ownerVal, String filePathVal, int positionVal) {
        this.owner = ownerVal;
        this.filePath = filePathVal;
        this.position = positionVal;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VaultItemDialog itemDialog = this.owner;
        String fPath = this.filePath;
        int pos = this.position;
        File file = new File(fPath);
        // A file that exists but fails to delete ends the handler here, so the row stays in the
        // list. A file that is already missing counts as deleted and goes on to the broadcast,
        // scan and list removal.
        if (file.exists() && !file.delete()) {
            return;
        }
        itemDialog.context.sendBroadcast(new Intent("updatePhotos"));
        MediaScannerConnection.scanFile(itemDialog.context, new String[]{fPath}, new String[]{itemDialog.fileType + "/*"}, EmptyScanListener.INSTANCE);
        if (itemDialog.context instanceof PhotosVaultListActivity) {
            Context context = itemDialog.context;
            PhotosVaultListActivity photosVaultListActivity = (PhotosVaultListActivity) context;
            // The item is removed from the backing list before notifyItemRemoved, so the adapter's
            // count already matches when it is told. The position must still point at the same
            // item it pointed at when the prompt was built.
            photosVaultListActivity.photos.remove(pos);
            RecyclerView.Adapter photoAdapter = photosVaultListActivity.photoAdapter;
            Intrinsics.checkNotNull(photoAdapter);
            photoAdapter.notifyItemRemoved(pos);
        }
        if (itemDialog.context instanceof VideosVaultListActivity) {
            Context context2 = itemDialog.context;
            VideosVaultListActivity videosVaultListActivity = (VideosVaultListActivity) context2;
            videosVaultListActivity.videoList.remove(pos);
            RecyclerView.Adapter videoAdapter = videosVaultListActivity.adapter;
            Intrinsics.checkNotNull(videoAdapter);
            videoAdapter.notifyItemRemoved(pos);
        }
    }
}
