/*
 * Runs one of two jobs on an activity, chosen by $r8$classId, with extra holding the matching
 * helper object. With id 0 it posts a TaskRunnable to a PickImageActivity's Handler. With any
 * other id it finishes a restore in a VideosVaultListActivity: it clears every selection, redraws
 * the list, shows a toast, leaves selection mode and closes the dialog.
 */
package gallery.ui.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;
import com.example.ai.gallery.ui.activities.tools.vault.activities.VideosVaultListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    public final int $r8$classId;
    public final Object extra;
    public final Object target;

    public ActionRunnable(BaseActivity activity, Object extra, int i) {
        this.$r8$classId = i;
        this.target = activity;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.$r8$classId;
        // With id 0 the work is not done here: it is posted through the handler as a TaskRunnable
        // with id 0, so it runs later on that handler's thread.
        if (i == 0) {
            PickImageActivity pickImageActivity = (PickImageActivity) this.target;
            Handler handler = (Handler) this.extra;
            int initialCount = PickImageActivity.defaultCode;
            handler.post(new TaskRunnable(pickImageActivity, 0));
            return;
        }
        VideosVaultListActivity activity = (VideosVaultListActivity) this.target;
        Dialog dialog = (Dialog) this.extra;
        // Each video is deselected before the adapter refresh so the redrawn rows show no checks.
        int size = activity.videoList.size();
        for (int i3 = 0; i3 < size; i3++) {
            activity.videoList.get(i3).selected = false;
        }
        RecyclerView.Adapter adapter = activity.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.notifyDataSetChanged();
        Toast.makeText(activity, "Restored Successfully", Toast.LENGTH_SHORT).show();
        activity.exitSelectionMode();
        // The dialog is dismissed only while it is still showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
