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
        int i = EditImageActivity.defaultValue;
        Objects.requireNonNull(editImageActivity);
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 1 is ACTION_UP; down hides the GL surface and up shows it again.
        if (action != 0) {
            if (action == 1) {
                editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);
                // Only ACTION_UP returns false; down and every other action are consumed.
                z = false;
            }
            return z;
        }
        editImageActivity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
        return z;
    }
}
