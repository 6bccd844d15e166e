/*
 * Runs on the UI thread once the last item of a FileCopier batch has been copied. It shows the
 * final count and 100%, then, only when the owner has no folderKey, schedules the follow-up for
 * whichever vault or gallery screen owns the copy and hands it the progress dialog. An
 * AddMediaToVault screen gets its follow-up whether or not folderKey is set. It then calls the
 * owner's listener and, unless a copy failed, deletes the source files.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import gallery.ui.handlers.ActionRunnable;

import app.drive.model.FileRef;
import app.files.FileDeleter;
import app.gallery.photos.HideSuccessRunnable;
import app.ui.handlers.BroadcastRunnable;
import app.vault.listeners.AudioRestoreDialogRunnable;
import app.vault.listeners.PhotosRestoreRunnable;
import app.vault.listeners.SwitchTaskRunnable;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AddMediaToVault;
import com.example.ai.gallery.ui.activities.tools.vault.activities.AudioVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.PhotosVaultListActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import java.io.File;
import java.util.Objects;

public class CopyFinishTask implements Runnable {
    public void run() {
        // FileCopier creates this task only for the last position, so index + 1 equals the list
        // size and the text reads, for five items, "5/5".
        String countString = (index + 1) + "/" + owner.mediaItems.size();

        owner.countText.setText(countString);
        owner.percentView.setText("100%");

        // A non-null folderKey comes only from the FileCopier constructor that takes an album name
        // and a listener; then the screen callbacks below are skipped and the listener alone
        // signals completion.
        if (owner.folderKey == null) {

            // The checks are separate ifs, so every type the context matches schedules its own
            // runnable; each is posted to the main looper with a delay, so the 100% state stays on
            // screen that long before the runnable gets the dialog.
            if (owner.context instanceof AudioVaultListActivity) {
                AudioVaultListActivity activity = (AudioVaultListActivity) owner.context;
                Dialog dialog = owner.alertDialog;

                // Both checks throw if the activity or dialog is null, so nothing is scheduled for
                // that screen.
                Objects.requireNonNull(activity);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "alertDialog");

                new Handler(Looper.getMainLooper()).postDelayed(new AudioRestoreDialogRunnable(activity, dialog), 1000);
            }

            if (owner.context instanceof VideosVaultListActivity) {
                VideosVaultListActivity activity = (VideosVaultListActivity) owner.context;
                Dialog dialog = owner.alertDialog;

                Objects.requireNonNull(activity);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "alertDialog");

                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(activity, dialog, 1), 1000);
            }

            if (owner.context instanceof PhotosVaultListActivity) {
                PhotosVaultListActivity activity = (PhotosVaultListActivity) owner.context;
                Dialog dialog = owner.alertDialog;

                Objects.requireNonNull(activity);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "alertDialog");

                // The updatePhotos broadcast is sent at once, while the restore runnable follows a
                // second later.
                activity.sendBroadcast(new Intent("updatePhotos"));
                new Handler(Looper.getMainLooper()).postDelayed(new PhotosRestoreRunnable(activity, dialog, 0), 1000);
            }

            if (owner.context instanceof PhotosByAlbumActivity) {
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) owner.context;
                Dialog dialog = owner.alertDialog;

                Objects.requireNonNull(activity);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "alertDialog");

                new Handler(Looper.getMainLooper()).postDelayed(new HideSuccessRunnable(activity, dialog), 1500);
            }

            if (owner.context instanceof MainActivity) {
                MainActivity activity = (MainActivity) owner.context;
                Dialog dialog = owner.alertDialog;

                Objects.requireNonNull(activity);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "alertDialog");
                new Handler(Looper.getMainLooper()).postDelayed(new BroadcastRunnable(activity, dialog, 0), 1000);
            }
        }

        // This check sits outside the folderKey test, so an AddMediaToVault screen always gets its
        // SwitchTaskRunnable.
        if (owner.context instanceof AddMediaToVault) {
            AddMediaToVault activity = (AddMediaToVault) owner.context;
            Dialog dialog = owner.alertDialog;

            Objects.requireNonNull(activity);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "alertDialog");

            new Handler(Looper.getMainLooper()).postDelayed(new SwitchTaskRunnable(activity, dialog, 0), 1000);
        }

        // The listener runs before any source is deleted, so it still sees the sources on disk.
        if (owner.listener != null) {
            owner.listener.onDone();
        }

        // Deleting each source turns the copy into a move, unless a copy failed. A deleted path is
        // scanned again so the media store drops it. Files that no longer exist are skipped.
        if (owner.copyFailed) {
            return;
        }
        // Each ref's label is used as the source path, the same value FileCopier copied from.
        for (FileRef ref : owner.mediaItems) {
            File file = new File(ref.label);

            if (file.exists() && FileDeleter.delete(file)) {
                owner.scanFile(ref.label);
            }
        }
    }
    /**
     * index is the zero-based position of the item just copied, expected to be the last one.
     */
    public CopyFinishTask(FileCopier owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    public final int index;
    public final FileCopier owner;
}
