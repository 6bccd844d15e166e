// Drives the editor's layers: the brush layer (photoEditor) and the filter view (filterView) of a PhotoEditorView.
package editor;

import android.view.View;

import com.example.ai.gallery.photoeditor.PhotoEditor;
import com.example.ai.gallery.photoeditor.PhotoEditorView;

import image.effect.FilterRenderView;

public class EditorController {
    public PhotoEditorView photoEditorView;
    public PhotoEditor photoEditor;
    public FilterRenderView filterView;

    public EditorController(PhotoEditorView photoEditorView) {
        this.photoEditorView = photoEditorView;
        this.photoEditor = photoEditorView.drawingView;
        this.filterView = photoEditorView.getGLSurfaceView();
    }

    /** Turns drawing on the brush layer on or off; on shows the layer and leaves the eraser. */
    public void setBrushDrawingMode(boolean enabled) {
        if (photoEditor == null) {
            return;
        }
        photoEditor.drawingEnabled = enabled;
        if (enabled) {
            photoEditor.eraser = false;
            photoEditor.setVisibility(View.VISIBLE);
        }
    }

    public void enableEraser() {
        if (photoEditor != null) {
            photoEditor.brushEraser();
        }
    }

    /** After the size bar is let go: the brush layer redraws with the size for the next stroke. */
    public void onBrushSizeSet() {
        if (photoEditor != null) {
            photoEditor.invalidate();
        }
    }

    public boolean undo() {
        return photoEditor != null && photoEditor.undo();
    }

    public boolean redo() {
        return photoEditor != null && photoEditor.redo();
    }

    public void clearDrawings() {
        if (photoEditor != null) {
            photoEditor.clearAll();
        }
    }
}
