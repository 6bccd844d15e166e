/*
 * Sets each of the six editor panels (brush, filter, adjust, text, sticker and overlay) back to an
 * alpha of 1.0, so none of them stays partly transparent.
 */
package app.gallery.photos;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

/**
 * Restores full alpha on the editor panels.
 */
public final class ResetAlphaRunnable implements Runnable {
    public final EditImageActivity activity;

    public ResetAlphaRunnable(EditImageActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        activity.brushPanel.setAlpha(1.0f);
        activity.filterPanel.setAlpha(1.0f);
        activity.adjustPanel.setAlpha(1.0f);
        activity.textPanel.setAlpha(1.0f);
        activity.stickerPanel.setAlpha(1.0f);
        activity.overlayPanel.setAlpha(1.0f);
    }
}
