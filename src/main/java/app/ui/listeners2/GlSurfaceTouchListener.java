package app.ui.listeners2;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class GlSurfaceTouchListener implements View.OnTouchListener {
    public final WrapEditorFragment editor;

    public GlSurfaceTouchListener(WrapEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        WrapEditorFragment wrapEditorFragment = editor;
        int defaultMode = WrapEditorFragment.DEFAULT_MODE;
        Objects.requireNonNull(wrapEditorFragment);
        // 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Down and every other action
        // are consumed. Up and cancel restore full alpha and return false, so the event still
        // reaches other handlers.
        int actionMasked = motionEvent.getActionMasked();
        // The GL surface is hidden while the finger is down
        if (actionMasked != 0) {
            if (actionMasked != 1 && actionMasked != 3) {
                return true;
            }
            wrapEditorFragment.stickerView.getGLSurfaceView().setAlpha(1.0f);
            return false;
        }
        wrapEditorFragment.stickerView.getGLSurfaceView().setAlpha(0.0f);
        return true;
    }
}
