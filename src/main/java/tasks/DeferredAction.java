// DriveActivity's deferred start step (posted 1500 ms after onCreate, after the tabs are set up): ends the loading animation.
package tasks;

import android.view.View;

import com.example.ai.gallery.ui.activities.tools.drive.activities.DriveActivity;

public final class DeferredAction implements Runnable {
    public final DriveActivity activity;
    /** What the caller posts it for; 1 (DriveActivity's start) is the only kind. */
    public final int kind;

    public DeferredAction(DriveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadingAnimation.setVisibility(View.GONE);
    }
}
