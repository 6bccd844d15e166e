/*
 * Seek-bar listener that sets the photo editor's brush size from the bar position, offset by 10 so
 * the smallest size is never zero.
 */
package app.gallery.photos;

import android.widget.SeekBar;

import com.example.ai.gallery.photoeditor.PhotoEditor;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import editor.EditorController;

public class BrushSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushSizeChangeListener(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EditorController editorController = this.activity.editorController;
        // Progress 0 gives size 10 and progress 40 gives 50. editorController is dereferenced
        // without a check, so it must exist before the bar moves.
        float brushSize = i + 10;
        PhotoEditor photoEditor = editorController.photoEditor;
        if (photoEditor != null) {
            photoEditor.setBrushSize(brushSize);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
