package androidx.activity;

import android.view.View;

import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

/**
 * Runnable whose work is picked by the kind passed to the constructor, like
 * RemoteConfigStartRunnable. Kind 2, posted two seconds after the saved video resumes, hides
 * SaveVideoFileActivity's playing-status overlay.
 */
public final class HideStatusRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public HideStatusRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                ((SaveVideoFileActivity) this.target).playingStatusLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
