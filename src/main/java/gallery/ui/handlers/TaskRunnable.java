package gallery.ui.handlers;

import com.example.ai.gallery.ui.activities.tools.collage.PickImageActivity;

/**
 * Runs the job chosen by $r8$classId: 0 scrolls the picked strip of a PickImageActivity to its end;
 * other ids do nothing.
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
                ((PickImageActivity) this.target).selectedScroll.fullScroll(66);
                return;
            default:
                return;
        }
    }
}
