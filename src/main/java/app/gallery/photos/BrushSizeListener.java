/*
 * Passes a SeekBar's position to the editor's brush and eraser size: each progress change sets the
 * size directly on the PhotoEditor, and releasing the thumb notifies the EditorController once.
 */
package app.gallery.photos;

import android.widget.SeekBar;

import com.example.ai.gallery.photoeditor.PhotoEditor;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import editor.EditorController;

/**
 * SeekBar listener for the brush/eraser size.
 */
public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushSizeListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Live size update during drag for immediate feedback
        EditorController controller = activity.editorController;
        // Progress is used unchanged as the size, so a bar at 25 gives 25.0. The null check skips
        // updates until the editor exists.
        float newSize = (float) progress;
        PhotoEditor pe = controller.photoEditor;
        if (pe != null) {
            pe.setBrushEraserSize(newSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.editorController.onBrushSizeSet();
    }
}
