/*
 * Handles a dialog button in one of two ways chosen by action: 0 closes the dialog over the edit
 * screen, and any other value sets the preview slideshow delay to 4000 ms, restarts an existing
 * slideshow timer and closes the dialog.
 */
package app.gallery.photos;

import android.app.Dialog;
import android.view.View;

import com.example.ai.gallery.photoeditor.BaseActivity;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;
import com.example.ai.gallery.ui.activities.photos.PreviewActivity;

import java.util.Objects;

public final class CountdownDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    /**
     * Taken in as a BaseActivity and cast on click, so it must be an EditImageActivity when action
     * is 0 and a PreviewActivity otherwise, or the cast throws.
     */
    public final Object target;

    public CountdownDialogClickListener(BaseActivity activity, Dialog dialog2, int i) {
        this.action = i;
        this.target = activity;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EditImageActivity editImageActivity = (EditImageActivity) this.target;
                Dialog dialog2 = this.dialog;
                Objects.requireNonNull(editImageActivity);
                if (dialog2.isShowing() && !editImageActivity.isFinishing()) {
                    dialog2.dismiss();
                    return;
                }
                return;
            default:
                PreviewActivity previewActivity = (PreviewActivity) this.target;
                Dialog dialog3 = this.dialog;
                previewActivity.slideDelay = 4000L;
                // Only an existing timer is cancelled and restarted after the delay change; with
                // no timer only the field changes, and the dialog closes either way.
                if (previewActivity.slideshowTimer != null) {
                    previewActivity.slideshowTimer.cancel();
                    previewActivity.startSlideshow();
                }
                dialog3.dismiss();
                return;
        }
    }
}
