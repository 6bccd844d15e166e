package app.gallery.photos;

import android.view.MotionEvent;
import android.view.View;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import java.util.Objects;

public final class GlSurfaceTouchListener implements View.OnTouchListener {
    public final EditImageActivity activity;

    public GlSurfaceTouchListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = true;
        EditImageActivity editImageActivity = this.activity;
        Objects.requireNonNull(editImageActivity);
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; down hides the GL surface and
        // up or cancel shows it again.
        if (action != 0) {
            if (action == 1 || action == 3) {
                editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                // Only ACTION_UP and ACTION_CANCEL return false; every other action is consumed.
                z = false;
            }
            return z;
        }
        editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
        return z;
    }
}
