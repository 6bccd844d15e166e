package gallery.ui.handlers;

import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * One runnable for three jobs chosen by $r8$classId, and target must have the matching type.
 */
public final class TaskRunnable implements Runnable {
    public final int $r8$classId;
    public final Object target;

    public TaskRunnable(Object target, int i) {
        this.$r8$classId = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                ((PickImageActivity) this.target).horizontalScrollView.fullScroll(66);
                return;
            case 1:
                DownloadHelper.b((DownloadHelper) this.target);
                return;
            // Any id other than 0 or 1 lands here, so target must be a FirebaseMessaging.
            default:
                FirebaseMessaging.d((FirebaseMessaging) this.target);
                return;
        }
    }
}
