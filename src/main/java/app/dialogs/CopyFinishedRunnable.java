/*
 * Runs on the UI thread after copyFile finishes the last file of a CopyTask. In mode 2 it deletes
 * each source that still exists, rescans the deleted paths, and asks the activity to dismiss the
 * progress dialog. In any other mode it posts a runnable holding the dialog to the main looper one
 * second later. Only a MainActivity or PhotosByAlbumActivity context gets its dialog handled.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.ai.gallery.ui.activities.MainActivity;
import com.example.ai.gallery.ui.activities.photos.PhotosByAlbumActivity;

import app.gallery.photos.TaskResultRunnable;
import app.ads.inapp.DispatchRunnable;
import app.files.FileDeleter;

import java.io.File;

public class CopyFinishedRunnable implements Runnable {

    @Override
    public void run() {
        if (this.task.mode == 2) {
            for (String path : this.task.sourcePaths) {
                File file = new File(path);
                // A path is rescanned only when the file existed and deleting it succeeded.
                // Missing or undeletable sources are skipped silently.
                if (file.exists() && FileDeleter.delete(file)) {
                    this.task.scanFile(path);
                }
            }

            Context context = this.task.context;
            if (context instanceof MainActivity) {
                MainActivity activity = (MainActivity) this.task.context;
                activity.dismissDialogDelayed(this.task.progressDialog, true);
            }

            // Context is reread and checked on its own. A context of neither type leaves the
            // dialog untouched here.
            context = this.task.context;
            if (context instanceof PhotosByAlbumActivity) {
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) this.task.context;
                activity.dismissDialogDelayed(this.task.progressDialog, true);
            }
        } else {
            Context context = this.task.context;
            if (context instanceof MainActivity) {
                MainActivity activity = (MainActivity) context;
                Dialog dialog = this.task.progressDialog;
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(activity, dialog, 1), 1000L);
            }

            context = this.task.context;
            if (context instanceof PhotosByAlbumActivity) {
                PhotosByAlbumActivity activity = (PhotosByAlbumActivity) context;
                Dialog dialog = this.task.progressDialog;
                new Handler(Looper.getMainLooper()).postDelayed(new TaskResultRunnable(activity, dialog, 0), 1000L);
            }
        }
    }

    public CopyFinishedRunnable(FileCopier2 task) {
        super();
        this.task = task;
    }

    public final FileCopier2 task;
}
