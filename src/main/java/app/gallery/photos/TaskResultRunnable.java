/*
 * Runnable that dispatches on kind. For kind 0 it treats target as the album activity and payload
 * as a dialog. It then shows a toast, broadcasts "updatePhotos", clears the selection and closes
 * the dialog.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

/**
 * Runs code chosen by kind. Kind 0 reports a finished copy. Any other kind (an ExoPlayer-internal
 * lambda no app code reaches) does nothing.
 */
public final class TaskResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskResultRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // These casts throw ClassCastException unless target is a PhotosByAlbumActivity
                // and payload is a Dialog.
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) this.target;
                Dialog dialog = (Dialog) this.payload;
                Toast.makeText(activity, "Copied Successfully!", Toast.LENGTH_SHORT).show();
                activity.sendBroadcast(new Intent("updatePhotos"));
                activity.clearSelection();
                // The dialog is closed only if it is still showing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
