package androidx.activity;

import android.view.View;

import com.example.ai.gallery.videoeditor.ui.SaveVideoFileActivity;

/**
 * Runnable whose work is picked by the kind passed to the constructor, like h_2. Kind 2, posted
 * two seconds after the saved video resumes, hides SaveVideoFileActivity's playing-status overlay.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (a) {
            case 2:
                ((SaveVideoFileActivity) this.b).playingStatusLayout.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
