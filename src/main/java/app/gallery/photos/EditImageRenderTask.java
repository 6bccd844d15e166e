/*
 * Applies finished brush work in the photo editor. For action 0 it leaves brush mode, hides the
 * brush controls and restores the main tools. It then reconnects the image container in the root
 * layout and flattens the base image and every recorded drawing step into one new bitmap, which
 * becomes the editor's image source. The drawing steps are cleared only after they have been baked
 * into that bitmap. Any other action does nothing. Because the task changes views, it has to run
 * on the UI thread.
 */
package app.gallery.photos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import com.example.ai.gallery.photoeditor.PhotoEditor;
import com.example.ai.gallery.photoeditor.PhotoEditorView;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import java.util.Iterator;

import app.prefs.PurchaseStatus;
import app.flow.ViewUtils;

/**
 * Renders the current photo editing state (from PhotoEditorView) onto a merged bitmap.
 */
public final class EditImageRenderTask implements Runnable {
    public final int action;  // Distinguishes between instances for different activities
    public final Object target;

    public EditImageRenderTask(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {  // Dispatches logic based on instance for different activities
            case 0:
                EditImageActivity imageEditorActivity = (EditImageActivity) target;

                // Brush mode is switched off first, before the brush controls are hidden and the
                // panels swapped.
                imageEditorActivity.editorController.setBrushDrawingMode(false);
                imageEditorActivity.undoButton.setVisibility(View.GONE);
                imageEditorActivity.redoButton.setVisibility(View.GONE);
                imageEditorActivity.eraserButton.setVisibility(View.GONE);
                imageEditorActivity.slideDown(imageEditorActivity.brushPanel);
                imageEditorActivity.slideUp(imageEditorActivity.mainToolsLayout);

                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(imageEditorActivity.rootLayout);
                // Without a purchase, the image container keeps a 120 dp offset from the root
                // layout, converted to pixels for the screen density; with a purchase the offset
                // is 0.
                if (!PurchaseStatus.isPurchased(imageEditorActivity.getApplicationContext())) {
                    constraintSet.connect(imageEditorActivity.imageContainer.getId(), 3, imageEditorActivity.rootLayout.getId(), 3, ViewUtils.dpToPx(imageEditorActivity.getApplicationContext(), 120));
                } else {
                    constraintSet.connect(imageEditorActivity.imageContainer.getId(), 3, imageEditorActivity.rootLayout.getId(), 3, 0);
                }
                // The other three constraints tie the container to the root layout's sides and to
                // the main tools layout, so the image fills the space between them.
                constraintSet.connect(imageEditorActivity.imageContainer.getId(), 1, imageEditorActivity.rootLayout.getId(), 1, 0);
                constraintSet.connect(imageEditorActivity.imageContainer.getId(), 4, imageEditorActivity.mainToolsLayout.getId(), 3, 0);
                constraintSet.connect(imageEditorActivity.imageContainer.getId(), 2, imageEditorActivity.rootLayout.getId(), 2, 0);
                constraintSet.applyTo(imageEditorActivity.rootLayout);

                PhotoEditorView photoEditorView = imageEditorActivity.photoEditorView;
                PhotoEditor photoEditor = imageEditorActivity.editorController.photoEditor;
                Bitmap sourceBitmap = photoEditorView.getCurrentBitmap();
                // Both bitmaps take the editor's size rather than the source bitmap's, so the
                // source is scaled into that rectangle when it is drawn.
                int width = photoEditor.getWidth();
                int height = photoEditor.getHeight();
                Bitmap mergedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Drawing steps go onto a separate layer first; a new ARGB_8888 bitmap starts
                // fully transparent, so only the drawn items cover the photo when the layers are
                // merged.
                Bitmap drawingsBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas mergedCanvas = new Canvas(mergedBitmap);
                Canvas drawingsCanvas = new Canvas(drawingsBitmap);
                mergedCanvas.drawBitmap(sourceBitmap, null, new RectF(0.0f, 0.0f, width, height), null);
                // Steps are replayed in list order, so later steps paint over earlier ones; a step
                // with neither a bitmap item nor a path item draws nothing.
                Iterator stepsIterator = photoEditor.drawSteps.iterator();
                while (stepsIterator.hasNext()) {
                    PhotoEditor.DrawStep step = (PhotoEditor.DrawStep) stepsIterator.next();
                    if (step.bitmapItem != null) {
                        // drawRect is the editor's own rectangle, reset for each bitmap step
                        // instead of allocating a new one.
                        photoEditor.drawRect.set(step.bitmapItem.left, step.bitmapItem.top, step.bitmapItem.right, step.bitmapItem.bottom);
                        drawingsCanvas.drawBitmap(step.bitmapItem.bitmap, null, photoEditor.drawRect, photoEditor.bitmapPaint);
                    } else if (step.pathItem != null) {
                        drawingsCanvas.drawPath(step.pathItem.path, step.pathItem.paint);
                    }
                } mergedCanvas.drawBitmap(drawingsBitmap, null, new RectF(0.0f, 0.0f, width, height), null);
                // The merged bitmap replaces the displayed image before the drawings are cleared,
                // so the strokes survive as pixels.
                photoEditorView.setImageSource(mergedBitmap);
                imageEditorActivity.editorController.clearDrawings();
                imageEditorActivity.showLoading(false);
                // The loading state is turned off and the activity notified only after the new
                // image is in place.
                imageEditorActivity.onBrushApplied();
                break;

            default: // ExoPlayer-internal HlsSampleStreamWrapper lambda, reached by no app code
                break;
        }
    }
}
