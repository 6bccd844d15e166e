/*
 * Resizes the photo editor view so the GL render viewport keeps its aspect ratio within the screen
 * width and the image container's height. It then shows the view and ends the loading state, even
 * when measuring fails.
 */
package app.gallery.photos;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

/**
 * Sizes the PhotoEditorView to fit its render viewport inside the image container.
 */
public final class LayoutPhotoEditorRunnable implements Runnable {
    public final Object target;

    public LayoutPhotoEditorRunnable(Object target, int action) {
        this.target = target;
    }

    @Override
    public final void run()
    {
        EditImageActivity editImageActivity = (EditImageActivity) target;
        try {
            Display defaultDisplay = editImageActivity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            int screenWidth = point.x;
            int toolboxHeight = editImageActivity.imageContainer.getHeight();
            int glSurfaceWidth = editImageActivity.photoEditorView.getGLSurfaceView().getRenderViewport().width;
            float glSurfaceHeightNormalized = (float) editImageActivity.photoEditorView.getGLSurfaceView().getRenderViewport().height;
            // This is the height the viewport would take at full screen width; for a 1080-pixel
            // screen and a 1600x1200 viewport it is 1080*1200/1600 = 810.
            int scaledHeight = (int) (((float) screenWidth) * glSurfaceHeightNormalized / glSurfaceWidth);
            RelativeLayout.LayoutParams layoutParams;
            // If that height fits the container, the view spans the full width with wrapped
            // height; otherwise the width is scaled to the container height, e.g. a 700-pixel
            // container gives 700*1600/1200 = 933.
            if (scaledHeight <= toolboxHeight) {
                layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                layoutParams.addRule(13);
            } else {
                int scaledWidth = (int) ((((float) toolboxHeight) * ((float) glSurfaceWidth)) / glSurfaceHeightNormalized);
                layoutParams = new RelativeLayout.LayoutParams(scaledWidth, -1);
                layoutParams.addRule(13);
            }
            editImageActivity.photoEditorView.setLayoutParams(layoutParams);
            editImageActivity.photoEditorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        editImageActivity.showLoading(false);
    }
}
