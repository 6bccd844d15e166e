/*
 * Runnable that shows the activity's color popup over its anchor view, with a transparent
 * background, at gravity 0 and offset 0,0.
 */
package app.gallery.photos;

import android.graphics.drawable.ColorDrawable;

import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import popup.ColorPopup;

public class ColorPopupShowRunnable implements Runnable {
    public final EditImageActivity activity;

    public ColorPopupShowRunnable(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }

    @Override
    public void run() {
        ColorPopup colorPopup = this.activity.colorPopup;
        // Skips when the popup is already showing or the anchor has no window token yet, because
        // showing the popup needs the anchor's token.
        if (!colorPopup.isShowing() && colorPopup.anchorView.getWindowToken() != null) {
            colorPopup.setBackgroundDrawable(new ColorDrawable(0));
            colorPopup.showAtLocation(colorPopup.anchorView, 0, 0, 0);
        }
    }
}
