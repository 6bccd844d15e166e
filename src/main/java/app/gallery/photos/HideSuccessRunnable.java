/*
 * Runnable that completes a hide operation on the album screen. It broadcasts an "updatePhotos"
 * intent, shows a short toast, clears the activity's selection and closes the given dialog.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

public final class HideSuccessRunnable implements Runnable {
    public final PhotosByAlbumActivity activity;
    public final Dialog alertDialog;

    public HideSuccessRunnable(PhotosByAlbumActivity photosByAlbumActivity, Dialog dialog) {
        this.activity = photosByAlbumActivity;
        this.alertDialog = dialog;
    }

    @Override
    public final void run() {
        PhotosByAlbumActivity activity = this.activity;
        Dialog alertDialog = this.alertDialog;
        activity.sendBroadcast(new Intent("updatePhotos"));
        Toast.makeText(activity, "Hide Successfully", Toast.LENGTH_SHORT).show();
        activity.clearSelection();
        // Dismisses only while the dialog is still showing, so a dialog that is already closed is
        // left alone.
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
